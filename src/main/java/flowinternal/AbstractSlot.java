package flowinternal;

import kotlin.coroutines.Continuation;

/**
 * One collector's place in a shared flow.
 */
public abstract class AbstractSlot {
    /**
     * Takes the slot for a new collector; false when it is already in use.
     */
    public abstract boolean allocate(AbstractSharedFlow owner);

    /**
     * Frees the slot; returns the suspended emitters the caller must resume.
     */
    public abstract Continuation[] free(AbstractSharedFlow owner);
}
