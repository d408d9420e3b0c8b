/*
 * Suspends until the subscription count flow reports a value above 0, then emits START to its
 * collector once and returns Unit. The count is collected with a collector that throws a private
 * CancellationException at the first positive count, and only that exact instance is swallowed, so
 * any other cancellation still propagates. The label keeps the step across suspensions: 0 starts
 * collecting, 1 resumes after the collect, 2 resumes after the emit.
 */
package flow;

import coroutines.internal.SuspendLambdaImpl;
import flowinternal.SubscriptionCount;
import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * The block of SharingStarted.Lazily: waits until the subscription count is above 0, then emits
 * START once and ends.
 */
public final class LazyStartBlock extends SuspendLambdaImpl implements Function2<Object, Object, Object> {
    public final SubscriptionCount subscriptionCount;
    private FlowCollector collector;
    private int label;
    /** Thrown by the count's collector to stop collecting at the first subscriber. */
    private final CancellationException subscribed = new CancellationException("subscribed");

    public LazyStartBlock(SubscriptionCount subscriptionCount, Continuation completion) {
        super(2, completion);
        this.subscriptionCount = subscriptionCount;
    }

    @Override
    public Object invoke(Object collector, Object completion) {
        // Each invoke builds a fresh block, so every run gets its own label and collector while
        // this instance only carries subscriptionCount.
        LazyStartBlock block = new LazyStartBlock(subscriptionCount, (Continuation) completion);
        block.collector = (FlowCollector) collector;
        return block.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label is set before collecting so that a resume after suspension lands in
                // case 1.
                label = 1;
                try {
                    FlowCollector firstSubscriber = (count, continuation) -> {
                        if ((Integer) count > 0) {
                            throw subscribed;
                        }
                        return Unit.INSTANCE;
                    };
                    if (subscriptionCount.collect(firstSubscriber, this) == suspended) {
                        return suspended;
                    }
                } catch (CancellationException stop) {
                    // Identity check: only the block's own marker means a subscriber appeared; any
                    // other cancellation is rethrown.
                    if (stop != subscribed) {
                        throw stop;
                    }
                }
                // If the count flow's collect returns without a positive count, execution still
                // goes on to emit START.
                break;
            case 1:
                try {
                    // When the collect suspended, the marker thrown later arrives as a failed
                    // result, so throwOnFailure rethrows it here and it is filtered as in case 0.
                    ResultKt.throwOnFailure(result);
                } catch (CancellationException stop) {
                    if (stop != subscribed) {
                        throw stop;
                    }
                }
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Set before emitting so that a resume after a suspended emit ends in case 2.
        label = 2;
        if (collector.emit(SharingCommand.START, this) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
