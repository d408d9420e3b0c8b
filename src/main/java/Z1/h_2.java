package Z1;

import java.util.concurrent.CompletableFuture;

/**
 * Completes its {@link #future} once: with a value ({@link #b}), as cancelled ({@link #c}) or with a
 * failure ({@link #d}); later calls return false.
 */
public final class h_2 {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean b(Object value) {
        return future.complete(value);
    }

    public boolean c() {
        return future.cancel(false);
    }

    public boolean d(Throwable error) {
        return future.completeExceptionally(error);
    }
}
