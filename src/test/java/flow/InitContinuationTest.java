/*
 * Tests a suspending task that copies an upstream flow into a shared flow. The sharing waits for a
 * slow collector. The mode passed to run decides whether items already in the shared flow's replay
 * are kept.
 */
package flow;

import static org.junit.Assert.*;

import composeops.SuspendingTask;
import java.util.List;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitContinuationTest {
    @Test
    public void taskSharesTheUpstreamWaitingForTheCollectorAndModeOneDropsTheReplay() {
        SharedFlowImpl shared = new SharedFlowImpl(0, 0, BufferOverflow.SUSPEND);
        Recorder recorder = new Recorder();
        recorder.hold = true;
        // The collector subscribes first and holds, so the task's emits into the zero-buffer
        // shared flow must wait for it.
        Recorder.launch((scope, k) -> shared.collect(recorder, k));
        Job sharing = Recorder.launch((scope, k) -> new SuspendingTask(Recorder.flowOf(1, 2), shared).run(0, k));
        assertFalse(sharing.isCompleted());
        // One release is enough: the collector then takes 2 and holds again, which frees the
        // emitter and lets the task complete.
        recorder.release();
        assertTrue(sharing.isCompleted());
        assertEquals(List.of(1, 2), recorder.values);
        for (int mode : new int[] {0, 1}) {
            SharedFlowImpl replaying = new SharedFlowImpl(2, 0, BufferOverflow.SUSPEND);
            // "old" sits in the replay of 2 before the task runs.
            replaying.tryEmit("old");
            Recorder.launch((scope, k) -> new SuspendingTask(Recorder.flowOf("new"), replaying).run(mode, k));
            // Mode 1 expects the replay to hold only "new", so "old" is dropped; mode 0 keeps
            // both, in order.
            assertEquals(mode == 1 ? List.of("new") : List.of("old", "new"), replaying.getItems());
        }
    }
}
