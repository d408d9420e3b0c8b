/*
 * Collects the subscription count with a SharedCollector of kind 1 that wraps the downstream
 * collector, so each count becomes a START or STOP emitted into it. collect finishes only when the
 * count flow's own collect returns, and a suspended collect resumes in case 1, which just checks
 * the result. The frame is reused only when its label has the sign bit set, which marks a resume.
 */
package flow;

import flowinternal.SubscriptionCount;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * The command flow of WhileSubscribedStrategy: turns each subscription count into a distinct
 * START or STOP for the collector.
 */
public final class TransformingFlow implements Flow {
    public final SubscriptionCount subscriptionCount;
    public final long stopTimeout;

    public TransformingFlow(SubscriptionCount subscriptionCount, long stopTimeout) {
        this.subscriptionCount = subscriptionCount;
        this.stopTimeout = stopTimeout;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        ZipCollectContinuation frame;
        if (continuation instanceof ZipCollectContinuation
                && (((ZipCollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ZipCollectContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ZipCollectContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.collector = collector;
                // Set before collecting so that a resume after suspension lands in case 1.
                frame.label = 1;
                // A new SharedCollector per collect gives every collection its own last command,
                // starting from STOP.
                SharedCollector commands = new SharedCollector(1, collector, stopTimeout, subscriptionCount);
                Object outcome = subscriptionCount.collect(commands, frame);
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
