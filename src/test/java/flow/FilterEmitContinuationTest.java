/*
 * Tests that a filtering collector forwards only values that pass its predicate, and that each
 * forwarded emit can suspend and be resumed.
 */
package flow;

import static org.junit.Assert.*;

import java.util.List;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterEmitContinuationTest {
    @Test
    public void filterPassesOnlyAcceptedValuesAndResumesAfterEach() {
        Recorder recorder = new Recorder();
        recorder.hold = true;
        FilterCollector longWords = new FilterCollector(recorder, word -> ((String) word).length() > 3);
        Job job = Recorder.launch((scope, k) -> Recorder.flowOf("apple", "fig", "pear").collect(longWords, k));
        // "apple" passes and suspends in the recorder, so "fig" and "pear" have not been reached
        // yet.
        assertEquals(List.of("apple"), recorder.values);
        // The first release lets "fig" be dropped and "pear" be forwarded, which suspends again;
        // the second release lets the flow finish.
        recorder.release();
        recorder.release();
        assertTrue(job.isCompleted());
        assertEquals(List.of("apple", "pear"), recorder.values);
    }
}
