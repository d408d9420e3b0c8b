/*
 * Filters values before they reach the downstream collector, and can suspend while downstream
 * handles a value.
 */
package flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

/**
 * Passes on to the downstream collector only the values the predicate accepts.
 */
public final class FilterCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final Function1 predicate;

    public FilterCollector(FlowCollector downstream, Function1 predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        FilterEmitContinuation frame;
        // A set sign bit marks a frame being resumed into this method, and clearing it restores
        // the saved label.
        if (continuation instanceof FilterEmitContinuation
                && (((FilterEmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (FilterEmitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            // On a first call, the frame wraps the caller's continuation.
            frame = new FilterEmitContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // A predicate result that is not a Boolean throws when cast. A rejected value
                // returns without reaching downstream.
                if (!(Boolean) predicate.invoke(value)) {
                    return Unit.INSTANCE;
                }
                // The label is set before the call, so that a resume continues at case 1.
                frame.label = 1;
                Object outcome = downstream.emit(value, frame);
                // If downstream suspends, the marker goes up and the frame later resumes here.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                break;
            case 1:
                // An exception from the suspended downstream emit is rethrown here.
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                // No label other than 0 or 1 is ever written.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
