/*
 * Tests MultiComparator across four constructor kinds: 0 chains selectors, 1 ranks camera output
 * entries through a SurfaceSorter, 2 orders sizes against a target Rect, and 3 sorts by a Scorer.
 * Robolectric supplies the Android Size and Rect classes. Each test sorts a mutable list and
 * checks the order, and two also check a raw compare value.
 */
package app.camera.sort;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Size;
import app.text.SurfaceSorter;
import config.OutputEntry;
import config.OutputSurface;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import score.Scorer;
import selector.Selector;
import usecase.PreviewUseCase;

@RunWith(RobolectricTestRunner.class)
public class MultiComparatorTest {
    @Test
    public void selectorsChainUntilOneDiffersWithNullsFirst() {
        // Returning null for a null element lets the first selector already place the null entry.
        Selector length = element -> element == null ? null : ((String) element).length();
        Selector text = element -> (String) element;
        List<Object> items = new ArrayList<>(Arrays.asList("bb", "a", null, "ab", "c"));
        items.sort(new MultiComparator(0, new Selector[] {length, text}));
        // Null sorts before every string; "a" and "c" tie on length 1 and fall through to the text
        // selector, as do "ab" and "bb".
        assertEquals(Arrays.asList(null, "a", "c", "ab", "bb"), items);
        // With no selectors, every pair compares equal.
        assertEquals(0, new MultiComparator(0, new Selector[0]).compare("a", "b"));
    }

    @Test
    public void surfacesRankPreviewFirstAndEncoderLast() {
        OutputEntry encoder = new OutputEntry(new OutputSurface(MediaCodec.class));
        OutputEntry other = new OutputEntry(new OutputSurface(String.class));
        OutputEntry preview = new OutputEntry(new OutputSurface(PreviewUseCase.class));
        List<Object> items = new ArrayList<>(Arrays.asList(encoder, other, preview));
        items.sort(new MultiComparator(1, new SurfaceSorter()));
        assertEquals(Arrays.asList(preview, other, encoder), items);
        // compare returns the gap between ranks, here 2, not just a sign.
        assertEquals(2, new MultiComparator(1, new SurfaceSorter()).compare(encoder, preview));
    }

    @Test
    public void sizesOrderByDistanceFromTheRect() {
        Size far = new Size(1280, 720);
        Size near = new Size(1920, 1088);
        MultiComparator comparator = new MultiComparator(2, new Rect(0, 0, 1920, 1080));
        // The 1280x720 size is off the 1920x1080 rect by 640 + 360 = 1000 and the 1920x1088 size
        // by 0 + 8 = 8, so the expected result is the difference of those summed gaps.
        assertEquals(1000 - 8, comparator.compare(far, near));
        Scorer byValue = element -> (Integer) element;
        List<Object> items = new ArrayList<>(Arrays.asList(2, 9, 5));
        items.sort(new MultiComparator(3, byValue));
        // Kind 3 puts higher scores first.
        assertEquals(Arrays.asList(9, 5, 2), items);
    }
}
