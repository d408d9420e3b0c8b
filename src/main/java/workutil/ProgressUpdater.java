package workutil;

import androidx.work.impl.WorkDatabase;

import app.events.tasks.ServiceTask;
import futures.ResultFuture;
import work.WorkData;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Records workers' progress in the work database (ServiceTask kind 6).
 */
public final class ProgressUpdater {
    public static final String TAG = "WorkProgressUpdater";

    public final WorkDatabase database;

    public ProgressUpdater(WorkDatabase database) {
        this.database = database;
    }

    /**
     * Records the work's progress on the executor; the future completes once that is done.
     */
    public ResultFuture<Void> updateProgress(Executor executor, UUID id, WorkData data) {
        // Created before queueing, so the task already holds it even when the executor runs it
        // inline at once.
        ResultFuture<Void> future = new ResultFuture<>();
        executor.execute(new ServiceTask(this, id, data, future, 6));
        return future;
    }
}
