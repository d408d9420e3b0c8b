package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Base class for suspend lambdas; renders like a lambda while it has no completion.
 */
public abstract class SuspendLambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
    /**
     * Prints as a lambda until a completion is attached; unlike the restricted variant, subclasses
     * may still override this.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
