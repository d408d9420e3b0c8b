package androidx.recyclerview.widget;

/**
 * Holds whether an in-app message fills the screen (see com.onesignal.y2_2.c).
 */
public final class g0_2 {
    public final boolean c;

    public g0_2(boolean c) {
        this.c = c;
    }
}
