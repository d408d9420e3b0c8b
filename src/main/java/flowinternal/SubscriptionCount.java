package flowinternal;

import flow.SharedFlowImpl;
import flow.StateFlow;
import java.util.List;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * The number of collectors of a shared flow, as a flow that keeps only its latest value.
 */
public final class SubscriptionCount extends SharedFlowImpl implements StateFlow {
    private final Object lock = new Object();

    public SubscriptionCount(int initial) {
        super(1, 0, BufferOverflow.DROP_OLDEST);
        // Seeds the replay slot, so getValue finds an item from the start.
        tryEmit(initial);
    }

    @Override
    public Object getValue() {
        List items = getItems();
        return items.get(items.size() - 1);
    }

    public void increment(int delta) {
        synchronized (lock) {
            // The lock makes read, add and emit one step. From 2, two concurrent increment(1)
            // calls give 4, not 3.
            tryEmit((Integer) getValue() + delta);
        }
    }
}
