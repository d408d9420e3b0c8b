/*
 * Checks that the SwitchMapHolder lookup array holds 1 to 4 in order, so the entry at index i is i
 * + 1.
 */
package app.events.tasks;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SwitchMapHolderTest {
    @Test
    public void mapsEachKindOrdinalToItsCase() {
        assertArrayEquals(new int[] {1, 2, 3, 4}, SwitchMapHolder.$SwitchMap$app$events$tasks$Kind);
    }
}
