/*
 * Bundles an owner object and two arguments into one Runnable that performs one of thirty small
 * actions chosen by type. This lets camera, encoder, video recording, playback analytics,
 * fragment, work scheduling, emoji loading, Firebase and Flutter key-handling call sites post work
 * as a single object. run() casts owner, arg1 and arg2 to the types the selected branch expects,
 * so a wrong pairing fails with ClassCastException only when the task runs. Several branches hand
 * control back through other Runnables, future listeners or executors that they were given.
 */
package app.dispatch

import adapter.FutureAdapter
import analytics.AnalyticsEvent
import analytics.PlaybackAnalytics
import android.content.Intent
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import androidx.fragment.app.FragmentTransitionBounds
import androidx.fragment.app.FragmentOperation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransitionImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callbacks.SessionCallback
import camera.CameraLog
import camera.VideoSurfaceRequest
import capture.CameraCaptureListener
import capture.SessionConfigBase
import capture.SessionConfigBuilder
import capture.SourceTimebase
import capture.StateListener
import capture.StateObserver
import checks.Checks
import collect.FixedList
import collect.FixedListBuilder
import compat.EmojiLoadTask
import concurrent.PendingFuture
import core.PeriodQueueTracker
import core.States
import drawing.DrawApi
import drm.DrmDispatcher
import drm.DrmListener
import emoji.FontMetadataLoader
import emoji.LoaderCallback
import emoji.MetadataLoader
import encoder.BufferInput
import encoder.CallbackTask
import encoder.CodecCallbacks
import encoder.EncodeError
import encoder.EncoderCallback
import encoder.EncoderTask
import encoder.MediaEncoder
import encoder.SurfaceEncoderInput
import exo.PlayerCore
import exo.PlayerListener
import exo.QueueUpdater
import exo.ReuseEvaluation
import firebase.AppHandle
import futureutil.FailedFuture
import futureutil.FutureCallbackRunner
import futureutil.FutureUtils
import io.flutter.embedding.android.KeyEmbedderResponder
import io.flutter.embedding.android.KeyboardMap
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.sentry.i1_2
import mapping.EntryProcessor
import media.PlayerApi
import media.TimelinePeriod
import media.TrackFormat
import media.Transactions
import model.AudioEventDispatcher
import monitor.CaptureRequestMonitor
import naming.StateNames
import platform.SyncGroups
import player.SourceList
import quirks.QuirkLookup
import recording.AudioSourceHandle
import recording.RecordingStream
import session.EncoderSession
import session.SessionEntry
import session.SessionHolder
import source.LoadData
import source.PeriodId
import state.StateHolder
import surface.SyncGroupHolder
import taskapi.TaskSource
import tasks.IndexedTask
import util.Platform
import util.Verify
import video.ConfigureResolver
import video.RecordingSpec
import video.SessionFutureResolver
import video.StreamCallback
import video.SurfaceRequestHandler
import video.VideoRecorder
import work.WorkProcessor
import work.WorkerWrapper
import work.WorkLogger
import workcore.WorkSpecs
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that runs one of several small tasks, chosen by [type], on [owner], [arg1] and [arg2].
 */
class TaskRunnable(
    @JvmField val owner: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val type: Int
) : Runnable {

    /**
     * Stores message and throwable as arg1 and arg2 and fixes the type at 18, the branch that
     * wraps them in an EncodeError for the callback.
     */
    constructor(o: EncoderCallback, type: Int, message: String?, e: Throwable?) : this(o, message, e, 18)

    /**
     * Gets a value from the context's helper and throws if it is null, so a missing provider lands
     * in the catch below like any other failure; otherwise it sets up the loader and starts the
     * load.
     */
    private fun initEmojiCompat() {
        val compatInitializer = owner as EmojiLoadTask
        val compatConfig = arg1 as io.sentry.config.a_2
        val threadPoolExecutor = arg2 as ThreadPoolExecutor
        try {
            val fontConfig = com.google.android.gms.internal.auth.o_2.D(compatInitializer.context)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            with(fontConfig) {
                val compat = loader as FontMetadataLoader
                // The executor is assigned under the loader's lock, so code that synchronizes on
                // that lock sees the new executor.
                synchronized(compat.lock) {
                    compat.executor = threadPoolExecutor
                }
                (loader as MetadataLoader).load(LoaderCallback(compatConfig, threadPoolExecutor))
            }
        } catch(t: Throwable) {
            // Any failure is reported to compatConfig and the thread pool is shut down, since no
            // load was started on it.
            compatConfig.z(t)
            threadPoolExecutor.shutdown()
        }
    }

    override fun run() {
        when(type) {
            // Forwards onSurfacePrepared, with the session and the surface, to the wrapped session
            // state callback.
            0 -> (owner as SessionStateCallbackWrapper).callback.onSurfacePrepared(arg1 as CameraCaptureSession, arg2 as Surface)
            // Logs that the request listener finished and removes its future from the monitor's
            // pending request list.
            1 -> (owner as CaptureRequestMonitor).run {
                Log.d(
                    "RequestMonitor",
                    "RequestListener " + (arg1 as CaptureCallbackWrapper) + " done " + this
                )
                (requestTasks as MutableList<Any?>).remove(arg2 as PendingFuture)
            }

            // Swaps observers: the previous observer, if there is one, is removed before the new
            // one is registered with observeForever, so the two are never attached together.
            2 -> ((owner as com.google.android.gms.internal.auth.n_2).X as MutableLiveData<Nothing>).run {
                (arg1 as StateObserver?).let { oldObserver ->
                    if(oldObserver != null) {
                        removeObserver(oldObserver)
                    }
                }
                observeForever(arg2 as StateObserver)
            }

            3 -> (owner as WorkProcessor).run {
                // get() waits for the worker's result, and if it throws InterruptedException or
                // ExecutionException, shouldReschedule keeps its default of true.
                val future = arg1 as PendingFuture
                val worker = arg2 as WorkerWrapper
                var shouldReschedule = true
                try {
                    shouldReschedule = future.get() as Boolean
                } catch(e: InterruptedException) {
                } catch(e: ExecutionException) {
                }
                // Under the processor's lock, the worker is removed only if the entry for its id
                // is this same instance (===), so a different worker under that id stays in place.
                synchronized(lock) {
                    val generation = WorkSpecs.generationalId(worker.workSpec)
                    val workSpecId = generation.workSpecId
                    val runningWorkItem: Any? = findWorker(workSpecId)
                    if(runningWorkItem === worker) {
                        removeWorker(workSpecId)
                    }
                    WorkLogger.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + shouldReschedule
                    )
                    // Each listener gets the generational id and the reschedule flag while the
                    // lock is still held.
                    for(listener in listeners) {
                        listener.onExecuted(generation, shouldReschedule)
                    }
                }
            }

            4 -> initEmojiCompat()
            // Exactly one of the two Runnables runs, chosen by whether the session holder is
            // active.
            5 -> if((owner as SessionHolder).active) {
                (arg1 as Runnable).run()
            } else {
                (arg2 as Runnable).run()
            }

            // Hands the session entry and the map entry to the entry processor.
            6 -> (owner as EntryProcessor).process(arg1 as SessionEntry, (arg2 as kotlin.collections.Map.Entry<*, *>))
            // Same choice as type 5, but keyed on the state holder's active flag.
            7 -> if((owner as StateHolder).active) {
                (arg1 as Runnable).run()
            } else {
                (arg2 as Runnable).run()
            }

            // The new surface request replaces the current one, and an earlier request that was
            // never serviced is declined first.
            8 -> (owner as VideoRecorder).run {
                val current = surfaceRequest
                if(current != null && !current.isServiced()) {
                    current.decline()
                }
                val request = arg1 as VideoSurfaceRequest
                surfaceRequest = request
                val sourceTimebase = arg2 as SourceTimebase
                timebase = sourceTimebase
                // The timebase is stored with the request before handleSurfaceRequest runs with
                // the flag true.
                handleSurfaceRequest(request, sourceTimebase, true)
            }

            // Decides whether to build a new encoder session for the request; a request that is
            // already serviced is always ignored.
            9 -> (owner as SurfaceRequestHandler).apply {
                val request = arg1 as VideoSurfaceRequest
                val serviced = request.isServiced()
                val videoRecorder = recorder
                var ignored = true
                if(!serviced) {
                    val currentVideoSession = videoRecorder.encoderSession
                    // State ordinals 0, 2 and 4 accept the request. Ordinals 1 and 3 ignore it
                    // only if the current session holds this same request and there is no
                    // persistent recording; for example, the same request in state 1 with no
                    // persistent recording is ignored. Any other ordinal throws.
                    ignored = when(States.ordinal(currentVideoSession.state)) {
                        0, 2, 4 -> false
                        1, 3 -> (currentVideoSession.surfaceRequest as VideoSurfaceRequest?) === request &&
                            !videoRecorder.hasPersistentRecording()
                        else -> throw IllegalStateException(
                            "State " + StateNames.name(currentVideoSession.state) + " is not handled"
                        )
                    }
                }
                if(!ignored) {
                    val encoderFactory = videoRecorder.encoderFactory
                    val executor = videoRecorder.executor
                    val sequentialExecutor = videoRecorder.sequentialExecutor
                    val videoEncoderSession = EncoderSession(encoderFactory, sequentialExecutor, executor)
                    // The current spec is read from specSource now and handed to the configure
                    // resolver.
                    val audioEncoderSession = VideoRecorder.currentValue(videoRecorder.specSource) as RecordingSpec
                    val audioSource = videoRecorder.encoderInfoFinder
                    val configFuture: PendingFuture
                    // A new session must be at state ordinal 0; in any other state, configFuture
                    // is an already failed future and configuration never starts.
                    if(States.ordinal(videoEncoderSession.state) != 0) {
                        configFuture = FailedFuture(
                            1, IllegalStateException(
                                "configure() shouldn't be called in " + StateNames.name(videoEncoderSession.state)
                            )
                        )
                    } else {
                        // The session moves to state 2 and takes the request, and its ready and
                        // released futures are created before the configure future.
                        videoEncoderSession.let {
                            it.state = 2
                            it.surfaceRequest = request

                            CameraLog.debug("VideoEncoderSession", "Create VideoEncoderSession: $it")

                            it.readyFuture = FutureAdapter.getFuture(SessionFutureResolver(it, 0))

                            it.releasedFuture =
                                FutureAdapter.getFuture(SessionFutureResolver(it, 1))

                            val sessionFuture = FutureAdapter.getFuture(
                                ConfigureResolver(
                                    it, request,
                                    arg2 as SourceTimebase, audioSource, audioEncoderSession
                                )
                            )
                            // When the configure future completes, SessionCallback handles it on
                            // the session's own executor.
                            sessionFuture.addListener(
                                FutureCallbackRunner(sessionFuture, 0, SessionCallback(15, it)),
                                it.executor
                            )

                            configFuture = FutureUtils.nonCancelling(sessionFuture)
                        }
                    }
                    // The new session replaces the recorder's current one whether or not
                    // configuration succeeds; the setup callback then runs on the sequential
                    // executor once configFuture completes.
                    videoRecorder.encoderSession = videoEncoderSession
                    val configuredCallback = io.sentry.internal.debugmeta.VideoEncoderSetupCallback(this, 7, videoEncoderSession)
                    configFuture.addListener(
                        FutureCallbackRunner(configFuture, 0, configuredCallback),
                        sequentialExecutor
                    )
                } else {
                    CameraLog.warn(
                        "Recorder", "Ignore the SurfaceRequest $request " +
                            "isServiced: ${request.isServiced()} " +
                            "VideoEncoderSession: ${videoRecorder.encoderSession} " +
                            "has been configured with a persistent in-progress recording."
                    )
                }
            }

            // Must run on the main thread. It sets the shared cancel flag, then removes the
            // listener from both the capture callbacks and the session callbacks of the builder.
            10 -> {
                Checks.checkState(
                    "Surface update cancellation should only occur on main thread.",
                    Checks.isMainThread()
                )
                (owner as AtomicBoolean).set(true)
                val config: SessionConfigBase = arg1 as SessionConfigBuilder
                config.run {
                    val callbacks = captureBuilder.captureCallbacks as ArrayList<CameraCaptureListener>
                    val listener = arg2 as CameraCaptureListener
                    callbacks.remove(listener)
                    sessionCallbacks.remove(listener)
                }
            }

            // The audio callback and its executor are set only in state ordinal 0; ordinals 1 and
            // 2 throw because the source has already started, and other states leave them
            // unchanged.
            11 -> (owner as RecordingStream).apply {
                when(States.ordinal(state)) {
                    0 -> {
                        callbackExecutor = arg1 as Executor
                        callback = arg2 as i1_2
                    }
                    1, 2 -> {
                        throw AssertionError(
                            "The audio recording callback must be registered before the audio source is started."
                        )
                    }

                    else -> {}
                }
            }

            // Forwards the stream callback and its executor to the underlying stream.
            12 -> (owner as AudioSourceHandle).stream.setListener(
                arg1 as StreamCallback,
                arg2 as Executor
            )
            // Acts only if the view has a root surface control. A new sync group is stored, the
            // control is added to it (checkState fails if add returns false), arg2 runs, and a new
            // transaction is applied on draw.
            13 -> (owner as SyncGroupHolder).run {
                val rootSurfaceControl = (arg1 as SurfaceView).rootSurfaceControl
                if(rootSurfaceControl != null) {
                    val group = SyncGroups.create()
                    syncGroup = group
                    Verify.checkState(group.add(rootSurfaceControl, IndexedTask(4)))
                    (arg2 as Runnable).run()
                    DrawApi.applyOnDraw(rootSurfaceControl, Transactions.create())
                }
            }

            // Ends the view transition for arg1, then passes the effect to its animation's
            // operation.
            14 -> (owner as ViewGroup).run {
                (arg2 as androidx.fragment.app.AnimationEffect).run {
                    endViewTransition(
                        arg1 as View
                    )
                    animationInfo.operation.c(this)
                }
            }

            15 -> {
                val effect = arg2 as androidx.fragment.app.EffectInfo
                val inFragment: Fragment = (owner as FragmentOperation).fragment
                val outFragment: Fragment = (arg1 as FragmentOperation).fragment
                val transitionImpl = FragmentTransitionImpl.platformImpl
                if(effect.isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }
            16 -> FragmentTransitionBounds.getBoundsOnScreen(arg2 as Rect, arg1 as View)
            // The task source is set to null in finally, so the task completes even if
            // handleIntent throws.
            17 -> {
                val intent1 = arg1 as Intent
                val taskSource = arg2 as TaskSource
                with((owner as com.google.firebase.messaging.MessagingIntentHandler)) {
                    try {
                        handleIntent(intent1)
                    } finally {
                        taskSource.setResult(null)
                    }
                }
            }

            // Builds the error from the message and throwable and reports it to the callback.
            18 -> EncodeError(arg1 as String?, arg2 as Throwable?).run {
                (owner as EncoderCallback).onError(this)
            }

            // Unless the state is 8, the codec is flushed or stopped; then the optional callback
            // runs, and the next step depends on the state read afterwards.
            19 -> (owner as MediaEncoder).run {
                val indices = arg1 as List<*>
                val codecShutdownCallback = arg2 as Runnable?
                if(state != 8) {

                    val cachedDataIndices: List<*> = indices
                    // The indices list is used only to decide whether to log.
                    if(!cachedDataIndices.isEmpty()) {
                        CameraLog.debug(tag, "encoded data and input buffers are returned")
                    }

                    // Surface input with no stop signal is flushed instead of stopped when the
                    // media-server crash quirk is absent; otherwise the codec is stopped.
                    if(input is SurfaceEncoderInput &&
                        !stopSignalled &&
                        QuirkLookup.quirks.get(
                            StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java
                        ) == null
                    ) {
                        codec.flush()
                        // Recording the flush makes the branch below skip reset().
                        flushedAfterEos = true
                    } else {
                        codec.stop()
                    }
                }

                if(codecShutdownCallback != null) codecShutdownCallback.run()

                // The state is read once, before it is reset below.
                val previousState = state
                // State 7 releases the encoder. Otherwise it resets unless a flush happened and
                // moves to state 1; for example, a previous state of 6 leads to start() and then
                // pause(), while 5 leads only to start().
                when(previousState) {
                    7 -> {
                        releaseInternal()
                    }

                    else -> {
                        if(!flushedAfterEos) reset()

                        setState(1)
                        if(previousState == 5 || previousState == 6) {
                            start()

                            if(previousState == 6) {
                                pause()
                            }
                        }
                    }
                }
            }

            // Records the observer with its executor, then posts an EncoderTask that carries the
            // current providerState to that executor.
            20 -> (owner as BufferInput).run {
                val stateObservable = arg1 as StateListener
                val executor = arg2 as Executor
                observers.put(stateObservable, executor)
                executor.execute(EncoderTask(stateObservable, 4, providerState))
            }

            // In any encoder state except 8, a CallbackTask is posted to the executor. A rejected
            // post is logged rather than thrown, but a null callback still throws from
            // requireNonNull.
            21 -> (owner as CodecCallbacks).run {
                val callback = arg1 as Executor
                val errorEvent = arg2 as EncoderCallback
                if(encoder.state != 8) {
                    try {
                        Objects.requireNonNull(errorEvent)
                        callback.execute(CallbackTask(errorEvent, 1))
                    } catch(e: RejectedExecutionException) {
                        CameraLog.error(encoder.tag, "Unable to post to the supplied executor.", e)
                    }
                }
            }

            // The tracked period queue becomes an immutable copy of the built list, and the
            // playing and reading periods change only when that list is non-empty.
            22 -> (owner as QueueUpdater).run {
                val subscriptions = (arg1 as FixedListBuilder).build()
                val analytics: PlaybackAnalytics = analytics
                val super_TreeData: PlayerApi = analytics.player
                val overlayData: PeriodQueueTracker = analytics.queueTracker
                overlayData.periodQueue = FixedList.copyOf(subscriptions)
                if(!subscriptions.isEmpty()) {
                    // If the new queue is not empty, overwrite the old values. Otherwise, keep using the previous ones.
                    overlayData.playingPeriod = subscriptions.get(0) as PeriodId
                    // arg2 becomes the reading period, and the first queue entry becomes the
                    // playing period.
                    overlayData.readingPeriod = arg2 as PeriodId
                }
                // The current period is computed only if none is set yet, from the player, the
                // queue, the playing period and the period object.
                if(overlayData.currentPeriod == null) {
                    overlayData.currentPeriod =
                        PeriodQueueTracker.findCurrentPeriod(
                            super_TreeData,
                            overlayData.periodQueue as FixedList,
                            overlayData.playingPeriod as PeriodId?,
                            overlayData.period as TimelinePeriod
                        )
                }
                // The timelines are refreshed from the player's current timeline on every update,
                // including for an empty queue.
                overlayData.updateTimelines((super_TreeData as PlayerCore).currentTimeline())
            }

            // The Pair's Int and PeriodId become the first two arguments, followed by the load
            // data.
            23 -> (((owner as i1_2).Y as SourceList).analytics as PlaybackAnalytics).onLoadData(
                (arg1 as Pair<Int, PeriodId>).first,
                arg1.second,
                arg2 as LoadData
            )
            // Same unpacking as type 23, reporting the exception as a manager error instead.
            24 -> (((owner as i1_2).Y as SourceList).analytics as PlaybackAnalytics).onManagerError(
                (arg1 as Pair<Int, PeriodId>).first,
                arg1.second,
                arg2 as Exception
            )
            // Builds an event from the track format and reuse evaluation with the reading event
            // time, and sends it under id 1009.
            25 -> (owner as AudioEventDispatcher).run {
                val sdkInt = Platform.sdkInt
                val scene = (listener as PlayerListener).player
                val cameraSuite = scene.analytics
                cameraSuite.run {
                    val eventTime = readingEventTime()
                    val message = AnalyticsEvent(
                        eventTime,
                        arg1 as TrackFormat,
                        arg2 as ReuseEvaluation,
                        10
                    )
                    sendEvent(eventTime, 1009, message)
                }

            }

            // The dispatcher's window index and period id are passed with the exception to the
            // listener's error callback.
            26 -> (owner as DrmDispatcher).run {
                windowIndex.let { sensor ->
                    periodId.let { accuracy ->
                        (arg1 as DrmListener).onManagerError(sensor, accuracy, arg2 as Exception)
                    }
                }
            }

            27 -> {
                val pair = arg1 as KeyboardMap.KeyPair
                val event = arg2 as KeyEvent
                // Delegates to the responder's static helper with the key pair and the key event.
                KeyEmbedderResponder.a(owner as KeyEmbedderResponder, pair, event)
            }

            28 -> {
                val app = arg1 as AppHandle
                val taskSource = arg2 as TaskSource
                // Delegates to the core plugin's static helper with the app handle and the task
                // source.
                FlutterFirebaseCorePlugin.d(owner as FlutterFirebaseCorePlugin, app, taskSource)
            }

            else -> {
                // The argument order is reversed from type 28: arg1 is the task source and arg2 is
                // the app handle.
                val taskSource = arg1 as TaskSource
                val app = arg2 as AppHandle
                FlutterFirebaseCrashlyticsPlugin.a(owner as FlutterFirebaseCrashlyticsPlugin, taskSource, app)
            }
        }
    }
}
