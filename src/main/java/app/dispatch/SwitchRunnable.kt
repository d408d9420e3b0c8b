/*
 * Packs a target, an int and a second object into one Runnable, so a caller can post any of eleven
 * small callbacks as a single object. run() casts first and second to the types the chosen branch
 * needs, so a mismatch throws ClassCastException only when the task runs. The branches forward
 * camera2 capture and device callbacks, fan an event out to listener holders, and report playback
 * and DRM session events. They also deliver activity results and start applying an exposure
 * compensation index.
 */
package app.dispatch

import activity.HostResultRegistry
import analytics.PlaybackAnalytics
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.util.Pair
import camera.CancelledOperationException
import capture.CameraCaptureListener
import capture.CaptureFailure
import channel.ChannelTarget
import channel.ChannelTask
import checks.Checks
import compat.CameraResult
import contract.SyncResult
import core.CameraControlImpl
import core.ExposureResultListener
import core.ExposureStateImpl
import drm.DrmDispatcher
import drm.DrmListener
import exposure.ExposureController
import futures.FutureCompleter
import io.sentry.i1_2
import player.SourceList
import result.CallbackEntry
import result.ResultRegistry
import source.PeriodId
import util.ListenerEvent
import util.ListenerHolder
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable that runs one of several small tasks, chosen by [type], on [first], [value] and [second].
 */
class SwitchRunnable(
    @JvmField val first: Any?,
    @JvmField val value: Int,
    @JvmField val second: Any?,
    @JvmField val type: Int
) : Runnable {

    /**
     * Takes the two objects first and only reorders the arguments into the primary constructor.
     */
    constructor(first: Any?, second: Any?, value: Int, type: Int) : this(first, value, second, type)

    /**
     * Types 0 to 9 select the branches below, and any other type falls into the
     * exposure-compensation branch.
     */
    override fun run() {
        when(type) {
            // value is the capture sequence id, passed with the session in second to the wrapped
            // camera2 callback.
            0 -> ((first as CaptureCallbackWrapper).callback as CameraCaptureSession.CaptureCallback)
                .onCaptureSequenceAborted(second as CameraCaptureSession, value)
            // value is the error code passed to the wrapped device state callback.
            1 -> ((first as StateCallbackWrapper).callback as CameraDevice.StateCallback)
                .onError(second as CameraDevice, value)

            // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed while
            // an event runs do not disturb the loop; released holders are skipped.
            2 -> for(k in first as CopyOnWriteArraySet<ListenerHolder>) if(!k.released) {
                // -1 means no flag, so the event is delivered without adding anything to the
                // holder's flags builder.
                if(value != -1) {
                    k.flagsBuilder.add(value)
                }
                // iterationPending is set before the event is invoked on the holder's listener.
                k.iterationPending = true
                (second as ListenerEvent)(k.listener)
            }

            3 -> {
                val z = ((first as i1_2).Y as SourceList).analytics as PlaybackAnalytics
                with((second as Pair<Int, PeriodId>)) {
                    // Inside with, first and second are the Pair's Int and PeriodId, not this
                    // runnable's fields, and value is passed as the third argument.
                    z.onSessionAcquired(first, second, value)
                }
            }

            4 -> {
                // value is a request code that is mapped to a key; the result goes either to a
                // registered callback or into the parsed pending results.
                val m: ResultRegistry = first as HostResultRegistry
                (second as SyncResult).value.let { result ->
                    (m.requestCodeToKey.get(value) as String?)?.let { key ->
                        (m.keyToCallback.get(key) as CallbackEntry?)?.callback.let {
                            // With no callback for the key, the raw pending entry is removed and
                            // the parsed result is stored under the key instead.
                            if(it == null) {
                                m.pendingResults.remove(key)
                                m.parsedPendingResults.put(key, result)
                            } else {
                                // The result is delivered only if removing the key from
                                // launchedKeys succeeds, so a second result for the same key is
                                // not delivered.
                                if(m.launchedKeys.remove(key)) {
                                    it.onResult(result)
                                }
                            }
                        }
                    }
                }
            }

            // A failed IntentSender launch becomes a result for request code value, with result
            // code 0 and an Intent that carries the exception under the intent-sender request
            // action.
            5 -> (first as HostResultRegistry).run {
                (second as IntentSender.SendIntentException).run {
                    dispatchResult(
                        value, 0, Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this)
                    )
                }
            }

            // first is read twice, and its window index and period id go to the listener together
            // with value.
            6 -> (second as DrmListener).onSessionAcquired((first as DrmDispatcher).windowIndex, first.periodId, value)
            7 -> ((first as ChannelTask).target as ChannelTarget).deliver(value, second)
            // value is the first argument of the listener's completion call.
            8 -> (first as CameraCaptureListener).onCompleted(value, second as CameraResult)
            // value is the first argument of the listener's failure call.
            9 -> (first as CameraCaptureListener).onFailed(value, second as CaptureFailure)
            else -> {
                // value is the exposure compensation index, and second is completed by the
                // listener registered below or failed right here.
                val cancellationJob = first as ExposureController
                val completeFuture = second as FutureCompleter
                // When the controller is inactive, the stored index is reset to 0 and the future
                // fails with CancelledOperationException, and the camera control is left
                // untouched.
                if(!cancellationJob.active) {
                    (cancellationJob.exposureState as ExposureStateImpl).setIndex(0)
                    completeFuture.setException(CancelledOperationException("Camera is not active."))
                    return
                }

                // The running task is cleared first because both checks below require no running
                // completer or listener.
                cancellationJob.clearRunningTask()
                Checks.checkState(
                    "mRunningCompleter should be null when starting set a new exposure compensation value",
                    cancellationJob.runningCompleter == null
                )
                Checks.checkState(
                    "mRunningCaptureResultListener should be null when starting set a new exposure compensation value",
                    cancellationJob.runningListener == null
                )
                // The listener and the completer are stored on the controller before the listener
                // is added to the camera control and the session config is updated.
                val resultListener = ExposureResultListener(value, completeFuture)
                cancellationJob.runningListener = resultListener
                cancellationJob.runningCompleter = completeFuture
                (cancellationJob.cameraControl as CameraControlImpl).apply {
                    addResultListener(resultListener)
                    updateSessionConfig()
                }
            }
        }
    }

}
