/*
 * Tests a zip-style flow that pairs numbers from a filtered flow with text from a shared flow.
 * Each output is the number and the text joined as a string. A failure thrown upstream is expected
 * to come out of collect unchanged.
 */
package flow;

import static org.junit.Assert.*;

import io.intercom.android.sdk.m5.conversation.ConversationViewModel$3$invokeSuspend$$inlined$filter$1;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipFlowTest {
    private final SharedFlowImpl texts = new SharedFlowImpl(1, 0, BufferOverflow.SUSPEND);

    /**
     * Adapter that forwards every call to texts; getValue is the first item of its replay.
     */
    private final MutableSharedFlow second = new MutableSharedFlow() {
        public Object getValue() { return texts.getItems().get(0); }
        public List getItems() { return texts.getItems(); }
        public void reset() { texts.reset(); }
        public boolean tryEmit(Object value) { return texts.tryEmit(value); }
        public Object emit(Object value, Continuation continuation) { return texts.emit(value, continuation); }
        public Object collect(FlowCollector collector, Continuation continuation) { return texts.collect(collector, continuation); }
    };

    /**
     * The filter keeps even numbers only, so of 1 to 4 only 2 and 4 reach the zip.
     */
    private ZipFlow zip(Flow numbers) {
        return new ZipFlow(new ConversationViewModel$3$invokeSuspend$$inlined$filter$1(numbers, n -> (Integer) n % 2 == 0),
                second, (number, text) -> number + "" + text);
    }

    @Test
    public void combinesTheLatestValuesOfBothFlowsAndPassesUpstreamFailure() {
        texts.tryEmit("a");
        Recorder recorder = new Recorder();
        // texts already replays "a" when collection starts.
        Recorder.launch((scope, k) -> zip(Recorder.flowOf(1, 2, 3, 4)).collect(recorder, k));
        second.tryEmit("b");
        // The recorder sees "4a" and then "4b": 4, the last even number, paired with the replayed
        // "a" and then with the later "b".
        assertEquals(List.of("4a", "4b"), recorder.values);
        // runBlocking lets the exception thrown by the upstream flow escape collect with its
        // message intact.
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, k) -> zip((collector, continuation) -> {
                    throw new IllegalStateException("upstream");
                }).collect(recorder, k)));
        assertEquals("upstream", thrown.getMessage());
    }
}
