/*
 * Runs one of two deferred actions, picked by kind. Kind 0 treats target as a SessionTracker: it
 * releases the owner's session, then stamps the current elapsed-realtime time on the tracker and
 * on the owner's scheduler. Any other kind treats target as an UploadService: it prepares the
 * service, logs and starts an upload.
 */
package app.events.tasks;

import android.os.SystemClock;

public final class DelayedTask extends DelayedRunnable {
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, AppConfig appConfig, int kind) {
        super(appConfig);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0:
                SessionTracker tracker = (SessionTracker) target;
                tracker.owner.releaseSession();
                ServiceComponent component = tracker.owner;
                ((AppConfig) component.target).clock.getClass();
                // Elapsed realtime is read separately for the tracker and for the scheduler, so
                // the two stamps can differ slightly.
                tracker.track(SystemClock.elapsedRealtime(), false, false);
                Scheduler scheduler = ((AppConfig) component.target).getScheduler();
                ((AppConfig) component.target).clock.getClass();
                scheduler.recordRun(SystemClock.elapsedRealtime());
                break;

            default:
                UploadService uploadService = (UploadService) target;
                uploadService.ensureReady();
                uploadService.getAnalytics().verbose.log("Starting upload from DelayedRunnable");
                uploadService.uploader.startUpload();
                break;
        }
    }
}
