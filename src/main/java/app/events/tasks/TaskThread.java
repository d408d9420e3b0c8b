package app.events.tasks;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

import app.common.Preconditions;
import app.util.Strings;

/**
 * Worker thread that runs the tasks of one queue on behalf of a {@link TaskQueue} and releases
 * itself once the queue has stayed empty for a while.
 */
public final class TaskThread extends Thread {
  public final TaskQueue scheduler;
  public boolean released = false;
  public final BlockingQueue queue;
  public final Object monitor;

  public TaskThread(TaskQueue scheduler, String name, BlockingQueue schedule) {
    this.scheduler = scheduler;
    this.monitor = new Object();

    Preconditions.checkNotNull(schedule);
    this.queue = schedule;

    setName(name);
  }

  public void wakeUp() {
    synchronized (this.monitor) {
      this.monitor.notifyAll();
    }
  }

  @Override
  public void run() {
    // Blocks until a start permit is taken; an interrupt is logged and the acquire is retried, so
    // the thread never runs tasks without the permit.
    for (boolean started = false; !started; ) {
      try {
        scheduler.started.acquire();
        started = true;
      } catch (InterruptedException e) {
        logInterrupted(e);
      }
    }

    try {
      int tid = Process.myTid();
      // Remembered so high-priority tasks run at the thread's starting priority while others drop
      // to background.
      int defaultPriority = Process.getThreadPriority(tid);
      QueuedTask task;
      while (true) {
        task = (QueuedTask) queue.poll();

        if (task != null) {
          Process.setThreadPriority(task.highPriority ? defaultPriority : Process.THREAD_PRIORITY_BACKGROUND);
          task.run();
          continue;
        }

        // Rechecked under the monitor so work queued between the poll and here is not slept
        // through; wakeUp notifies on the same monitor.
        synchronized (monitor) {
          // Wait up to 30 seconds for new work before checking whether to stop.
          if (queue.peek() == null) {
            try {
              monitor.wait(30000);
            } catch (InterruptedException e) {
              logInterrupted(e);
            }
          }
        }

        // Emptiness is rechecked under the scheduler lock, so a producer holding that lock sees
        // either a live thread or a released one.
        synchronized (scheduler.lock) {
          if (queue.peek() == null) {
            deregister();
            return;
          }
        }
      }
    } finally {
      // Also runs when a task throws; the released flag makes this second call after the normal
      // exit a no-op.
      deregister();
    }
  }

  public void logInterrupted(InterruptedException e) {
    scheduler.logger().error.log(e, Strings.format(getName(), " was interrupted"));
  }

  /**
   * Idempotent: the permit is returned and the slot cleared at most once per thread.
   */
  public void deregister() {
    synchronized (scheduler.lock) {
      if (!released) {
        // Give the start permit back and wake anyone waiting on the scheduler.
        scheduler.started.release();
        scheduler.lock.notifyAll();

        // Only the slot that still points at this thread is cleared, so a replacement thread
        // already installed stays in place.
        if (this == scheduler.scheduler) {
          scheduler.scheduler = null;
        } else if (this == scheduler.network) {
          scheduler.network = null;
        } else {
          scheduler.logger().warn.log("Current scheduler thread is neither worker nor network");
        }

        released = true;
      }
    }
  }
}
