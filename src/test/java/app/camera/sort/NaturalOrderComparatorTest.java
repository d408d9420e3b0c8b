/*
 * Checks that NaturalOrderComparator sorts ascending for kind 0 and descending for kind 5, and
 * that reversed hands back the shared opposite constant in both directions.
 */
package app.camera.sort;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class NaturalOrderComparatorTest {
    @Test
    public void kindZeroIsNaturalAndOtherKindsReverse() {
        List<Object> items = new ArrayList<>(Arrays.asList("b", "c", "a"));
        items.sort(new NaturalOrderComparator(0));
        assertEquals(Arrays.asList("a", "b", "c"), items);
        // Kind 5 reverses the order.
        items.sort(new NaturalOrderComparator(5));
        assertEquals(Arrays.asList("c", "b", "a"), items);
    }

    @Test
    public void reversedReturnsTheSharedOppositeInstance() {
        assertSame(NaturalOrderComparator.REVERSE, new NaturalOrderComparator(0).reversed());
        assertSame(NaturalOrderComparator.NATURAL, NaturalOrderComparator.REVERSE.reversed());
    }
}
