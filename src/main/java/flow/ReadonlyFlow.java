/*
 * Read-only view over a SharedFlowImpl. Items and collection are forwarded to the source, and
 * fusion goes through FlowOperators.fuseFlow with this wrapper rather than the source. The type
 * itself offers no emitting methods.
 */
package flow;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import flowinternal.FusibleFlow;

import java.util.List;

public final class ReadonlyFlow implements ListFlow, Flow, FusibleFlow {
    public final ListFlow source;
    public ReadonlyFlow(SharedFlowImpl sharedFlow) {
        this.source = sharedFlow;
    }

    @Override
    public final List getItems() {
        return this.source.getItems();
    }

    @Override
    public final Flow fuse(CoroutineContext context, int capacity, BufferOverflow overflow) {
        return FlowOperators.fuseFlow(this, context, capacity, overflow);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return this.source.collect(flowCollector, continuation);
    }
}
