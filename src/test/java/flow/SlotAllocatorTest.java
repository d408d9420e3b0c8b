/*
 * Tests slot handling in a shared flow. A new collector starts from the replay. A cancelled slow
 * collector frees its slot and lets blocked emitters continue. Each collector is resumed on its
 * own dispatcher.
 */
package flow;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlotAllocatorTest {
    @Test
    public void newCollectorStartsAtTheReplay() {
        // Replay of 2: after "b" and "c", the first collector starts with both.
        SharedFlowImpl shared = new SharedFlowImpl(2, 0, BufferOverflow.SUSPEND);
        shared.tryEmit("b");
        shared.tryEmit("c");
        Recorder first = new Recorder();
        Recorder.launch((scope, k) -> shared.collect(first, k));
        shared.tryEmit("d");
        Recorder second = new Recorder();
        // By now the replay holds "c" and "d", so the second collector starts there and misses
        // "b".
        Recorder.launch((scope, k) -> shared.collect(second, k));
        shared.tryEmit("e");
        assertEquals(List.of(List.of("b", "c", "d", "e"), List.of("c", "d", "e")), List.of(first.values, second.values));
    }

    @Test
    public void cancelledCollectorFreesItsSlotAndResumesWaitingEmitters() {
        // Replay of 1, no extra buffer, and a collector that suspends on its first value.
        SharedFlowImpl shared = new SharedFlowImpl(1, 0, BufferOverflow.SUSPEND);
        Recorder stuck = new Recorder();
        stuck.hold = true;
        Job first = Recorder.launch((scope, k) -> shared.collect(stuck, k));
        // "a" reaches the stuck collector, which suspends; "b" is then stored, so neither tryEmit
        // has to wait.
        shared.tryEmit("a");
        shared.tryEmit("b");
        // The buffer is full behind the slow collector, so emitting "c" and then "d" suspends both
        // jobs.
        Job third = Recorder.launch((scope, k) -> shared.emit("c", k));
        Job fourth = Recorder.launch((scope, k) -> shared.emit("d", k));
        assertFalse(third.isCompleted() || fourth.isCompleted());
        // Cancelling first and then releasing the stuck emit frees its slot, which resumes both
        // waiting emitters.
        first.cancel(null);
        stuck.release();
        assertTrue(third.isCompleted() && fourth.isCompleted());
        // No subscribers remain after the cancelled collector's slot is freed.
        assertEquals(0, shared.getSubscriptionCount().getValue());
        Recorder next = new Recorder();
        Recorder.launch((scope, k) -> shared.collect(next, k));
        // stuck saw only "a"; with a replay of 1 the next collector starts from the last value,
        // "d".
        assertEquals(List.of(List.of("a"), List.of("d")), List.of(stuck.values, next.values));
    }

    @Test
    public void collectorResumesOnItsOwnDispatcher() throws Exception {
        SharedFlowImpl shared = new SharedFlowImpl(1, 0, BufferOverflow.SUSPEND);
        // A single-thread executor gives the collector a dispatcher of its own, separate from the
        // test thread.
        ExecutorService single = Executors.newSingleThreadExecutor();
        List<Thread> threads = new CopyOnWriteArrayList<>();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(single)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, k) -> shared.collect((value, c) -> threads.add(Thread.currentThread()) ? Unit.INSTANCE : null, k));
        // Captures the executor's only thread, for comparison with the threads the collector ran
        // on.
        Thread own = single.submit(Thread::currentThread).get(5, TimeUnit.SECONDS);
        for (String value : List.of("v1", "v2")) {
            shared.tryEmit(value);
            // Waiting on a no-op task drains work already queued on the executor, so the collector
            // has run before the next tryEmit.
            single.submit(() -> null).get(5, TimeUnit.SECONDS);
        }
        single.shutdownNow();
        // Both values were emitted from the test thread but collected on the executor's thread.
        assertEquals(List.of(own, own), threads);
    }
}
