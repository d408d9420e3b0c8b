package app.events.tasks;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

/**
 * Runs the engine's work on two worker threads, one for ordinary work and one for network work.
 * A TaskThread is started for a slot when work arrives and the slot is empty; it clears the slot
 * itself once its queue stays empty.
 */
public class TaskQueue extends Component {
    /** One start permit per slot. */
    public final Semaphore started = new Semaphore(2);
    /**
     * Guards both slots and the choice of queue in enqueue.
     */
    public final Object lock = new Object();
    public TaskThread scheduler;
    public TaskThread network;

    private final Logger logger;
    private final BlockingQueue<QueuedTask> work = new LinkedBlockingQueue<>();
    private final BlockingQueue<QueuedTask> networkWork = new LinkedBlockingQueue<>();

    public TaskQueue(Logger logger) {
        this.logger = logger;
    }

    public Logger logger() {
        return logger;
    }

    public QueuedTask post(Runnable task, boolean highPriority) {
        // highPriority rides on the QueuedTask; both kinds share the ordinary queue.
        return enqueue(new QueuedTask(task, highPriority), false);
    }

    public QueuedTask postNetwork(Runnable task) {
        // Network tasks are never posted with high priority.
        return enqueue(new QueuedTask(task, false), true);
    }

    /**
     * Throws unless called from the worker thread of the ordinary slot.
     */
    public void assertCurrent() {
        // The network thread is refused here, unlike in Scheduler.checkThread.
        if (Thread.currentThread() != scheduler) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public QueuedTask post(Runnable task) {
        return post(task, false);
    }

    private QueuedTask enqueue(QueuedTask task, boolean onNetwork) {
        // Under the lock a worker either sees the task or has already cleared its slot.
        synchronized (lock) {
            BlockingQueue<QueuedTask> queue = onNetwork ? networkWork : work;
            // The task is added before the slot check, so a newly started thread finds it in its
            // queue.
            queue.add(task);
            TaskThread thread = onNetwork ? network : scheduler;
            // A running thread only needs waking; one thread per slot keeps that slot's tasks in
            // the order they were posted.
            if (thread != null) {
                thread.wakeUp();
                return task;
            }
            thread = new TaskThread(this, onNetwork ? "Measurement Network" : "Measurement Worker", queue);
            if (onNetwork) {
                network = thread;
            } else {
                scheduler = thread;
            }
            // Started inside the lock; the thread cannot clear its slot before enqueue returns,
            // because clearing takes the same lock.
            thread.start();
            return task;
        }
    }

    /** Whether a session holds the queue; releaseSession lets it go. */
    public boolean sessionHeld;

    public void releaseSession() {
        sessionHeld = false;
    }
}
