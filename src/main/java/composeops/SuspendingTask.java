/*
 * Collects an upstream flow into a shared state collector as a hand-written suspend state machine.
 * The frame's label records whether collection has started, so a resume after suspension continues
 * at label 1 and only checks for failure.
 */
package composeops;

import flow.Flow;
import flow.InitContinuation;
import flow.SharedCollector;
import flow.StateFlowCollector;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * The sharing work of a shared flow: collects the upstream into it until the upstream ends.
 */
public final class SuspendingTask {
    public final Flow upstream;
    public final StateFlowCollector shared;

    public SuspendingTask(Flow upstream, StateFlowCollector shared) {
        this.upstream = upstream;
        this.shared = shared;
    }

    /**
     * Mode 1 starts afresh, dropping the shared flow's replay first; mode 0 keeps it.
     */
    public Object run(int mode, Continuation continuation) {
        InitContinuation frame;
        // A resumed frame of this method has its sign bit set; clearing it restores the label,
        // while any other continuation gets a new frame wrapping it.
        if (continuation instanceof InitContinuation
                && (((InitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (InitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InitContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                if (mode == 1) {
                    shared.reset();
                }
                // The label is set before collecting so that a resume after suspension lands in
                // case 1.
                frame.label = 1;
                Object outcome = upstream.collect(new SharedCollector(0, shared, 0, null), frame);
                // When collection suspends, the marker is returned upward and the work finishes
                // when the frame resumes.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                break;
            case 1:
                // On resume, a failed collection is rethrown here.
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
