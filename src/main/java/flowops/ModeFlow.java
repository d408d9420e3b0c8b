/*
 * Collects in a single pass through a hand-written suspending state machine. On the first call it
 * stores the flow and the collector in a CollectContinuation frame, sets label 1, and then runs
 * the block or emits. If that call suspends, resumption comes back in case 1, which rethrows any
 * failure and otherwise returns Unit.
 */
package flowops;

import flow.CollectContinuation;
import flow.Flow;
import flow.FlowCollector;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * A small cold flow: kind 3 runs its value as a suspending block with the collector as receiver;
 * any other kind (2) emits its one value.
 */
public final class ModeFlow implements Flow {
    public final int kind;
    public final Object value;

    public ModeFlow(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        CollectContinuation frame;
        // A frame with the sign bit set in its label is this method's own frame being resumed.
        // Subtracting MIN_VALUE gets the saved label back: for example, MIN_VALUE + 1 becomes 1.
        if (continuation instanceof CollectContinuation
                && (((CollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.sharingFlow = this;
                frame.collector = collector;
                // The label is set before the call so that a suspended emit or block resumes into
                // case 1 and not case 0.
                frame.label = 1;
                Object outcome = kind == 3
                        ? ((Function2) value).invoke(collector, frame)
                        : collector.emit(value, frame);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
