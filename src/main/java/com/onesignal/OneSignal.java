package com.onesignal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;

import app.events.tasks.DataCollectionTask;

/**
 * The push SDK's entry point. Location prompts made before init wait in a pending queue and are
 * replayed by init.
 */
public final class OneSignal {
    public static final OneSignalLog x = new OneSignalLog();
    public static Context appContext;
    public static final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public static void init(Context context) {
        // The application context, so no activity is held by the static field.
        appContext = context.getApplicationContext();
        // Copied and cleared before running, so the list is not changed during iteration if a task
        // adds to it.
        ArrayList<Runnable> waiting = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : waiting) {
            task.run();
        }
    }

    /**
     * Prompts for location: the callback learns whether permission is granted; when it is not and
     * fallbackToSettings is set, the app's settings screen is opened so the user can grant it.
     */
    public static void b0(R0_2 callback, boolean fallbackToSettings) {
        if (appContext == null) {
            OneSignalLog.e("Waiting for init. Moving promptLocation() operation to a pending queue.");
            pendingTasks.add(new DataCollectionTask(2, callback, fallbackToSettings));
            return;
        }
        boolean granted = appContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || appContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!granted && fallbackToSettings) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", appContext.getPackageName(), null));
            // NEW_TASK is required to start an activity from the application context.
            appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        if (callback != null) {
            callback.onComplete(granted);
        }
    }

    /**
     * Logs at the push SDK's level (1 fatal, 2 error, 3 warn, 4 info, 5 debug, 6 verbose; 0 none).
     */
    public static void b(int level, String message, Throwable throwable) {
        // Out-of-range levels, including 0 (none), log nothing.
        if (level < 1 || level > 6) {
            return;
        }
        // 8 - level maps 1 (fatal) to priority 7 (ASSERT) and 6 (verbose) to 2 (VERBOSE); a null
        // throwable leaves a trailing newline.
        Log.println(8 - level, OneSignalLog.TAG, message + '\n' + Log.getStackTraceString(throwable));
    }
}
