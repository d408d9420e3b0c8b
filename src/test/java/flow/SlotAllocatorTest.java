package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared flow's jobs, collected through SlotAllocator slots. */
@RunWith(RobolectricTestRunner.class)
public class SlotAllocatorTest {
    @Test
    public void deliversToEveryCollectorAndReplaysToNewOne() {
        SharedFlowImpl shared = new SharedFlowImpl(2, 0, BufferOverflow.SUSPEND);
        shared.tryEmit("a");
        shared.tryEmit("b");
        shared.tryEmit("c");
        assertEquals(Arrays.asList("b", "c"), shared.getItems());
        Recorder first = new Recorder();
        Job firstJob = Recorder.launch((scope, k) -> shared.collect(first, (kotlin.coroutines.Continuation) k));
        assertTrue(shared.tryEmit("d"));
        Recorder second = new Recorder();
        Job secondJob = Recorder.launch((scope, k) -> shared.collect(second, (kotlin.coroutines.Continuation) k));
        shared.tryEmit("e");
        assertEquals(Arrays.asList("b", "c", "d", "e"), first.values);
        assertEquals(Arrays.asList("c", "d", "e"), second.values);
        firstJob.cancel(null);
        secondJob.cancel(null);
    }

    @Test
    public void emitSuspendsUntilTheSlowCollectorTakesTheValue() {
        SharedFlowImpl shared = new SharedFlowImpl(0, 0, BufferOverflow.SUSPEND);
        Recorder slow = new Recorder();
        slow.hold = true;
        Job collector = Recorder.launch((scope, k) -> shared.collect(slow, (kotlin.coroutines.Continuation) k));
        assertFalse(shared.tryEmit(1));
        Job firstEmit = Recorder.launch((scope, k) -> shared.emit(1, (kotlin.coroutines.Continuation) k));
        Job secondEmit = Recorder.launch((scope, k) -> shared.emit(2, (kotlin.coroutines.Continuation) k));
        assertTrue(firstEmit.isCompleted());
        assertFalse(secondEmit.isCompleted());
        assertFalse(shared.tryEmit(3));
        slow.release();
        assertTrue(secondEmit.isCompleted());
        assertEquals(Arrays.asList(1, 2), slow.values);
        collector.cancel(null);
    }

    @Test
    public void resetClearsTheReplay() {
        SharedFlowImpl shared = new SharedFlowImpl(2, 0, BufferOverflow.SUSPEND);
        shared.tryEmit("a");
        shared.reset();
        assertEquals(List.of(), shared.getItems());
        Recorder late = new Recorder();
        Job job = Recorder.launch((scope, k) -> shared.collect(late, (kotlin.coroutines.Continuation) k));
        shared.tryEmit("b");
        assertEquals(List.of("b"), late.values);
        job.cancel(null);
    }

    @Test
    public void cancelledCollectorFreesItsSlotAndResumesWaitingEmitter() {
        SharedFlowImpl shared = new SharedFlowImpl(1, 0, BufferOverflow.SUSPEND);
        Recorder stuck = new Recorder();
        stuck.hold = true;
        Job first = Recorder.launch((scope, k) -> shared.collect(stuck, (kotlin.coroutines.Continuation) k));
        shared.tryEmit("a");
        shared.tryEmit("b");
        Job third = Recorder.launch((scope, k) -> shared.emit("c", (kotlin.coroutines.Continuation) k));
        Job fourth = Recorder.launch((scope, k) -> shared.emit("d", (kotlin.coroutines.Continuation) k));
        assertFalse(third.isCompleted() || fourth.isCompleted());
        assertEquals(1, shared.getSubscriptionCount().getValue());
        first.cancel(null);
        stuck.release();
        assertTrue(third.isCompleted() && fourth.isCompleted());
        assertEquals(List.of("a"), stuck.values);
        assertEquals(0, shared.getSubscriptionCount().getValue());
        Recorder next = new Recorder();
        Job second = Recorder.launch((scope, k) -> shared.collect(next, (kotlin.coroutines.Continuation) k));
        assertEquals(List.of("d"), next.values);
        second.cancel(null);
    }
}
