package com.onesignal;

/**
 * Told once a location prompt has finished, with whether location permission is granted; as an
 * outcome holder, also told (j) that an outcome with no notifications behind it was sent.
 */
public interface R0_2 {
    void onComplete(boolean granted);

    /** Nothing is saved for an unattributed outcome; by default it is only logged. */
    default void j() {
        // Level 5 maps to debug priority; nothing is stored.
        OneSignal.b(5, "Unattributed outcome sent", null);
    }
}
