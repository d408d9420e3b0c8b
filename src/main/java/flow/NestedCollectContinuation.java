/*
 * Keeps the channel, its iterator, a sharing flag and the target collector between suspensions of
 * FlowOperators.emitAll. On resume it re-enters emitAll with null and false arguments, leaving
 * this continuation as the only carrier of state.
 */
package flow;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;

import coroutines.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class NestedCollectContinuation extends ContinuationImpl  {
    public ReceiveChannel stateFlow;
    public ChannelIterator stateValue;
    public boolean isShared;
    public Object result;
    public int label;
    public FlowCollector nestedCollector;
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowOperators.emitAll(null, null, false, this);
    }
    public NestedCollectContinuation(Continuation continuation) {
        super(continuation);
    }
}
