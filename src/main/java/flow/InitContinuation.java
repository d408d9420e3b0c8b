/*
 * Suspended state for running a SuspendingTask. When resumed, it records the value, sets the sign
 * bit of label and calls run on the task with argument 0 and itself.
 */
package flow;

import composeops.SuspendingTask;

import coroutines.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class InitContinuation extends ContinuationImpl {
    public final SuspendingTask initializer;
    public InitContinuation(SuspendingTask initialValue, Continuation continuation) {
        super(continuation);
        this.initializer = initialValue;
    }

    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.initializer.run(0, this);
    }
}
