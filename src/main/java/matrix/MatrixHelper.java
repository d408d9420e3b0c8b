package matrix;

/**
 * Edits 4x4 row-vector matrices (see app.compose.callbacks.MatrixOps) in place.
 */
public final class MatrixHelper {
    private MatrixHelper() {
    }

    public static void setIdentity(float[] matrix) {
        for (int index = 0; index < 16; index++) {
            // Indexes 0, 5, 10 and 15 are the diagonal of the row-major 4x4 matrix.
            matrix[index] = index % 5 == 0 ? 1f : 0f;
        }
    }

    /** Applies a translation by (x, y) before the matrix's own transform. */
    public static void translate(float[] matrix, float x, float y) {
        for (int column = 0; column < 4; column++) {
            // Row 3 gains x times row 0 plus y times row 1, pre-multiplying by a translation.
            matrix[12 + column] += x * matrix[column] + y * matrix[4 + column];
        }
    }
}
