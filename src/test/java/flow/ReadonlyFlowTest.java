/*
 * Tests a read-only wrapper over a shared flow: items, collect and fuse are expected to reach the
 * underlying flow unchanged.
 */
package flow;

import static org.junit.Assert.assertEquals;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadonlyFlowTest {
    @Test
    public void itemsCollectAndFusePassThroughToTheSharedFlow() {
        SharedFlowImpl shared = new SharedFlowImpl(1, 0, BufferOverflow.SUSPEND);
        ReadonlyFlow view = new ReadonlyFlow(shared);
        shared.tryEmit("x");
        // The fused flow is built from the view after "x" is already in the replay of 1.
        Flow fused = view.fuse(EmptyCoroutineContext.INSTANCE, 0, BufferOverflow.DROP_OLDEST);
        Recorder recorder = new Recorder();
        // Both collectors start undispatched, so each gets the replayed "x" at once.
        Recorder.launch((scope, k) -> view.collect(recorder, k));
        Recorder.launch((scope, k) -> fused.collect(recorder, k));
        // "y" is then delivered to both live collectors, giving "x", "x", "y", "y".
        shared.tryEmit("y");
        // With a replay of 1, "y" pushes "x" out of the items.
        assertEquals(List.of("y"), view.getItems());
        assertEquals(List.of("x", "x", "y", "y"), recorder.values);
    }
}
