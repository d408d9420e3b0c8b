/*
 * Slots live in an array that starts at two entries, doubles when every slot is taken and is
 * scanned round robin from nextIndex. nCollectors changes under the lock. The subscription count
 * flow, once created, is adjusted after the lock is released, and freeSlot resumes the emitters
 * that the slot hands back, also outside the lock.
 */
package flowinternal;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Base of a shared flow: keeps one slot per collector and counts the collectors.
 */
public abstract class AbstractSharedFlow {
    private AbstractSlot[] slots;
    protected int nCollectors;
    private int nextIndex;
    private SubscriptionCount subscriptionCount;

    protected abstract AbstractSlot createSlot();

    /**
     * The number of collectors as a flow; created on the first call and kept up to date after.
     */
    public final SubscriptionCount getSubscriptionCount() {
        synchronized (this) {
            if (subscriptionCount == null) {
                // Seeded with the current nCollectors so it starts in step; allocateSlot and
                // freeSlot then adjust it by one.
                subscriptionCount = new SubscriptionCount(nCollectors);
            }
            return subscriptionCount;
        }
    }

    /**
     * Slots made so far, taken or free; read under this flow's lock.
     */
    protected final AbstractSlot[] slots() {
        return slots == null ? new AbstractSlot[0] : slots;
    }

    protected final AbstractSlot allocateSlot() {
        AbstractSlot slot;
        SubscriptionCount count;
        synchronized (this) {
            if (slots == null) {
                // The first collector creates an array of two slots.
                slots = new AbstractSlot[2];
            } else if (nCollectors >= slots.length) {
                // Example: two collectors hold both slots of a 2-entry array, so the third doubles
                // it to 4 and the old slots keep their places.
                slots = Arrays.copyOf(slots, slots.length * 2);
            }
            int index = nextIndex;
            // Starting at nextIndex and wrapping around, slots are created lazily and offered in
            // turn until one accepts the collector.
            while (true) {
                slot = slots[index];
                if (slot == null) {
                    slot = createSlot();
                    slots[index] = slot;
                }
                index = (index + 1) % slots.length;
                if (slot.allocate(this)) {
                    break;
                }
            }
            // The next search starts just after the slot taken, spreading collectors over the
            // array.
            nextIndex = index;
            nCollectors++;
            count = subscriptionCount;
        }
        // The count is read under the lock but incremented after it, so its collectors never run
        // while this flow is locked.
        if (count != null) {
            count.increment(1);
        }
        return slot;
    }

    protected final void freeSlot(AbstractSlot slot) {
        Continuation[] resumes;
        SubscriptionCount count;
        synchronized (this) {
            nCollectors--;
            if (nCollectors == 0) {
                // With no collectors left, the next search starts again at slot 0.
                nextIndex = 0;
            }
            resumes = slot.free(this);
            count = subscriptionCount;
        }
        // Emitters freed by the slot are resumed only after the lock is released.
        for (Continuation emitter : resumes) {
            emitter.resumeWith(Unit.INSTANCE);
        }
        if (count != null) {
            count.increment(-1);
        }
    }
}
