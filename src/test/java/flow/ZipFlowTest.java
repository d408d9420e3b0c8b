package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import io.intercom.android.sdk.m5.conversation.ConversationViewModel$3$invokeSuspend$$inlined$filter$1;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipFlowTest {
    private final SharedFlowImpl texts = new SharedFlowImpl(1, 0, BufferOverflow.SUSPEND);

    /** A MutableSharedFlow whose value is the last emitted text. */
    private final MutableSharedFlow second = new MutableSharedFlow() {
        public Object getValue() { return texts.getItems().get(0); }
        public List getItems() { return texts.getItems(); }
        public void reset() { texts.reset(); }
        public boolean tryEmit(Object value) { return texts.tryEmit(value); }
        public Object emit(Object value, Continuation continuation) { return texts.emit(value, continuation); }
        public Object collect(FlowCollector collector, Continuation continuation) { return texts.collect(collector, continuation); }
    };

    private static ConversationViewModel$3$invokeSuspend$$inlined$filter$1 evens(Flow numbers) {
        return new ConversationViewModel$3$invokeSuspend$$inlined$filter$1(numbers, n -> (Integer) n % 2 == 0);
    }

    @Test
    public void combinesTheLatestValuesOfBothFlows() {
        texts.tryEmit("a");
        ZipFlow zip = new ZipFlow(evens(Recorder.flowOf(1, 2, 3, 4)), second, (number, text) -> number + "" + text);
        Recorder recorder = new Recorder();
        Job job = Recorder.launch((scope, k) -> zip.collect(recorder, (Continuation) k));
        assertEquals(List.of("4a"), recorder.values);
        second.tryEmit("b");
        assertEquals(List.of("4a", "4b"), recorder.values);
        job.cancel(null);
    }

    @Test
    public void upstreamFailureReachesTheCollector() {
        Flow failing = (collector, continuation) -> {
            throw new IllegalStateException("upstream");
        };
        ZipFlow zip = new ZipFlow(evens(failing), second, (number, text) -> text);
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, k) -> zip.collect(new Recorder(), (Continuation) k)));
        assertEquals("upstream", thrown.getMessage());
    }
}
