/*
 * Tests ListenerDispatcher's modes: mode 0 forwards the value to a consumer, mode 1 posts to a
 * handler, mode 2 hands it to the listeners registered under a key in LoadRegistry, and the
 * no-argument dispatcher throws NullPointerException.
 */
package R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import consumers.Consumer;
import io.sentry.i1_2;
import java.util.*;
import loading.LoadRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import v2.FontLoadResult;

@RunWith(RobolectricTestRunner.class)
public class ListenerDispatcherTest {
    @Test
    public void modesForwardPostAndDrainRegistry() {
        List<Object> got = new ArrayList<>();
        new ListenerDispatcher(0, (Consumer<Object>) got::add).accept("x");
        assertThrows(NullPointerException.class, () -> new ListenerDispatcher().accept("y"));
        i1_2 holder = new i1_2(0);
        holder.X = null;
        holder.Y = new Handler(Looper.getMainLooper());
        // Pausing the main looper keeps a posted task queued, so isIdle() being false shows that
        // mode 1 posted work rather than running it inline.
        shadowOf(Looper.getMainLooper()).pause();
        new ListenerDispatcher(1, holder).accept(null);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        LoadRegistry.pendingListeners.put("k", new ArrayList<>(Arrays.asList((Consumer<Object>) got::add)));
        var result = new FontLoadResult(0);
        new ListenerDispatcher(2, "k").accept(result);
        // The expected list holds result only once, so this second dispatch under "k" must reach
        // no listener.
        new ListenerDispatcher(2, "k").accept(result);
        assertEquals(Arrays.asList("x", result), got);
    }
}
