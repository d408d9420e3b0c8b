/*
 * Test collector that records every value and can suspend on each emit, plus helpers to launch a
 * coroutine that runs at once on the caller's thread and to adapt a library flow. Tests set hold,
 * start work through launch, then call release to resume each suspended emit in turn.
 */
package flow;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;

final class Recorder implements FlowCollector {
    final List<Object> values = new ArrayList<>();
    /**
     * While true, each emit records its value and then suspends until release.
     */
    boolean hold;
    /**
     * Continuation of the one suspended emit, or null when none is pending.
     */
    private Continuation waiting;

    @Override
    public Object emit(Object value, Continuation continuation) {
        values.add(value);
        if (!hold) {
            return Unit.INSTANCE;
        }
        // The continuation is kept so release can resume the emitter later.
        waiting = continuation;
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /**
     * A suspended emit must be pending; otherwise waiting is null and resumeWith throws
     * NullPointerException.
     */
    void release() {
        Continuation continuation = waiting;
        // Cleared before resuming, so a new suspension made during resumeWith is stored rather
        // than lost.
        waiting = null;
        continuation.resumeWith(Unit.INSTANCE);
    }

    /**
     * The unconfined dispatcher with UNDISPATCHED start runs block on this thread up to its first
     * suspension, so tests can assert right after launch.
     */
    static Job launch(Function2<Object, Continuation, Object> block) {
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, (Function2) block);
    }

    /**
     * Wraps the library's flowOf as this package's Flow, sending each value through the given
     * collector's emit.
     */
    static Flow flowOf(Object... values) {
        return (collector, continuation) ->
                kotlinx.coroutines.flow.FlowKt.flowOf(values).collect(collector::emit, continuation);
    }
}
