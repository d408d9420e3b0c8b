package com.onesignal;

/**
 * Told once a location prompt has finished, with whether location permission is granted.
 */
public interface R0_2 {
    void onComplete(boolean granted);
}
