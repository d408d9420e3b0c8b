package app.events.tasks;

import java.util.concurrent.FutureTask;

/**
 * Work waiting in a TaskQueue; a TaskThread runs it at the thread's own priority when highPriority
 * is set and in the background otherwise. A failure is kept in the future, not thrown on the thread.
 */
public final class QueuedTask extends FutureTask<Void> {
    public final boolean highPriority;

    public QueuedTask(Runnable work, boolean highPriority) {
        // get() yields null once the work finishes. A throw is kept and comes out of get() as an
        // ExecutionException.
        super(work, null);
        this.highPriority = highPriority;
    }
}
