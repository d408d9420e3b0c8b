package androidx.recyclerview.widget;

/**
 * Holds whether an in-app message fills the screen (see com.onesignal.WebViewManager.c).
 */
public final class InAppFullScreenFlag {
    /**
     * True when the message fills the screen; it is fixed at construction.
     */
    public final boolean c;

    public InAppFullScreenFlag(boolean c) {
        this.c = c;
    }
}
