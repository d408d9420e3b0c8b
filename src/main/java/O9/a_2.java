package O9;

import android.graphics.Bitmap;

/** Small checks and bitmap helpers. */
public final class a_2 {
    private a_2() {
    }

    /** Requires a call's result to be present: a null value throws with the message. */
    public static void q(Object message, Object value) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /** The bytes the bitmap's pixels take. */
    public static int t(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
