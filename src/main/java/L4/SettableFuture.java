/*
 * The first of set, setException or cancel wins: under the object's lock it stores its outcome and
 * counts the one-count latch down, and after that every completer sees isDone and returns false.
 * Both get forms block on the latch without the lock, then read the stored outcome in result under
 * the lock.
 */
package L4;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside: by a value ({@link #set}), a failure ({@link #setException}) or
 * cancellation, whichever comes first; later attempts are refused.
 */
public final class SettableFuture implements n7.ValueFuture {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable error;
    private boolean cancelled;

    public synchronized boolean set(Object result) {
        if (isDone()) {
            return false;
        }
        value = result;
        done.countDown();
        return true;
    }

    public synchronized boolean setException(Throwable failure) {
        if (isDone()) {
            return false;
        }
        error = failure;
        done.countDown();
        return true;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (isDone()) {
            return false;
        }
        // mayInterruptIfRunning is ignored, since no task runs here to interrupt.
        cancelled = true;
        done.countDown();
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // await returns false when the timeout passes before any outcome, and that becomes a
        // TimeoutException.
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private synchronized Object result() throws ExecutionException {
        if (cancelled) {
            // A cancelled future throws CancellationException directly, not wrapped in
            // ExecutionException; a failure arrives as the ExecutionException's cause.
            throw new CancellationException();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
