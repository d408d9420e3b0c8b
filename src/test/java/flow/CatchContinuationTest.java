/*
 * Tests the catch operator on flows: a fallback action emits the upstream failure's message to the
 * collector, and suspends with it. An action that itself throws carries the upstream cause as a
 * suppressed exception.
 */
package flow;

import static org.junit.Assert.*;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatchContinuationTest {
    @Test
    public void catchActionEmitsAFallbackAndAFailingOneKeepsTheCauseAsSuppressed() {
        IllegalStateException upstream = new IllegalStateException("offline");
        // The fallback emits the message of the caught cause, "offline", and passes the
        // continuation on so the emit can suspend.
        Function3<FlowCollector, Throwable, Object, Object> fallback = (collector, cause, k) ->
                collector.emit(cause.getMessage(), (kotlin.coroutines.Continuation) k);
        Recorder recorder = new Recorder();
        // With hold set, the fallback's emit suspends, so the launched job stays incomplete until
        // release resumes it.
        recorder.hold = true;
        Job job = Recorder.launch((scope, k) -> FlowOperators.catchFlow(recorder, fallback, upstream, k));
        assertFalse(job.isCompleted());
        recorder.release();
        assertTrue(job.isCompleted());
        assertEquals(List.of("offline"), recorder.values);
        Function3<Object, Object, Object, Object> failing = (collector, cause, k) -> {
            throw new IllegalArgumentException("action");
        };
        // runBlocking runs catchFlow to the end on this thread, so the action's exception surfaces
        // from assertThrows.
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, k) -> FlowOperators.catchFlow(recorder, failing, upstream, k)));
        // The action's own exception is thrown, with exactly the upstream exception attached as
        // its only suppressed throwable.
        assertArrayEquals(new Throwable[] {upstream}, thrown.getSuppressed());
    }
}
