package com.onesignal;

/**
 * Told the outcome of a OneSignal request.
 */
public interface M1_2 {
}
