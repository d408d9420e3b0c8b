/*
 * Suspending source that pushes its values into the collector passed to collect.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface Flow {
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
