/*
 * Saves the suspended state of ModeFlow.collect between steps. On resume it stores the value, sets
 * the sign bit of label and calls collect again on the same flow, with a null collector and itself
 * as state.
 */
package flow;

import coroutines.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import flowops.ModeFlow;

public final class CollectContinuation extends ContinuationImpl {

    public CollectContinuation(ModeFlow flow, Continuation continuation) {
        super(continuation);
        this.outer = flow;
    }

    public int label;
    public ModeFlow sharingFlow;
    public FlowCollector collector;
    public int index;
    public int labelStart;
    public Object result;
    public final ModeFlow outer;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
