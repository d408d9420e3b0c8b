package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadonlyFlowTest {
    @Test
    public void itemsAndCollectPassThroughToTheSharedFlow() {
        SharedFlowImpl shared = new SharedFlowImpl(1, 0, BufferOverflow.SUSPEND);
        ReadonlyFlow view = new ReadonlyFlow(shared);
        shared.tryEmit("x");
        assertEquals(List.of("x"), view.getItems());
        Recorder recorder = new Recorder();
        Job job = Recorder.launch((scope, k) -> view.collect(recorder, (Continuation) k));
        shared.tryEmit("y");
        assertEquals(List.of("y"), view.getItems());
        assertEquals(List.of("x", "y"), recorder.values);
        job.cancel(null);
    }

    @Test
    public void fuseAlwaysWrapsInABufferedFlow() {
        SharedFlowImpl shared = new SharedFlowImpl(1, 0, BufferOverflow.SUSPEND);
        shared.tryEmit("x");
        Flow fused = new ReadonlyFlow(shared).fuse(EmptyCoroutineContext.INSTANCE, 0, BufferOverflow.DROP_OLDEST);
        assertNotSame(shared, fused);
        Recorder recorder = new Recorder();
        Job job = Recorder.launch((scope, k) -> fused.collect(recorder, (Continuation) k));
        shared.tryEmit("y");
        assertEquals(List.of("x", "y"), recorder.values);
        job.cancel(null);
    }
}
