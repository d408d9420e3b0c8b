package io.sentry.config;

import coroutinecore.ScopeCoroutine;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine starters, and the emoji font load state: the font once loaded, or why loading failed.
 */
public class a_2 {
    /**
     * Volatile, so a font or failure set on a loading thread is seen by readers on other threads.
     */
    public volatile byte[] font;
    public volatile Throwable failure;

    /**
     * Runs the block at once in the caller's thread, with the scope as its completion; returns
     * its result, or COROUTINE_SUSPENDED while the block or the scope's children still run.
     */
    public static Object E(ScopeCoroutine coroutine, Object receiver, Function2 block) {
        Object result;
        try {
            result = block.invoke(receiver, coroutine);
        } catch (Throwable failure) {
            // A throw becomes a failure result, so it reaches the coroutine through resumeWith
            // rather than the caller.
            result = ResultKt.createFailure(failure);
        }
        // A suspended block resumes the coroutine itself later; resuming here as well would
        // complete it twice.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            coroutine.resumeWith(result);
        }
        return coroutine.resultOrSuspend();
    }

    public void onLoaded(byte[] loaded) {
        font = loaded;
    }

    /** Records that loading failed. */
    public void z(Throwable t) {
        failure = t;
    }

    /** The destination a graph starts at, following nested graphs down to a plain destination. */
    public static b4.NavDestination p(b4.NavGraph graph) {
        b4.NavDestination node = graph;
        // Each nested graph is replaced by its start destination until a plain destination
        // remains.
        while (node instanceof b4.NavGraph) {
            b4.NavGraph nested = (b4.NavGraph) node;
            node = nested.nodes.get(nested.startId);
        }
        return node;
    }
}
