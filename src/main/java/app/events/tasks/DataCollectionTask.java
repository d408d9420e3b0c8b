/*
 * Runs one of three deferred actions chosen by kind: applying a new default data-collection
 * setting to a ServiceHolder's config and refreshing its collection state, clearing the flag for
 * an AspectRatioFrameLayout target, or logging a line and handing the target and flag to
 * OneSignal.b0. Only flag can change after construction, and only case 1 changes it; run reads the
 * fields and dispatches on kind.
 */
package app.events.tasks;

import androidx.media3.ui.AspectRatioFrameLayout;

public final class DataCollectionTask implements Runnable {

    public final int kind;
    public boolean flag;
    public final Object target;

    public DataCollectionTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Builds a kind-1 task, and flag keeps Java's default of false.
     */
    public DataCollectionTask(AspectRatioFrameLayout aspectRatioFrameLayout) {
        this.kind = 1;
        this.target = aspectRatioFrameLayout;
    }

    @Override
    public final void run() {
        boolean fallback = false;
        switch (kind) {
            case 0:
                {
                    ServiceHolder holder = (ServiceHolder) target;
                    boolean wasEnabled = holder.app.isDataCollectionEnabled();
                    AppConfig config = holder.app;
                    // A null default counts as false, so passing false when no default was ever
                    // set still logs the already-set message.
                    boolean previousDefault = config.defaultDataCollection != null && config.defaultDataCollection;
                    AppConfig updatedConfig = holder.app;
                    boolean enabled = flag;
                    updatedConfig.defaultDataCollection = enabled;
                    if (previousDefault == enabled) {
                        Logger log = holder.app.logger;
                        AppConfig.ensureInitialized(log);
                        Boolean value = enabled;
                        log.debug.logValue(value, "Default data collection state already set to");
                    }
                    // Example: the effective status was true and flag is false. If the status now
                    // reads false, it has changed and matches the new default, so the state is
                    // refreshed without the info log. Any other outcome logs the mismatch and then
                    // refreshes.
                    if (holder.app.isDataCollectionEnabled() != wasEnabled) {
                        boolean nowEnabled = holder.app.isDataCollectionEnabled();
                        AppConfig currentConfig = holder.app;
                        if (nowEnabled == (currentConfig.defaultDataCollection != null && currentConfig.defaultDataCollection.booleanValue() ? true : fallback)) {
                            holder.updateCollectionState();
                            return;
                        }
                    }
                    Logger log = holder.app.logger;
                    AppConfig.ensureInitialized(log);
                    Boolean value = enabled;
                    Boolean actual = wasEnabled;
                    log.info.logValues(value, actual, "Default data collection is different than actual status");
                    holder.updateCollectionState();
                    return;
                }
            case 1:
                {
                    flag = false;
                    int layoutConstant = AspectRatioFrameLayout.r0;
                    ((AspectRatioFrameLayout) target).getClass();
                    return;
                }
            default:
                {
                    com.onesignal.OneSignal.x.getClass();
                    com.onesignal.OneSignalLog.e("Running promptLocation() operation from pending queue.");
                    com.onesignal.OneSignal.b0((com.onesignal.R0_2) target, flag);
                    return;
                }
        }
    }
}
