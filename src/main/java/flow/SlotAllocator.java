/*
 * Collector slot for SharedFlowImpl. An index of -1 marks it free, and slot holds a waiting
 * continuation.
 */
package flow;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.coroutines.Continuation;

import flowinternal.AbstractSharedFlow;
import flowinternal.AbstractSlot;

public final class SlotAllocator extends AbstractSlot {
    public long index = -1L;
    public CancellableContinuation slot;

    @Override
    public final boolean allocate(AbstractSharedFlow owner) {
        boolean prendi;
        SharedFlowImpl sharedFlow = (SharedFlowImpl) owner;
        long st = this.index;
        if (st >= 0) {
            prendi = false;
        } else {
            long replayIndex = sharedFlow.replayIndex;
            if (replayIndex < sharedFlow.minCollectorIndex) {
                sharedFlow.minCollectorIndex = replayIndex;
            }
            this.index = replayIndex;
            prendi = true;
        }
        return prendi;
    }

    @Override
    public final Continuation[] free(AbstractSharedFlow owner) {
        SharedFlowImpl sharedFlow = (SharedFlowImpl) owner;
        // The old index is read before the reset so that freeIndex still receives it.
        long st = this.index;
        this.index = -1L;
        this.slot = null;
        return sharedFlow.freeIndex(st);
    }
}
