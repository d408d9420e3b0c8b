/*
 * Checks that RandomSource gives each thread its own Random. Two calls on one thread return the
 * same instance, while a second thread gets a different one.
 */
package app.random;

import static org.junit.Assert.*;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class RandomSourceTest {
    @Test
    public void eachThreadKeepsItsOwnRandom() throws InterruptedException {
        RandomSource source = new RandomSource();
        Random here = source.getRandom();
        assertSame(here, source.getRandom());
        AtomicReference<Random> there = new AtomicReference<>();
        Thread other = new Thread(() -> there.set(source.getRandom()));
        other.start();
        // The join is bounded, so a worker that hangs leaves the reference null and fails the next
        // check.
        other.join(10_000);
        assertNotNull(there.get());
        assertNotSame(here, there.get());
    }
}
