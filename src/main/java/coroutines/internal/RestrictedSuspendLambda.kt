package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base class for restricted suspend lambdas; renders like a lambda while it has no completion.
 */
public abstract class RestrictedSuspendLambda(
    public final override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationBase(completion), FunctionBase<Any?> {
    /**
     * With no completion this prints through Reflection as a lambda; once it has a completion it
     * prints as a continuation.
     */
    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
