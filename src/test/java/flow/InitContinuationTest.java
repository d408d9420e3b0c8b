package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import composeops.SuspendingTask;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitContinuationTest {
    @Test
    public void taskSharesTheUpstreamWaitingForTheCollector() {
        SharedFlowImpl shared = new SharedFlowImpl(0, 0, BufferOverflow.SUSPEND);
        Recorder recorder = new Recorder();
        recorder.hold = true;
        Job collector = Recorder.launch((scope, k) -> shared.collect(recorder, (Continuation) k));
        SuspendingTask task = new SuspendingTask(Recorder.flowOf(1, 2, 3), shared);
        Job sharing = Recorder.launch((scope, k) -> task.run(0, (Continuation) k));
        recorder.release();
        assertFalse(sharing.isCompleted());
        recorder.release();
        assertTrue(sharing.isCompleted());
        assertEquals(List.of(1, 2, 3), recorder.values);
        collector.cancel(null);
    }

    @Test
    public void modeOneDropsTheReplayBeforeSharing() {
        for (int mode : new int[] {0, 1}) {
            SharedFlowImpl shared = new SharedFlowImpl(2, 0, BufferOverflow.SUSPEND);
            shared.tryEmit("old");
            SuspendingTask task = new SuspendingTask(Recorder.flowOf("new"), shared);
            Recorder.launch((scope, k) -> task.run(mode, (Continuation) k));
            assertEquals(mode == 1 ? List.of("new") : List.of("old", "new"), shared.getItems());
        }
    }
}
