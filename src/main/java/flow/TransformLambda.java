/*
 * Calls the transform on the first two entries of the values array and emits the result to the
 * collector, suspending when that emit suspends. Each invoke creates a fresh step with the same
 * transform and arity, so collector, values and label belong to that one call. Entries past index
 * 1 are ignored, and an array shorter than two entries fails with an index error.
 */
package flow;

import coroutines.internal.SuspendLambdaImpl;
import functions.Transform;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

/**
 * The combine step of ZipFlow: emits the transform of the two latest values to the collector.
 */
public final class TransformLambda extends SuspendLambdaImpl implements Function3<Object, Object, Object, Object> {
    public final Transform transform;
    private FlowCollector collector;
    private Object[] values;
    private int label;

    public TransformLambda(Transform transform, Continuation completion, int arity) {
        super(arity, completion);
        this.transform = transform;
    }

    @Override
    public Object invoke(Object collector, Object values, Object completion) {
        // The new step reuses this instance's arity, so the lambda keeps the arity it was built
        // with.
        TransformLambda step = new TransformLambda(transform, (Continuation) completion, getArity());
        step.collector = (FlowCollector) collector;
        step.values = (Object[]) values;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // The transform runs before the emit; if it throws, nothing is emitted and the
                // label is already 1.
                Object outcome = collector.emit(transform.invoke(values[0], values[1]), this);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
