/*
 * Receiver of flow values, each delivered through a suspending emit call.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
