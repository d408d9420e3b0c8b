package flow;

import flowinternal.AbstractSharedFlow;
import flowinternal.AbstractSlot;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A hot flow that hands every emitted value to each of its collectors and replays the last
 * replay values to a new one. Values are numbered from 0; the buffer holds those from head on,
 * and its last entries belong to emitters suspended until the slowest collector makes room.
 */
public class SharedFlowImpl extends AbstractSharedFlow implements StateFlowCollector {
    /**
     * A shared empty array, used both for toArray and for "nobody to resume".
     */
    private static final Continuation[] NONE = new Continuation[0];
    /** What tryTakeValue returns when the collector has read everything. */
    private static final Object NO_VALUE = new Object();

    public final int replay;
    public final int bufferCapacity;
    public final BufferOverflow onBufferOverflow;
    /**
     * Entry i holds value number head + i.
     */
    private final ArrayList<Object> buffer = new ArrayList<>();
    /**
     * Oldest first; the k-th emitter owns the k-th of the last emitters.size() buffer entries.
     */
    private final ArrayList<Continuation> emitters = new ArrayList<>();
    private long head;
    /**
     * The first value a new collector is given.
     */
    public long replayIndex;
    /**
     * Index of the slowest collector, or end() when there are none.
     */
    public long minCollectorIndex;

    public SharedFlowImpl(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        this.replay = replay;
        this.bufferCapacity = replay + extraBufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    protected AbstractSlot createSlot() {
        return new SlotAllocator();
    }

    private long end() {
        return head + buffer.size();
    }

    /** End of the accepted values, before those of suspended emitters. */
    private long bufferEnd() {
        // Example: head 10, 5 entries, 2 emitters: end() is 15, bufferEnd() is 13.
        return end() - emitters.size();
    }

    @Override
    public List getItems() {
        synchronized (this) {
            // Copied under the lock; values of suspended emitters are left out.
            return new ArrayList<>(buffer.subList((int) (replayIndex - head), (int) (bufferEnd() - head)));
        }
    }

    @Override
    public void reset() {
        synchronized (this) {
            // The replay moves past every accepted value; dropConsumed frees them unless a
            // collector still needs them.
            replayIndex = bufferEnd();
            dropConsumed();
        }
    }

    @Override
    public boolean tryEmit(Object value) {
        Continuation[] resumes;
        synchronized (this) {
            if (!tryEmitLocked(value)) {
                return false;
            }
            // Collectors are resumed only after the lock is released, so their code never runs
            // under it.
            resumes = takeWaitingCollectors();
        }
        resumeAll(resumes);
        return true;
    }

    /**
     * Suspends, with the value queued for the collectors, while the slowest collector leaves no
     * room in the buffer.
     */
    @Override
    public Object emit(Object value, Continuation continuation) {
        // Fast path that needs no continuation.
        if (tryEmit(value)) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl emitter = new CancellableContinuationImpl(intercepted(continuation), 1);
        emitter.initCancellability();
        Continuation[] resumes;
        synchronized (this) {
            // Tried again under the lock, since room may have appeared after the first try.
            if (tryEmitLocked(value)) {
                emitter.resumeWith(Unit.INSTANCE);
            } else {
                buffer.add(value);
                emitters.add(emitter);
            }
            // The queued value already counts toward end(), so waiting collectors can read it
            // before its emitter is resumed.
            resumes = takeWaitingCollectors();
        }
        resumeAll(resumes);
        return emitter.getResult();
    }

    private boolean tryEmitLocked(Object value) {
        // With no collectors an emit never suspends or drops for overflow; with replay 0 the value
        // is simply discarded.
        if (nCollectors == 0) {
            // Nobody to wait for: only the replay is kept.
            if (replay > 0) {
                buffer.add(value);
                // Example: replay 2, bufferEnd() 7: replayIndex becomes at least 5.
                replayIndex = Math.max(replayIndex, bufferEnd() - replay);
                // No collector holds values back, so dropConsumed can free everything before
                // replayIndex.
                minCollectorIndex = end();
                dropConsumed();
            }
            return true;
        }
        // Example: capacity 3, bufferEnd() 8, slowest collector at 5: 8 - 5 = 3 means full.
        boolean full = bufferEnd() - minCollectorIndex >= bufferCapacity;
        if (full && onBufferOverflow == BufferOverflow.SUSPEND) {
            return false;
        }
        if (full && onBufferOverflow == BufferOverflow.DROP_LATEST) {
            // The new value is discarded but reported as emitted.
            return true;
        }
        buffer.add(value);
        if (full) {
            // DROP_OLDEST: slow collectors skip the oldest value.
            long newMin = bufferEnd() - bufferCapacity;
            for (AbstractSlot each : slots()) {
                SlotAllocator slot = (SlotAllocator) each;
                // Slots with a negative index are skipped.
                if (slot != null && slot.index >= 0 && slot.index < newMin) {
                    slot.index = newMin;
                }
            }
            minCollectorIndex = newMin;
        }
        replayIndex = Math.max(replayIndex, bufferEnd() - replay);
        dropConsumed();
        return true;
    }

    /** Forgets values that neither the replay nor any collector still needs. */
    private void dropConsumed() {
        long newHead = Math.min(replayIndex, minCollectorIndex);
        // Entries owned by suspended emitters are never removed, even when newHead lies past them.
        while (head < newHead && buffer.size() > emitters.size()) {
            buffer.remove(0);
            head++;
        }
    }

    /** Collectors waiting for a value that is there now; their waits are cleared. */
    private Continuation[] takeWaitingCollectors() {
        ArrayList<Continuation> waiting = new ArrayList<>();
        for (AbstractSlot each : slots()) {
            SlotAllocator slot = (SlotAllocator) each;
            // Only collectors with a value left to read are taken; each wait is cleared so it is
            // resumed once.
            if (slot != null && slot.slot != null && slot.index >= 0 && slot.index < end()) {
                waiting.add(slot.slot);
                slot.slot = null;
            }
        }
        return waiting.toArray(NONE);
    }

    /**
     * The frame wrapped by its dispatcher: kotlin intercepts only its own frames, so the project's
     * coroutines.internal frames intercept themselves.
     */
    private static Continuation intercepted(Continuation continuation) {
        return continuation instanceof coroutines.internal.ContinuationImpl
                ? ((coroutines.internal.ContinuationImpl) continuation).intercepted()
                : IntrinsicsKt.intercepted(continuation);
    }

    private static void resumeAll(Continuation[] continuations) {
        for (Continuation continuation : continuations) {
            continuation.resumeWith(Unit.INSTANCE);
        }
    }

    /**
     * Called when the collector at oldIndex moved on or left: finds the new slowest collector and
     * returns the emitters that now have room, to be resumed outside the lock.
     */
    public Continuation[] freeIndex(long oldIndex) {
        // Only the slowest collector moving can raise the minimum.
        if (oldIndex > minCollectorIndex) {
            return NONE;
        }
        long newMin = Long.MAX_VALUE;
        for (AbstractSlot each : slots()) {
            SlotAllocator slot = (SlotAllocator) each;
            if (slot != null && slot.index >= 0) {
                newMin = Math.min(newMin, slot.index);
            }
        }
        // With no collectors left, the minimum follows end() so nothing is kept for them.
        minCollectorIndex = newMin == Long.MAX_VALUE ? end() : newMin;
        ArrayList<Continuation> accepted = new ArrayList<>();
        // Emitters are accepted oldest first while there is room; each accepted value joins
        // bufferEnd().
        while (!emitters.isEmpty() && bufferEnd() - minCollectorIndex < bufferCapacity) {
            accepted.add(emitters.remove(0));
        }
        // The replay window moves to cover the newly accepted values.
        replayIndex = Math.max(replayIndex, bufferEnd() - replay);
        dropConsumed();
        return accepted.toArray(NONE);
    }

    /** The slot's next value, or NO_VALUE when it has read everything. */
    private Object tryTakeValue(SlotAllocator slot) {
        Object value;
        Continuation[] resumes;
        synchronized (this) {
            long index = slot.index;
            if (index >= end()) {
                return NO_VALUE;
            }
            value = buffer.get((int) (index - head));
            // Advanced before freeIndex so the new minimum counts this slot's new index.
            slot.index = index + 1;
            resumes = freeIndex(index);
        }
        resumeAll(resumes);
        return value;
    }

    /** Suspends the collector until a value past its index is there. */
    private Object awaitValue(SlotAllocator slot, Continuation continuation) {
        CancellableContinuationImpl waiter = new CancellableContinuationImpl(intercepted(continuation), 1);
        waiter.initCancellability();
        synchronized (this) {
            // Checked again under the lock: a value emitted after tryTakeValue returned NO_VALUE
            // would otherwise be missed.
            if (slot.index < end()) {
                waiter.resumeWith(Unit.INSTANCE);
            } else {
                slot.slot = (CancellableContinuation) waiter;
            }
        }
        return waiter.getResult();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return collectImpl(this, collector, continuation);
    }

    /**
     * Takes a slot and hands the collector each value from the replay on; it never returns
     * normally, and frees the slot when collection ends by an exception or cancellation.
     */
    public static Object collectImpl(SharedFlowImpl flow, FlowCollector collector, Continuation continuation) {
        CollectLatestContinuation frame;
        if (continuation instanceof CollectLatestContinuation
                && (((CollectLatestContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectLatestContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectLatestContinuation(flow, continuation);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        try {
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(frame.result);
                    frame.flow = flow;
                    frame.collector = collector;
                    frame.slot = (SlotAllocator) flow.allocateSlot();
                    // Checked before every delivery, so a cancelled collector gets no more values
                    // even when nothing suspends it.
                    frame.job = frame.getContext().get(Job.Key);
                    break;
                case 1:
                case 2:
                    ResultKt.throwOnFailure(frame.result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            while (true) {
                Object value = frame.flow.tryTakeValue(frame.slot);
                if (value == NO_VALUE) {
                    // Labels 1 and 2 both resume into the loop, which takes the next value afresh.
                    frame.label = 1;
                    if (frame.flow.awaitValue(frame.slot, frame) == suspended) {
                        return suspended;
                    }
                    continue;
                }
                if (frame.job != null) {
                    JobKt.ensureActive(frame.job);
                }
                frame.label = 2;
                if (frame.collector.emit(value, frame) == suspended) {
                    return suspended;
                }
            }
        } catch (Throwable failure) {
            // The slot is null when allocateSlot failed; it is freed only here, since the loop
            // never exits normally.
            if (frame.slot != null) {
                frame.flow.freeSlot(frame.slot);
            }
            throw failure;
        }
    }
}
