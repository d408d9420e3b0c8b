package coroutinecore;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Job;

/**
 * The coroutine that a flow's scoped work runs in: its children share its job, a failure goes
 * back to the caller rather than to the parent, and the caller is resumed only once the block and
 * every child are done.
 */
public final class ScopeCoroutine extends AbstractCoroutine<Object> {
    public final Continuation uCont;
    /** 1 resumes the caller through its dispatcher, cancellably; other modes resume in place. */
    public final int resumeMode;
    private Object outcome;
    private boolean finished;
    private boolean callerSuspended;

    public ScopeCoroutine(CoroutineContext context, Continuation uCont, int resumeMode) {
        // Initialises the parent job and starts active.
        super(context, true, true);
        this.uCont = uCont;
        this.resumeMode = resumeMode;
    }

    @Override
    protected boolean isScopedCoroutine() {
        // Scoped, so a child failure goes to this coroutine's caller, not up to the parent.
        return true;
    }

    @Override
    protected void onCompleted(Object value) {
        outcome = value;
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handled) {
        // Cancellation is kept as a failed result, so the caller gets the exception.
        outcome = ResultKt.createFailure(cause);
    }

    @Override
    protected void afterResume(Object state) {
        deliver();
    }

    @Override
    protected void afterCompletion(Object state) {
        deliver();
    }

    private void deliver() {
        // finished and callerSuspended share one lock so exactly one side resumes the caller:
        // deliver when the caller has suspended, else resultOrSuspend returns the outcome
        // directly.
        synchronized (this) {
            finished = true;
            if (!callerSuspended) {
                return;
            }
        }
        Object result = outcome;
        if (resumeMode != 1) {
            uCont.resumeWith(result);
            return;
        }
        Job callerJob = uCont.getContext().get(Job.Key);
        // A caller cancelled meanwhile gets its cancellation instead of the result.
        if (callerJob != null && !callerJob.isActive()) {
            result = ResultKt.createFailure(callerJob.getCancellationException());
        }
        // Dispatched through the caller's interceptor rather than resumed on this thread.
        IntrinsicsKt.intercepted(uCont).resumeWith(result);
    }

    /**
     * Called once the block has returned or suspended: the outcome when the scope is already done,
     * else COROUTINE_SUSPENDED, and the caller is resumed when it is.
     */
    public Object resultOrSuspend() {
        synchronized (this) {
            if (!finished) {
                callerSuspended = true;
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        // A failed outcome is rethrown to the caller.
        ResultKt.throwOnFailure(outcome);
        return outcome;
    }
}
