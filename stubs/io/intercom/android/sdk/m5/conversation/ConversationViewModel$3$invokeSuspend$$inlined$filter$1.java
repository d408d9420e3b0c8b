// Stand-in for the Intercom Android SDK's compiler-generated filter flow of ConversationViewModel.
package io.intercom.android.sdk.m5.conversation;

import flow.FilterCollector;
import flow.Flow;
import flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The upstream flow, keeping only the values the predicate accepts.
 */
public final class ConversationViewModel$3$invokeSuspend$$inlined$filter$1 implements Flow {
    private final Flow upstream;
    private final Function1 predicate;

    public ConversationViewModel$3$invokeSuspend$$inlined$filter$1(Flow upstream, Function1 predicate) {
        this.upstream = upstream;
        this.predicate = predicate;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return upstream.collect(new FilterCollector(collector, predicate), continuation);
    }
}
