/*
 * Tests emitting every element of a channel into a collector. When consume is set, the channel is
 * closed for receive after a normal finish or a collector failure. When consume is not set, the
 * channel stays open after a failure.
 */
package flow;

import static org.junit.Assert.*;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NestedCollectContinuationTest {
    /**
     * produceIn on an unconfined scope starts a producer at once, so the channel already has
     * values to offer.
     */
    private static ReceiveChannel channelOf(Object... values) {
        return FlowKt.produceIn(FlowKt.flowOf(values), CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
    }

    @Test
    public void emitAllDrainsTheChannelAndConsumesIt() {
        ReceiveChannel channel = channelOf("a", "b");
        Recorder recorder = new Recorder();
        recorder.hold = true;
        // The first element "a" suspends in the recorder because hold is set.
        Job job = Recorder.launch((scope, k) -> FlowOperators.emitAll(recorder, channel, true, k));
        // Clearing hold before release lets "b" go through without a second suspension, so one
        // release drains the channel.
        recorder.hold = false;
        recorder.release();
        assertTrue(job.isCompleted() && channel.isClosedForReceive());
        assertEquals(List.of("a", "b"), recorder.values);
    }

    @Test
    public void collectorFailureCancelsTheChannelOnlyWhenConsuming() {
        FlowCollector failing = (value, k) -> {
            throw new IllegalStateException("full");
        };
        // The same failing collector is run with consume true and false; only true is expected to
        // leave the channel closed for receive.
        for (boolean consume : new boolean[] {true, false}) {
            ReceiveChannel channel = channelOf("a", "b");
            assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, k) -> FlowOperators.emitAll(failing, channel, consume, k)));
            assertEquals(consume, channel.isClosedForReceive());
        }
    }
}
