/*
 * Runs the runInIsolation body as a hand-written state machine: invokeSuspend dispatches on label,
 * and each step that suspends returns COROUTINE_SUSPENDED and resumes here at the next label.
 * invoke builds a fresh frame holding the scope's Job. The RunnerHolder taken from runner.fd
 * decides through tryEnqueue whether the block runs, and once the block has run, finish calls
 * onFinish before any stored failure is rethrown.
 */
package app.sentry.adapter

import coroutines.internal.SuspendLambdaImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The body runInIsolation runs inside its coroutine scope, as a resumable frame: label 0 asks the
 * runner's holder for a turn, label 1 runs the block if granted, label 2 releases the turn.
 */
class IsolatedRunBlock(
    private val runner: DispatchAdapter,
    private val priority: Int,
    private val block: IsolatedTask,
    completion: Continuation<Any?>?,
) : SuspendLambdaImpl(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label = 0
    private var job: Job? = null
    private var failure: Throwable? = null

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val frame = IsolatedRunBlock(runner, priority, block, completion)
        // The holder records and cancels this Job, so a scope without one fails here with
        // IllegalStateException.
        frame.job = checkNotNull(scope.coroutineContext[Job]) { "coroutineScope should have a job" }
        return frame.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                val holder = runner.fd as RunnerHolder
                val myJob = job!!
                val enqueue: suspend () -> Boolean = { holder.tryEnqueue(priority, myJob) }
                val granted = enqueue.startCoroutineUninterceptedOrReturn(this)
                if (granted === COROUTINE_SUSPENDED) return granted
                // False means a block of equal or higher priority holds the turn; this one returns
                // without running or calling onFinish.
                return if (granted == true) runBlock() else Unit
            }
            1 -> return if (result.getOrThrow() == true) runBlock() else Unit
            2 -> {
                // The block finished after suspending; its failure is kept so the turn is released
                // before it is rethrown.
                failure = result.exceptionOrNull()
                return finish()
            }
            else -> {
                result.getOrThrow()
                failure?.let { throw it }
                return Unit
            }
        }
    }

    /** Runs the block; a failure thrown at once is kept and rethrown after the turn is released. */
    private fun runBlock(): Any? {
        label = 2
        val body: suspend () -> Unit = { block.run() }
        val outcome = try {
            body.startCoroutineUninterceptedOrReturn(this)
        } catch (e: Throwable) {
            failure = e
            Unit
        }
        if (outcome === COROUTINE_SUSPENDED) return outcome
        return finish()
    }

    private fun finish(): Any? {
        label = 3
        // onFinish clears the holder only if this job is still current, leaving a newer job in
        // place.
        val release: suspend () -> Unit = { (runner.fd as RunnerHolder).onFinish(job!!) }
        val outcome = release.startCoroutineUninterceptedOrReturn(this)
        if (outcome === COROUTINE_SUSPENDED) return outcome
        failure?.let { throw it }
        return Unit
    }
}
