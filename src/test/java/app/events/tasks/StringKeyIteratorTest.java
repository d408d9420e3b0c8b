/*
 * Checks that StringKeyIterator over a KeyedStore yields its only key, then reports no more keys,
 * and that remove throws UnsupportedOperationException without touching the map.
 */
package app.events.tasks;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringKeyIteratorTest {
    @Test
    public void iteratesTheKeysAndRefusesRemoval() {
        KeyedStore store = new KeyedStore();
        store.values.put("only", 1);
        StringKeyIterator iterator = new StringKeyIterator(store);
        assertEquals("only", iterator.next());
        assertFalse(iterator.hasNext());
        assertThrows(UnsupportedOperationException.class, iterator::remove);
        // A size still at 1 shows the refused removal left the entry in place.
        assertEquals(1, store.values.size());
    }
}
