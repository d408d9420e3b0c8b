/*
 * Read-only wrapper around a StateFlow. It forwards value, items and collection to the delegate
 * and shortcuts buffer fusion for some settings.
 */
package flow;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import flowinternal.FusibleFlow;

import java.util.List;

public final class ReadonlyStateFlow implements StateFlow, Flow, FusibleFlow {
    public final StateFlow delegate;
    public ReadonlyStateFlow(StateFlow stateFlow) {
        this.delegate = stateFlow;
    }
    @Override
    public final List getItems() {
        return this.delegate.getItems();
    }
    @Override
    public final Flow fuse(CoroutineContext context, int capacity, BufferOverflow overflow) {
        // Returns this unchanged when capacity is 0, 1 or -2 and overflow is DROP_OLDEST. For
        // example, capacity 1 with DROP_OLDEST keeps this wrapper, while capacity 2, capacity -1
        // or any other overflow goes through fuseFlow.
        return (capacity >= 0 && capacity < 2 || capacity == -2) && overflow == BufferOverflow.DROP_OLDEST ? this : FlowOperators.fuseFlow(this, context, capacity, overflow);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }
    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }
}
