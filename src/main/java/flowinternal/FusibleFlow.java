package flowinternal;

import flow.Flow;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A flow that can be fused with a following buffer or context change.
 */
public interface FusibleFlow extends Flow {
    /**
     * Returns a flow with this one's items under the given context, capacity and overflow policy.
     */
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow overflow);
}
