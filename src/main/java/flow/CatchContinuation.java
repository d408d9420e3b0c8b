/*
 * Holds the suspended state of FlowOperators.catchFlow: the resume value, the step label and the
 * caught cause. When resumed, it re-enters catchFlow with itself as the only carrier of state.
 */
package flow;

import coroutines.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CatchContinuation extends ContinuationImpl {
    public CatchContinuation(Continuation continuation) {
        super(continuation);
    }
    public Object result;
    public int label;
    public Throwable cause;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowOperators.catchFlow(null, null, null, this);
    }
}
