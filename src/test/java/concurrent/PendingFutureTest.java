/*
 * Tests a settable future and two helpers built on it. They check that the future completes once,
 * that listeners run whether added before or after completion, and that get throws the stored
 * cause or times out. They also check that a throwing resolver fails the adapted future, and that
 * cancelling a mirror leaves its source pending.
 */
package concurrent;

import static org.junit.Assert.*;

import adapter.FutureAdapter;
import futureutil.FutureUtils;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class PendingFutureTest {
    @Test
    public void completesOnceAndRunsListenersAddedBeforeAndAfter() throws Exception {
        PendingFuture future = new PendingFuture();
        List<String> ran = new ArrayList<>();
        // Runnable::run as the executor runs each listener on the calling thread, so ran can be
        // checked straight after each step.
        future.addListener(() -> ran.add("before"), Runnable::run);
        assertTrue(ran.isEmpty());
        assertTrue(future.set("v"));
        // The first completion wins: setException after set returns false and the value stays "v".
        assertFalse(future.setException(new IllegalStateException()));
        future.addListener(() -> ran.add("after"), Runnable::run);
        assertEquals(Arrays.asList("before", "after"), ran);
        assertEquals("v", future.get());
    }

    @Test
    public void failureAndTimeoutAreThrownFromGet() throws Exception {
        PendingFuture future = new PendingFuture();
        // The future is still pending here, so the 1 ms bounded get ends in TimeoutException
        // instead of blocking.
        assertThrows(TimeoutException.class, () -> future.get(1, TimeUnit.MILLISECONDS));
        IllegalStateException cause = new IllegalStateException("bad");
        future.setException(cause);
        assertSame(cause, assertThrows(ExecutionException.class, future::get).getCause());
    }

    @Test
    public void throwingResolverFailsTheAdaptedFuture() {
        PendingFuture future = FutureAdapter.getFuture(completer -> {
            throw new IllegalArgumentException("no");
        });
        assertTrue(future.isDone());
        assertTrue(assertThrows(ExecutionException.class, future::get).getCause() instanceof IllegalArgumentException);
    }

    @Test
    public void nonCancellingMirrorLeavesSourceRunning() throws Exception {
        PendingFuture source = new PendingFuture();
        PendingFuture mirror = FutureUtils.nonCancelling(source);
        // Cancelling the mirror succeeds but does not reach source, which stays pending.
        assertTrue(mirror.cancel(true));
        assertFalse(source.isDone());
        assertThrows(CancellationException.class, mirror::get);
        // A mirror made after the first one was cancelled still sees source's later value 3.
        PendingFuture second = FutureUtils.nonCancelling(source);
        source.set(3);
        assertEquals(3, second.get());
    }
}
