package O9;

import android.graphics.Bitmap;

/** Small checks and bitmap helpers. */
public final class a_2 {
    private a_2() {
    }

    /** Requires a state to hold, such as a completion that took effect: false throws with the message. */
    public static void q(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** The bytes the bitmap's pixels take. */
    public static int t(Bitmap bitmap) {
        // May exceed getByteCount when a larger buffer was reused for this bitmap.
        return bitmap.getAllocationByteCount();
    }
}
