/*
 * Keeps the state of SharedFlowImpl.collectImpl across suspensions: the collector, the job, the
 * allocated slot and the step label, all for the same outer flow.
 */
package flow;

import coroutines.internal.ContinuationImpl;

import kotlinx.coroutines.Job;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectLatestContinuation extends ContinuationImpl
{
    public CollectLatestContinuation(SharedFlowImpl sharedFlow, Continuation continuation) {
        super(continuation);
        this.outer = sharedFlow;
    }

    public int label;
    public SharedFlowImpl flow;
    public FlowCollector collector;
    public Job job;
    public SlotAllocator slot;
    public Object result;
    public final SharedFlowImpl outer;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The result of collectImpl is discarded; this method reports COROUTINE_SUSPENDED to its
        // caller whatever happens.
        SharedFlowImpl.collectImpl(this.outer, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
