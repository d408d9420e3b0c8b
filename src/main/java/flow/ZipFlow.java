/*
 * Combines two flows through a transform. Collect hands both flows, an array factory, the wrapped
 * transform and the downstream collector to a CombineBlock. It then runs that block in a new scope
 * coroutine built from the caller's context and continuation.
 */
package flow;

import base.UnitResult;

import coroutinecore.ScopeCoroutine;

import kotlin.coroutines.Continuation;

import flowinternal.CombineBlock;

import functions.Transform;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import io.intercom.android.sdk.m5.conversation.ConversationViewModel$3$invokeSuspend$$inlined$filter$1;

public final class ZipFlow implements Flow {
    public final Flow first;
    public final Flow second;
    public final Transform transform;
    /**
     * The parameters are narrower types than the fields, which accept any Flow.
     */
    public ZipFlow(ConversationViewModel$3$invokeSuspend$$inlined$filter$1 first2, MutableSharedFlow second2, Transform transform2) {
        this.first = first2;
        this.second = second2;
        this.transform = transform2;
    }
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Flow[] flows = {this.first, this.second};
        ArrayFactory arrayFactory = ArrayFactory.INSTANCE;
        TransformLambda transformBlock = new TransformLambda(this.transform, null, 1);
        CombineBlock block = new CombineBlock(flows, arrayFactory, transformBlock, collector, null);
        ScopeCoroutine scope = new ScopeCoroutine(continuation.getContext(), continuation, 1);
        Object outcome = io.sentry.config.a_2.E(scope, scope, block);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        UnitResult unitResult = UnitResult.INSTANCE;
        // Any outcome other than COROUTINE_SUSPENDED is replaced by UnitResult, so callers see
        // either the suspension marker or the unit value, never the block's own result.
        if (outcome != suspended) {
            outcome = unitResult;
        }
        return outcome == suspended ? outcome : unitResult;
    }
}
