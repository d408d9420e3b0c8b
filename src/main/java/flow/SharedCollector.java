/*
 * Each emit is routed by kind to one of two suspendable paths, each with its own continuation
 * frame class. On entry a frame is reused only when it is that path's own frame and its label has
 * the sign bit set, which marks a resume; the bit is cleared before the switch. The command path
 * keeps last across calls, so repeated or leading commands are suppressed for the life of this
 * collector.
 */
package flow;

import flowinternal.SubscriptionCount;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.DelayKt;

/**
 * Kind 0 emits each upstream value into a shared flow (the downstream), suspending while that
 * flow has no room. Kind 1 turns subscription counts into sharing commands: START when the count
 * is above 0, STOP once it has stayed 0 for stopTimeout ms; a command equal to the last one, or a
 * first STOP, is not sent.
 */
public final class SharedCollector implements FlowCollector {
    public final int kind;
    public final FlowCollector downstream;
    public final long stopTimeout;
    public final SubscriptionCount subscriptionCount;
    /**
     * Starting at STOP makes a 0 count before any START return at once, with no delay; last
     * changes only when a command is actually sent.
     */
    private SharingCommand last = SharingCommand.STOP;

    public SharedCollector(int kind, FlowCollector downstream, long stopTimeout, SubscriptionCount subscriptionCount) {
        this.kind = kind;
        this.downstream = downstream;
        this.stopTimeout = stopTimeout;
        this.subscriptionCount = subscriptionCount;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Any kind other than 1 takes the sharing path.
        return kind == 1 ? emitCommand(value, continuation) : share(value, continuation);
    }

    private Object share(Object value, Continuation continuation) {
        ShareEmitContinuation frame;
        // Subtracting MIN_VALUE clears the sign bit and leaves the plain step number; otherwise a
        // new frame wraps the caller's continuation.
        if (continuation instanceof ShareEmitContinuation
                && (((ShareEmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ShareEmitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ShareEmitContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // Set before the emit so that a resume after suspension goes to case 1.
                frame.label = 1;
                Object outcome = downstream.emit(value, frame);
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

    private Object emitCommand(Object count, Continuation continuation) {
        SharedEmitContinuation frame;
        if (continuation instanceof SharedEmitContinuation
                && (((SharedEmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SharedEmitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SharedEmitContinuation(this, continuation);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        SharingCommand command;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // Example with last STOP: counts 0, 1, 0 give nothing, then START, then after
                // stopTimeout ms STOP, provided the count is still 0.
                if ((Integer) count > 0) {
                    command = SharingCommand.START;
                    break;
                }
                if (last == SharingCommand.STOP) {
                    return Unit.INSTANCE;
                }
                frame.label = 1;
                if (DelayKt.delay(stopTimeout, frame) == suspended) {
                    return suspended;
                }
                // fall through: the timeout passed at once
            case 1:
                ResultKt.throwOnFailure(frame.result);
                // Reads the current count, not the one that started the wait, so a subscriber that
                // arrived during the delay cancels the STOP.
                if ((Integer) subscriptionCount.getValue() > 0) {
                    // Subscribed again meanwhile: START still stands.
                    return Unit.INSTANCE;
                }
                command = SharingCommand.STOP;
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Consecutive counts such as 1 then 2 both map to START, and this check sends it only
        // once.
        if (command == last) {
            return Unit.INSTANCE;
        }
        // Recorded before the emit, so the command counts as sent even if the emit suspends.
        last = command;
        frame.label = 2;
        Object outcome = downstream.emit(command, frame);
        return outcome == suspended ? outcome : Unit.INSTANCE;
    }
}
