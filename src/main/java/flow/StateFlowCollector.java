/*
 * Collector that also exposes items and adds reset plus a tryEmit that takes no continuation.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface StateFlowCollector extends ListFlow, FlowCollector {
    void reset();
    boolean tryEmit(Object value);
    @Override
    Object emit(Object value, Continuation continuation);

}
