/*
 * Holds the SDK's log tag and writes e messages at debug level.
 */
package com.onesignal;

import android.util.Log;

/**
 * The push SDK's log.
 */
public final class OneSignalLog {
    public static final String TAG = "OneSignal";

    public static void e(String message) {
        Log.d(TAG, message);
    }
}
