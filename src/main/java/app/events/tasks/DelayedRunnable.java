package app.events.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Work that runs once on the main thread after a delay; scheduling again replaces the pending run.
 */
public abstract class DelayedRunnable {
    public final AppConfig config;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks finds the earlier post and only one run stays
     * pending.
     */
    private final Runnable pending = this::execute;

    public DelayedRunnable(AppConfig config) {
        this.config = config;
    }

    public abstract void execute();

    public void schedule(long delayMs) {
        handler.removeCallbacks(pending);
        handler.postDelayed(pending, delayMs);
    }
}
