package Z1;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The completer of a future handed out as {@link #c}: {@link #b} sets its value, {@link #c()}
 * cancels it and {@link #d} sets its failure; the first completion wins.
 */
public class CallbackCompleter extends futures.Completer {
    /** The future this completer completes; cancelling it leaves later completions without effect. */
    public final n7.ValueFuture c = new n7.ValueFuture() {
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancels the backing future; later b or d calls then return false.
            return future.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return future.isCancelled();
        }

        @Override
        public boolean isDone() {
            return future.isDone();
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException {
            // Blocks until completed; throws CancellationException once cancelled.
            return future.get();
        }

        @Override
        public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return future.get(timeout, unit);
        }
    };

    public boolean b(Object value) {
        // Returns false when already completed, and the value is dropped.
        return set(value);
    }

    public boolean c() {
        // false: a running task is not interrupted.
        return future.cancel(false);
    }

    public boolean d(Throwable error) {
        return setException(error);
    }
}
