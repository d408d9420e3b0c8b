/*
 * Tests TaskQueue and the TaskThreads it starts. Tasks posted with true run at thread priority 0
 * and tasks posted with false at 10, all on one "Measurement Worker" thread that is reused while
 * it lives. The started semaphore holds two permits, and each running thread takes one. An
 * interrupted thread logs an error, clears its own field on the queue and returns its permit only
 * once. Deregistering a thread that is neither the worker nor the network thread only logs a
 * warning.
 */
package app.events.tasks;

import static org.junit.Assert.*;

import android.os.Process;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskThreadTest {
    private final Logger logger = new Logger("Measurement");
    private final TaskQueue queue = new TaskQueue(logger);

    @Test
    public void runsTasksInOrderAtTheirPriorityOnOneThread() throws Exception {
        List<String> runs = new ArrayList<>();
        // Records the thread name and the priority from Process for the current thread.
        Runnable record = () -> runs.add(Thread.currentThread().getName() + " " + Process.getThreadPriority(Process.myTid()));
        // This post is not awaited; it still runs before the awaited one because one thread runs
        // the tasks in order.
        queue.post(record, false);
        queue.post(record, true).get(10, TimeUnit.SECONDS);
        TaskThread worker = queue.scheduler;
        queue.post(record, false).get(10, TimeUnit.SECONDS);
        assertSame(worker, queue.scheduler);
        assertEquals(List.of("Measurement Worker 10", "Measurement Worker 0", "Measurement Worker 10"), runs);
        // One permit is left because only the worker has started.
        assertEquals(1, queue.started.availablePermits());
    }

    @Test
    public void idleThreadDeregistersOnce() throws Exception {
        queue.post(() -> { }, true).get(10, TimeUnit.SECONDS);
        queue.postNetwork(() -> { }).get(10, TimeUnit.SECONDS);
        TaskThread worker = queue.scheduler;
        TaskThread network = queue.network;
        assertEquals(0, queue.started.availablePermits());
        // Interrupting ends each thread; join waits up to 10 seconds for it to exit.
        worker.interrupt();
        network.interrupt();
        worker.join(10_000);
        network.join(10_000);
        assertFalse(worker.isAlive());
        assertNull(queue.scheduler);
        assertNull(queue.network);
        assertEquals(2, queue.started.availablePermits());
        // A second deregister on the same thread releases no extra permit, so the count stays at
        // 2.
        worker.deregister();
        assertEquals(2, queue.started.availablePermits());
        List<String> errors = DataCollectionTaskTest.logs("Measurement", Log.ERROR);
        // Two error lines are logged, one for each interrupted thread.
        assertEquals(2, errors.size());
        assertTrue(errors.stream().anyMatch(line -> line.startsWith("Measurement Worker was interrupted: ")));

        // A thread the queue never registered only produces the warning, with no permit change.
        new TaskThread(queue, "stray", new LinkedBlockingQueue<>()).deregister();
        assertEquals(List.of("Current scheduler thread is neither worker nor network"), DataCollectionTaskTest.logs("Measurement", Log.WARN));
    }
}
