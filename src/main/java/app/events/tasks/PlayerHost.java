/*
 * Declares accessors for a context, logger, task queue, time source and settings.
 */
package app.events.tasks;

import android.content.Context;

import clock.TimeSource;
import config.Settings;

public interface PlayerHost {
    Context getContext();

    Logger getAnalytics();

    TaskQueue getPlaybackSession();

    TimeSource getOverlay();

    Settings getCaptionsHost();
}
