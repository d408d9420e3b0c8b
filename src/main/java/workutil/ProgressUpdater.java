package workutil;

import androidx.work.impl.WorkDatabase;

/**
 * Records workers' progress in the work database (ServiceTask kind 6).
 */
public final class ProgressUpdater {
    public static final String TAG = "WorkProgressUpdater";

    public final WorkDatabase database;

    public ProgressUpdater(WorkDatabase database) {
        this.database = database;
    }
}
