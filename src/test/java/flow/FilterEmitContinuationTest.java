package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterEmitContinuationTest {
    @Test
    public void filterPassesOnlyAcceptedValuesAndResumesAfterEach() {
        Flow words = Recorder.flowOf("apple", "fig", "pear", "kiwi");
        Recorder recorder = new Recorder();
        recorder.hold = true;
        FilterCollector longWords = new FilterCollector(recorder, word -> ((String) word).length() > 3);
        Job job = Recorder.launch((scope, k) -> words.collect(longWords, (Continuation) k));
        assertEquals(List.of("apple"), recorder.values);
        recorder.release();
        recorder.release();
        recorder.release();
        assertTrue(job.isCompleted());
        assertEquals(List.of("apple", "pear", "kiwi"), recorder.values);
    }
}
