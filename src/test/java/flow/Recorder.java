package flow;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/** Test collector: records values; while held, each emit suspends until release(). */
final class Recorder implements FlowCollector {
    final List<Object> values = new ArrayList<>();
    boolean hold;
    private Continuation waiting;

    @Override
    public synchronized Object emit(Object value, Continuation continuation) {
        values.add(value);
        notifyAll();
        if (!hold) {
            return Unit.INSTANCE;
        }
        waiting = continuation;
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    void release() {
        Continuation continuation = waiting;
        waiting = null;
        continuation.resumeWith(Unit.INSTANCE);
    }

    synchronized List<Object> await(int size) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (values.size() < size && System.currentTimeMillis() < deadline) {
            wait(deadline - System.currentTimeMillis());
        }
        return new ArrayList<>(values);
    }

    /** Starts the block in the test thread; resumed work runs where it is resumed. */
    static Job launch(Function2<Object, Object, Object> block) {
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, (Function2) block);
    }

    /** A cold flow of the values. */
    static Flow flowOf(Object... values) {
        return (collector, continuation) ->
                kotlinx.coroutines.flow.FlowKt.flowOf(values).collect(collector::emit, continuation);
    }
}
