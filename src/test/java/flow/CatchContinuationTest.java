package flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatchContinuationTest {
    private final IllegalStateException upstream = new IllegalStateException("offline");

    @Test
    public void catchActionEmitsAFallbackForTheUpstreamFailure() {
        Function3 fallback = (collector, cause, k) ->
                ((FlowCollector) collector).emit("fallback: " + ((Throwable) cause).getMessage(), (Continuation) k);
        Recorder recorder = new Recorder();
        recorder.hold = true;
        Job job = Recorder.launch((scope, k) -> FlowOperators.catchFlow(recorder, fallback, upstream, (Continuation) k));
        assertFalse(job.isCompleted());
        recorder.release();
        assertTrue(job.isCompleted());
        assertEquals(List.of("fallback: offline"), recorder.values);
    }

    @Test
    public void failingActionKeepsTheUpstreamCauseAsSuppressed() {
        Function3 failing = (collector, cause, k) -> {
            throw new IllegalArgumentException("action");
        };
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, k) -> FlowOperators.catchFlow(new Recorder(), failing, upstream, (Continuation) k)));
        assertArrayEquals(new Throwable[] {upstream}, thrown.getSuppressed());
    }
}
