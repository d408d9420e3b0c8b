/*
 * Suspended state for TransformingFlow.collect, keeping the current value and collector. Resuming
 * records the result, sets the sign bit of label and calls collect again on the same flow.
 */
package flow;

import coroutines.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ZipCollectContinuation extends ContinuationImpl {

    public ZipCollectContinuation(TransformingFlow flow, Continuation continuation) {
        super(continuation);
        this.zipFlow = flow;
    }

    public int label;
    public Object value;
    public FlowCollector collector;
    public Object result;
    public final TransformingFlow zipFlow;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.zipFlow.collect(null, this);
    }
}
