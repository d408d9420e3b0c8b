/*
 * Suspended state for FilterCollector.emit. Resuming stores the value, sets the sign bit of label
 * and calls emit again on the same collector, passing null as the value so only this continuation
 * carries state.
 */
package flow;

import coroutines.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FilterEmitContinuation extends ContinuationImpl {

    public final FilterCollector outer;

    // continuation usata dalla funzione a cui appartiene
    public FilterEmitContinuation(FilterCollector collector, Continuation continuation) {
        super(continuation);
        this.outer = collector;
    }

    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
