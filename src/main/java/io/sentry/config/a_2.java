package io.sentry.config;

/** Emoji font load state: the font once loaded, or why loading failed. */
public class a_2 {
    public volatile byte[] font;
    public volatile Throwable failure;

    public void onLoaded(byte[] loaded) {
        font = loaded;
    }

    /** Records that loading failed. */
    public void z(Throwable t) {
        failure = t;
    }
}
