/*
 * Copies a view's 3x3 matrix into a 16-float 4x4 array, resetting it to identity first so the z
 * row and column keep their identity values.
 */
package matrix;

import android.graphics.Matrix;

/**
 * Converts a view's 3x3 android.graphics.Matrix to the 4x4 row-vector layout of MatrixHelper.
 */
public final class ViewMatrix {
    private ViewMatrix() {
    }

    public static void setFrom(Matrix source, float[] target) {
        float[] values = new float[9];
        source.getValues(values);
        MatrixHelper.setIdentity(target);
        // Transposes into row-vector form: the 3x3 columns for x, y and translation become 4x4
        // rows 0, 1 and 3.
        target[0] = values[Matrix.MSCALE_X];
        target[1] = values[Matrix.MSKEW_Y];
        target[3] = values[Matrix.MPERSP_0];
        target[4] = values[Matrix.MSKEW_X];
        target[5] = values[Matrix.MSCALE_Y];
        target[7] = values[Matrix.MPERSP_1];
        target[12] = values[Matrix.MTRANS_X];
        target[13] = values[Matrix.MTRANS_Y];
        target[15] = values[Matrix.MPERSP_2];
    }
}
