package app.compose.callbacks;

/**
 * Products of 4x4 matrices stored row by row and applied to row vectors, so a point p maps to
 * p * m and m[12], m[13] hold the translation.
 */
public final class MatrixOps {
    private MatrixOps() {
    }

    /**
     * Makes target the transform that applies other first and then the old target:
     * target = other * target.
     */
    public static void multiply(float[] target, float[] other) {
        // Sums go into a separate array because target is still read while they are built; writing
        // in place would corrupt later entries.
        float[] product = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                float sum = 0f;
                for (int index = 0; index < 4; index++) {
                    sum += other[row * 4 + index] * target[index * 4 + column];
                }
                product[row * 4 + column] = sum;
            }
        }
        System.arraycopy(product, 0, target, 0, 16);
    }
}
