/*
 * Tests a read-only wrapper over a state flow. Value, items and collect are expected to reach the
 * state unchanged. Fuse is expected to return the wrapper itself only for the argument sets where
 * fusion changes nothing.
 */
package flow;

import static org.junit.Assert.*;

import flowinternal.SubscriptionCount;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadonlyStateFlowTest {
    @Test
    public void valueItemsAndCollectPassThroughAndFuseKeepsTheViewOnlyWhereFusionChangesNothing() {
        SubscriptionCount state = new SubscriptionCount(5);
        ReadonlyStateFlow view = new ReadonlyStateFlow(state);
        Recorder recorder = new Recorder();
        Recorder.launch((scope, k) -> view.collect(recorder, k));
        state.increment(1);
        // The value goes from 5 to 6; items hold only the current 6, and the collector saw the
        // initial 5 then 6.
        assertEquals(List.of(6, List.of(6), List.of(5, 6)), List.of(view.getValue(), view.getItems(), recorder.values));
        var context = EmptyCoroutineContext.INSTANCE;
        // With DROP_OLDEST, the capacities 1 and -2 give back the same view.
        assertSame(view, view.fuse(context, 1, BufferOverflow.DROP_OLDEST));
        assertSame(view, view.fuse(context, -2, BufferOverflow.DROP_OLDEST));
        // Capacity 2, or SUSPEND as the overflow, makes fuse return a different flow.
        assertNotSame(view, view.fuse(context, 2, BufferOverflow.DROP_OLDEST));
        assertNotSame(view, view.fuse(context, 1, BufferOverflow.SUSPEND));
    }
}
