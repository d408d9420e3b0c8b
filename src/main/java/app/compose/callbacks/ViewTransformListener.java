package app.compose.callbacks;

import android.view.View;

/**
 * Computes the 4x4 matrix (row-vector layout, as MatrixOps uses) that maps a view's own
 * coordinates to window coordinates.
 */
public interface ViewTransformListener {
    /**
     * Fills matrix, a float[16], in place; compose it with MatrixOps.multiply.
     */
    void mapToWindow(View view, float[] matrix);
}
