/*
 * Performs one small deferred action, chosen by a case number fixed at construction, on a target
 * object with a payload object. run() casts both objects to the types that case expects, so a
 * mismatched target or payload fails with a cast exception inside run(). The capture-result cases
 * check that they run on the main thread. They then post a new TaskRunnable with a higher case
 * number to the callback dispatcher's executor, so the user callback runs on that executor. The
 * other cases feed observers and completers, run work under thread settings, settle one-shot
 * providers and update a stored user id.
 */
package app.dispatch3

import camera.CameraLog
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.os.Process
import android.os.StrictMode
import androidx.appcompat.widget.UserDetails
import androidx.lifecycle.MutableLiveData
import capture.CallbackDispatcher
import capture.CaptureQueue
import capture.CaptureRequest
import capture.RequestListener
import capture.TaskSource
import channel.ResultPoster
import checks.Checks
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.auth.n_2 as LiveDataHolder
import common.DeferredRunnable
import components.DeferredProvider
import components.ProviderSet
import concurrent.ResultTask
import concurrent.ThreadSettings
import display.LayoutInfo
import events.Event
import events.EventHandler
import futures.Completer
import hub.HubListener
import hub.ListenerHub
import inject.DeferredHandler
import inject.Provider
import launch.WorkLauncher
import layout.LayoutListenerWrapper
import reporting.ReportingCore
import reporting.ReportingSettings
import scheduling.TokenReleaser
import state.DataObserver
import state.FixedObservable
import state.ObservedResult
import state.ObserverAdapter
import state.StageObserver
import state.SurfaceHandle
import status.CancelledState
import tasks.PendingFuture
import text.TextUtil
import work.StartToken
import work.WorkRunner
import workers.WorkerPool
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Runs one of several small deferred actions, chosen by [caseId], on [target] with [payload].
 */
public class TaskRunnable(val target: Any?, val caseId: Int, val payload: Any?) : Runnable
{
        // The cases form one if-else chain tested in order, so each caseId runs exactly one
        // branch. Any number not matched by 0 to 28 falls to the final branch.
        override public fun run()
        {
                if (caseId == 0)
                        (payload as StageObserver).onStageUpdated(target as ImageStage)
                else if (caseId == 1)
                {
                        // Case 1 releases the target first and then the payload. The payload may
                        // be null, in which case the second release is skipped rather than
                        // failing.
                        val d: ReleasableResource = target as ReleasableResource

                        d.release()

                        val next: ReleasableResource? = payload as ReleasableResource?
                        if (next != null)
                                next.release()
                }
                else if (caseId == 2)
                        (payload as StageObserver).onStageUpdated(target as StreamStage)
                else if (caseId == 3)
                        (target as SurfaceHandler).onRequest(payload as SurfaceRequestInfo)
                else if (caseId == 4)
                        (target as ResultPoster).result.success(payload)
                else if (caseId == 5)
                {
                        // Case 5 handles a captured in-memory image. If the request was aborted,
                        // the image is closed here so it is not leaked. Otherwise the capture
                        // signal must already be done, the request is marked finished and the
                        // image goes to the dispatcher's executor.
                        val q: CaptureRequest = (target as RequestListener).request
                        Checks.checkMainThread()
                        val image: CapturedImage = payload as CapturedImage
                        if (q.aborted)
                                image.close()
                        else
                        {
                                // Throws IllegalStateException when the capture signal's future is
                                // not yet done, before anything is marked finished.
                                Checks.checkState("onImageCaptured() must be called before onFinalResult()",
                                                  q.captureSignal.future.isDone)
                                q.markCaptureFinished()
                                val dispatcher: CallbackDispatcher = q.dispatcher
                                dispatcher.executor.execute(DeferredRunnable(dispatcher, image))
                        }
                }
                else if (caseId == 6)
                {
                        // Case 6 is the saved-image path. Unlike case 5, an aborted request simply
                        // drops the payload, and on success the result is re-posted as case 12 on
                        // the dispatcher's executor.
                        val q: CaptureRequest = (target as RequestListener).request
                        Checks.checkMainThread()
                        if (!q.aborted)
                        {
                                Checks.checkState("onImageCaptured() must be called before onFinalResult()",
                                                  q.captureSignal.future.isDone)
                                q.markCaptureFinished()
                                val dispatcher: CallbackDispatcher = q.dispatcher
                                dispatcher.executor.execute(TaskRunnable(dispatcher, 12, payload as SavedImageResult))
                        }
                }
                else if (caseId == 7)
                {
                        // Case 7 forwards a postview bitmap as case 11. It neither checks the
                        // capture signal nor marks the request finished, so it can be posted
                        // before the final result.
                        val q: CaptureRequest = (target as RequestListener).request
                        Checks.checkMainThread()
                        if (!q.aborted)
                        {
                                val dispatcher: CallbackDispatcher = q.dispatcher
                                dispatcher.executor.execute(TaskRunnable(dispatcher, 11, payload as Bitmap))
                        }
                }
                else if (caseId == 8)
                {
                        // Case 8 reports a failure. After the same ordering check and finish
                        // marking as case 6, it posts case 10 so that onError runs on the
                        // dispatcher's executor.
                        val q: CaptureRequest = (target as RequestListener).request
                        Checks.checkMainThread()
                        if (!q.aborted)
                        {
                                Checks.checkState("onImageCaptured() must be called before onFinalResult()",
                                                  q.captureSignal.future.isDone)
                                q.markCaptureFinished()
                                Checks.checkMainThread()
                                val dispatcher: CallbackDispatcher = q.dispatcher
                                dispatcher.executor.execute(TaskRunnable(dispatcher, 10, payload as CaptureFailure))
                        }
                }
                else if (caseId == 9)
                {
                        val u: CaptureQueue = target as CaptureQueue
                        u.pendingRequests.remove(payload as CaptureRequest)
                }
                else if (caseId == 10)
                {
                        // Cases 10 to 12 are the runnables that cases 8, 7 and 6 post. They read
                        // the dispatcher's callback when they run, not when they were queued.
                        val f: CallbackDispatcher = target as CallbackDispatcher
                        val callback: CaptureCallback? = f.callback
                        if (callback == null)
                                // On the error path a missing callback throws instead of dropping
                                // the failure; case 11 by contrast silently ignores a null
                                // callback.
                                throw IllegalStateException("One and only one callback is allowed.")
                        callback.onError(payload as CaptureFailure)
                }
                else if (caseId == 11)
                {
                        val f: CallbackDispatcher = target as CallbackDispatcher
                        val callback: CaptureCallback? = f.callback

                        if (callback != null)
                                callback.onPostviewBitmapAvailable(payload as Bitmap)
                }
                else if (caseId == 12)
                {
                        val f: CallbackDispatcher = target as CallbackDispatcher
                        val callback: CaptureCallback? = f.callback
                        // Both requireNonNull calls throw NullPointerException before onImageSaved
                        // if the callback or the result is absent, so the !! below is never
                        // reached with null.
                        Objects.requireNonNull(callback)
                        val result: SavedImageResult = payload as SavedImageResult
                        Objects.requireNonNull(result)
                        callback!!.onImageSaved(result)
                }
                else if (caseId == 13) {
                    // Case 13 delivers the observable's value. If reading the holder's value
                    // throws ExecutionException or InterruptedException, the observer receives
                    // onError instead. Any other exception escapes run().
                    val observer: DataObserver = payload as DataObserver
                    val o: FixedObservable = target as FixedObservable

                    try {
                            observer.onNewData(o.holder.value)
                    } catch (ex: ExecutionException) {
                            observer.onError(ex)
                    } catch (ex: InterruptedException) {
                            observer.onError(ex)
                    }
                }
                else if (caseId == 14) {
                    // Case 14 blocks the running thread until the surface's termination future
                    // completes. On normal termination it decrements the shared used count and
                    // logs it together with the total count.
                    val deferrableSurface: SurfaceHandle = target as SurfaceHandle
                    val stackTrace = payload as String

                    try {
                            deferrableSurface.terminationFuture.get()

                            deferrableSurface.logUsage(SurfaceHandle.usedCount.decrementAndGet(),
                                                       SurfaceHandle.totalCount.get(),
                                                       "Surface terminated")
                    }
                    catch (ex: Exception)
                    {
                        // Any exception thrown in the try, whether from the wait or from logging,
                        // is logged with the stack-trace string passed as payload. It is then
                        // rethrown as IllegalArgumentException carrying the surface's closed flag
                        // and use count, which are read while holding the surface's lock.
                        CameraLog.w("DeferrableSurface",
                              "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" +
                                                                                                  stackTrace)

                        synchronized(deferrableSurface.lock)
                        {
                                 throw IllegalArgumentException(String.format(
                                                       "DeferrableSurface %s [closed: %b, use_count: %s] terminated with" +
                                                       " unexpected exception.", deferrableSurface, deferrableSurface.closed,
                                                                                        deferrableSurface.useCount), ex)
                        }
                    }
                }
                else if (caseId == 15)
                {
                        // Case 15 detaches the given observer adapter from the holder's live data.
                        // LiveData only permits removeObserver on the main thread.
                        val cameraX: LiveDataHolder = target as LiveDataHolder
                        (cameraX.X as MutableLiveData<*>).removeObserver(payload as ObserverAdapter)
                }
                else if (caseId == 16)
                {
                        val cameraX: LiveDataHolder = target as LiveDataHolder

                        // Case 16 takes a snapshot of the live data's current value. With no value
                        // yet, the completer fails with IllegalStateException; otherwise it
                        // completes with the wrapped value.
                        val value: ObservedResult? = (cameraX.X as MutableLiveData<*>).value as ObservedResult?
                        val completer: Completer = payload as Completer

                        if (value == null)
                        {
                                completer.setException(IllegalStateException("Observable has not yet been " +
                                                                   "initialized with a value."))
                        }
                        else
                        {
                                completer.set(value.value)
                        }
                }
                else if (caseId == 17)
                {
                        val o: ObserverAdapter = target as ObserverAdapter

                        // Case 17 checks the adapter's active flag when it runs, so a value posted
                        // just before the adapter was deactivated is dropped rather than
                        // delivered.
                        if (o.active.get())
                        {
                                val value: ObservedResult = payload as ObservedResult
                                o.observer.onNewData(value.value)
                        }
                }
                else if (caseId == 18)
                {
                        val l: LayoutListenerWrapper = target as LayoutListenerWrapper
                        l.consumer.accept(payload as LayoutInfo)
                }
                else if (caseId == 19)
                {
                        provideValue()
                }
                else if (caseId == 20)
                {
                        addValueToList()
                }
                else if (caseId == 21)
                {
                        // Case 21 expects a map entry whose key is the handler; the entry's value
                        // is not used.
                        val listener: EventHandler = (target as Map.Entry<*, *>).key as EventHandler
                        listener.handle(payload as Event)
                }
                else if (caseId == 22)
                {
                        val b: ThreadSettings = target as ThreadSettings

                        // Case 22 sets the running thread's priority and, when a policy is
                        // present, its StrictMode thread policy, and only then runs the payload.
                        // Neither setting is restored afterwards, so a pooled thread keeps them
                        // for later tasks.
                        Process.setThreadPriority(b.priority)

                        if (b.threadPolicy != null)
                                StrictMode.setThreadPolicy(b.threadPolicy)

                        (payload as Runnable).run()
                }
                else if (caseId == 23)
                {
                        val task: Callable<*> = target as Callable<*>
                        val s: TaskSource = payload as TaskSource

                        // Case 23 bridges a Callable to the task source's task. A normal return
                        // sets the result and any Exception sets the failure, while Errors are not
                        // caught and propagate out of run().
                        try
                        {
                                val result = task.call()
                                (s.task as ResultTask).setResult(result)
                        }
                        catch (ex: Exception)
                        {
                                (s.task as ResultTask).setException(ex)
                        }
                }
                else if (caseId == 24)
                {
                        val task: WorkRunner = target as WorkRunner
                        val future: Future<*> = payload as PendingFuture

                        // Case 24 passes cancellation on. The pending future is cancelled, with
                        // interruption allowed, only when the runner's result holds
                        // CancelledState; any other state leaves the future untouched.
                        if (task.resultFuture.value is CancelledState)
                                future.cancel(true)
                }
                else if (caseId == 25)
                {
                        // Case 25 asks the launcher to stop the work for the given start token,
                        // passing 3 as the second argument.
                        val d: TokenReleaser = target as TokenReleaser

                        (d.launcher as WorkLauncher).stopWork(payload as StartToken, 3)
                }
                else if (caseId == 26)
                {
                        val jobService: JobInfoSchedulerService = target as JobInfoSchedulerService

                        // Case 26 tells the platform the job is done; passing false asks that the
                        // job not be rescheduled.
                        jobService.jobFinished(payload as JobParameters, false)
                }
                else if (caseId == 27) {
                        val prefs: ReportingSettings = target as ReportingSettings

                        // Case 27 clears the named flag by storing false under the payload key.
                        prefs.putFlag(payload as String, false)
                }
                else if (caseId == 28)
                {
                        updateStoredString()
                }
                else
                {
                        // Every caseId not matched above, including negative values and values
                        // above 28, lands here and adds the payload as a listener on the hub.
                        val task: ListenerHub = target as ListenerHub
                        task.listeners.add(payload as HubListener)
                }
        }

        // Settles a deferred provider once. The first call, under the provider's lock, takes the
        // pending handler, clears it and installs the argument as the delegate. A later call finds
        // a delegate other than EMPTY and throws IllegalStateException.
        private fun provideValue()
        {
                val q: DeferredProvider = target as DeferredProvider
                val argument: Provider = payload as Provider

                if (q.delegate === DeferredProvider.EMPTY)
                {
                        val a: DeferredHandler
                        synchronized(q)
                        {
                                a = q.handler
                                q.handler = null
                                q.delegate = argument
                        }
                        // The handler is invoked after the lock is released, so whatever it does
                        // runs without holding the provider's monitor.
                        a.handle(argument)
                }
                else
                {
                        throw IllegalStateException("provide() can be called only once.")
                }
        }

        // Adds one provider's output to the set under the set's lock. While values is still null,
        // the provider itself is queued in pendingProviders. Otherwise get() is called at once and
        // its result is appended.
        private fun addValueToList()
        {
                val provider: ProviderSet = target as ProviderSet
                val provided: Provider = payload as Provider

                synchronized(provider)
                {
                        if (provider.values == null)
                                provider.pendingProviders.add(provided)
                        else
                                provider.values.add(provided.get())
                }
        }

        // Stores the sanitized user id and, when it changed, schedules it to be persisted.
        private fun updateStoredString()
        {
                val fetchTask: ReportingCore = target as ReportingCore
                val fetchedString: String = payload as String

                val storedData: UserDetails = fetchTask.controller.userDetails

                // The fetched string goes through TextUtil.sanitize with 1024 before the
                // comparison, so both the equality test and the stored value use the sanitized
                // form.
                val updatedTempStoredString: String? = TextUtil.sanitize(1024, fetchedString)

                // The read, compare and set happen under the reference's own monitor, so two
                // concurrent updates cannot both act on the same old value. For example, with
                // "abc" stored and "abc" fetched, the method returns here and no disk write is
                // submitted; two nulls also count as equal.
                synchronized(storedData.userId as AtomicMarkableReference<String?>)
                {
                        val tempStoredString: String? = (storedData.userId as AtomicMarkableReference<String?>).reference

                        if (updatedTempStoredString == tempStoredString)
                                return

                        (storedData.userId as AtomicMarkableReference<String?>).set(updatedTempStoredString, true)
                }

                (storedData.workers as WorkerPool).diskWriter.submit(DeferredRunnable(21, storedData))
        }
}
