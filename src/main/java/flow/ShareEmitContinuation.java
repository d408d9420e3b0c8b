/*
 * Suspended state for SharedCollector.emit. On resume it stores the value, sets the sign bit of
 * label and calls emit again on the same collector with a null value.
 */
package flow;

import coroutines.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ShareEmitContinuation extends ContinuationImpl {

    public ShareEmitContinuation(SharedCollector collector, Continuation continuation) {
        super(continuation);
        this.sharedFlow = collector;
    }

    public int label;
    public Object result;
    public final SharedCollector sharedFlow;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sharedFlow.emit(null, this);
    }
}
