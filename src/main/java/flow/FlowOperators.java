/*
 * Holds three flow helpers. catchFlow runs a catch action, and emitAll drains a channel into a
 * collector. Both keep their progress in a frame whose label says where to resume after
 * suspending. fuseFlow instead wraps kotlinx's buffer and flowOn, adapting this package's Flow in
 * both directions.
 */
package flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Flow operators written in continuation-passing style; each re-enters from its saved frame.
 */
public final class FlowOperators {
    private FlowOperators() {
    }

    /**
     * Hands what upstream threw to the catch action, with the collector so that it can emit a
     * fallback; when the action fails with another exception, the upstream cause is added to it
     * as suppressed.
     */
    public static Object catchFlow(FlowCollector collector, Function3 action, Throwable cause, Continuation continuation) {
        CatchContinuation frame;
        // A set sign bit marks a frame being resumed here, and clearing it restores the label.
        if (continuation instanceof CatchContinuation
                && (((CatchContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CatchContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CatchContinuation(continuation);
        }
        try {
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(frame.result);
                    // The cause is kept in the frame so that the catch block can reach it after a
                    // resume.
                    frame.cause = cause;
                    frame.label = 1;
                    // The action may emit through the collector, and if it suspends the marker
                    // goes up.
                    if (action.invoke(collector, cause, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                    break;
                case 1:
                    // This rethrows a failure of the resumed action, which the catch block then
                    // handles.
                    ResultKt.throwOnFailure(frame.result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Throwable failure) {
            // The identity check skips the case where the action rethrew the same cause, since a
            // throwable cannot suppress itself.
            if (frame.cause != null && frame.cause != failure) {
                failure.addSuppressed(frame.cause);
            }
            throw failure;
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits every element of the channel into the collector; with consume, the channel is
     * cancelled once this ends, however it ends.
     */
    public static Object emitAll(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        NestedCollectContinuation frame;
        if (continuation instanceof NestedCollectContinuation
                && (((NestedCollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (NestedCollectContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new NestedCollectContinuation(continuation);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only the first entry stores the arguments. Resumed entries use the frame's saved copies.
        if (frame.label == 0) {
            ResultKt.throwOnFailure(frame.result);
            frame.nestedCollector = collector;
            frame.stateFlow = channel;
            frame.isShared = consume;
        }
        try {
            Object hasNext;
            switch (frame.label) {
                case 0:
                    // This throws CancellationException if the job is already cancelled, before
                    // the iterator is taken.
                    JobKt.ensureActive(frame.getContext());
                    frame.stateValue = channel.iterator();
                    frame.label = 1;
                    // hasNext may suspend and return the marker. Otherwise it returns a Boolean.
                    hasNext = frame.stateValue.hasNext(frame);
                    break;
                case 1:
                    ResultKt.throwOnFailure(frame.result);
                    // When resumed at label 1, the result is the hasNext answer.
                    hasNext = frame.result;
                    break;
                case 2:
                    ResultKt.throwOnFailure(frame.result);
                    // After an emit resumes, the next element is requested.
                    frame.label = 1;
                    hasNext = frame.stateValue.hasNext(frame);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // The loop runs until hasNext suspends or returns false, and emits one element each
            // pass.
            while (hasNext != suspended && (Boolean) hasNext) {
                ChannelIterator iterator = frame.stateValue;
                // Label 2 makes a resume after this emit ask for the next element.
                frame.label = 2;
                if (frame.nestedCollector.emit(iterator.next(), frame) == suspended) {
                    return suspended;
                }
                frame.label = 1;
                hasNext = iterator.hasNext(frame);
            }
            // When suspended, this returns without cancelling. The channel stays open until the
            // frame is resumed.
            if (hasNext == suspended) {
                return suspended;
            }
        } catch (Throwable failure) {
            // With consume set, the channel is cancelled with the failure before rethrowing.
            if (frame.isShared) {
                ChannelsKt.cancelConsumed(frame.stateFlow, failure);
            }
            throw failure;
        }
        if (frame.isShared) {
            // On normal completion, the channel is cancelled with a null cause.
            ChannelsKt.cancelConsumed(frame.stateFlow, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * The flow collected through a buffer of the given capacity and overflow, with the upstream
     * running in the given context; kotlinx's channel flow does the work.
     */
    public static Flow fuseFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow overflow) {
        // Adapts the given flow to a kotlinx Flow by forwarding each emit.
        kotlinx.coroutines.flow.Flow upstream = (collector, continuation) -> flow.collect(collector::emit, continuation);
        // The buffer comes first and flowOn second, so the upstream runs in the context while
        // values pass through a channel of that capacity and overflow policy.
        kotlinx.coroutines.flow.Flow fused = FlowKt.flowOn(FlowKt.buffer(upstream, capacity, overflow), context);
        // Adapts the fused kotlinx flow back to this package's Flow.
        return (collector, continuation) -> fused.collect(collector::emit, continuation);
    }
}
