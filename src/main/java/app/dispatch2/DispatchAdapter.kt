/*
 * Bundles many unrelated single-method callbacks into one class. The constructor captures two
 * untyped values and an integer selector. Each interface method casts first and second to the
 * types it expects and, where several behaviours share one method, branches on kind. The callbacks
 * cover persisted event loading and deletion, Sentry options, scope and baggage setup, camera and
 * video future wiring, track-info creation and playback metrics reporting. The adapter holds no
 * mutable state of its own: every effect lands on objects held in first and second or passed in by
 * the caller. A caller must build it with values and a kind matching the method that will be
 * invoked, since a wrong type fails with a ClassCastException at the cast.
 */
package app.dispatch2

import adapters.FunctionAdapter
import analytics.PlaybackAnalytics as AnalyticsCollector
import analytics.EventTime
import analytics.MediaMetricsListener
import analytics.MetricsCompat
import analytics.MetricsEventBuilders
import analytics.SessionDescriptor
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.net.Uri
import android.os.SystemClock
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import android.util.SparseArray
import audio.AudioSinkInitializationException
import audio.AudioSinkWriteException
import baggage.TraceBaggage
import camera.CameraX
import camera.ImageAnalysisUseCase
import camera.InitRunnable
import camera.SurfaceRequest
import camera.TransformationInfo
import camera.TransformationInfoListener
import capture.CapturePipelineHolder
import codec.DecoderException
import codec.DecoderInitializationException
import collect.FixedList as ImmutableCollection
import collect.FixedList as ImmutableList
import collections.CompactMap
import com.google.android.play.core.review.ReviewInfo
import completion.CompletionHandler
import components.ComponentFactory
import futures.FutureCompleter
import concurrent.FutureResolver
import core.CaptureConfig
import core.ImageCaptureControl
import core.MutableTagBundle
import capture.SessionConfigBuilder
import core.StatefulUseCase
import core.UseCaseStateListener
import coroutines.DeferredValue
import coroutines.JobBase
import datasource.FileDataSourceException
import datasource.HttpDataSourceException
import datasource.InvalidContentTypeException
import datasource.InvalidResponseCodeException
import datasource.UdpDataSourceException
import di.ComponentContainer
import dropping.DropReason
import drm.DrmSessionException
import drm.KeysExpiredException
import drm.UnsupportedDrmException
import errors.ErrorCodes
import eventstore.DatabaseFunction
import eventstore.EventStore
import eventstore.MetadataEntry
import eventstore.PersistedEvent
import extractor.Extractor
import extractor.ExtractorFactory
import formats.PendingFormatUpdate
import futures.AsyncFunction
import futures.CallbackListener
import futures.FutureChain
import futures.Futures
import futures.ImmediateFuture
import gl.GlChecks
import gl.InputFormat
import initialization.InitCallback
import io.flutter.plugin.common.MethodChannel
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.JsonValueReader
import io.sentry.JsonObjectReader
import io.sentry.ScopeCallback
import io.sentry.PropagationContextCallback
import io.sentry.Scope
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.cache.AndroidEnvelopeCache
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.OptionsConfiguration
import io.sentry.cache.CacheStrategy
import io.sentry.flutter.SentryFlutterPlugin
import io.sentry.protocol.SentryId
import io.sentry.vendor.gson.stream.JsonReader
import lambdas.CameraXFunction
import lifecycle.CameraProvider
import concurrent.PendingFuture as ResultFuture
import media.DrmInitData
import media.DrmSchemes
import media.TrackFormat as Format
import media.ParserException
import media.PlaybackException
import media.Player
import media.PlayerEvents
import media.TrackGroup
import media.TrackGroupInfo
import mediautil.IterationFinishedEvent
import util.ListenerEvent
import mediautil.NetworkTypeObserver
import mediautil.Util
import pipeline.CapturePipeline
import player.PlayerException
import playback.PlayerImpl
import priorities.Priority
import relay.RelayEvent
import relay.RelayListener
import rendering.ImageProcessor
import rendering.SurfaceProcessor
import review.InAppReviewHandler
import app.dispatch.TaskRunnable as CancellationRunnable
import source.DelegatingExtractorFactory
import source.LoadData as MediaLoadData
import source.UnsupportedSubtitleExtractor
import subtitles.SubtitleExtractor
import subtitles.SubtitleParserFactory
import synchronization.CriticalSection
import tasks.OnCompleteListener as CompletionListener
import tasks.Task
import tasks.TaskContinuation
import threading.CameraExecutors
import tracing.PropagationContext
import trackselection.TextTrackInfo
import trackselection.TrackInfoFactory
import trackselection.TrackSelectionParameters
import trackselection.VideoTrackInfo
import transport.TransportContext
import uploading.Uploader
import versioninfo.LibraryVersion
import versions.VersionExtractor
import video.StreamUpdateCallback

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback object: [kind] selects which behaviour a multi-purpose callback method runs,
 * [first] and [second] are the values captured for it.
 */
class DispatchAdapter(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) :
    FutureResolver,
    UseCaseStateListener,
    RelayListener,
    CriticalSection,
    DatabaseFunction,
    TransformationInfoListener,
    AsyncFunction,
    CompletionListener,
    TaskContinuation,
    ListenerEvent,
    IterationFinishedEvent,
    OptionsConfiguration,
    ScopeCallback,
    PropagationContextCallback,
    JsonValueReader,
    ExtractorFactory,
    TrackInfoFactory,
    ComponentFactory
{
    // Ignores the given factory and returns this adapter, so chained configuration calls still
    // work. createExtractors keeps using the factory captured in first.
    override fun setSubtitleParserFactory(factory: SubtitleParserFactory): ExtractorFactory {
        return this
    }

    // Loads up to config.loadBatchSize persisted events for the TransportContext in second. It
    // asks first at the context's own priority, then tops up from each other priority in
    // Priority.values() order until the batch is full. For example, with a batch size of 200 and
    // 150 events found at the context's priority, the next priority is asked for at most 50. It
    // then attaches each event's metadata rows and returns the list, whose elements are
    // PersistedEvent instances.
    override fun applyOnDatabase(value: Any?): Any? {
        val database = value as SQLiteDatabase
        val store = first as EventStore
        val config = store.config
        val batchSize = config.loadBatchSize
        val context = second as TransportContext
        val events: ArrayList<Any?> = store.loadEvents(database, context, batchSize)
        for (priority in Priority.values()) {
            if (priority != context.priority) {
                val size = events.size
                val remaining = config.loadBatchSize - size
                // Stops topping up as soon as the batch is full; the remaining count shrinks as
                // each priority adds events.
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.loadEvents(database, context.withPriority(priority), remaining))
            }
        }
        val metadataByEvent = HashMap<Long, MutableSet<MetadataEntry>>()
        // Builds a comma-separated id list so that one query fetches metadata for the whole batch;
        // ids 4, 7 and 9 give "event_id IN (4,7,9)".
        val selection = StringBuilder("event_id IN (")
        for (index in 0 until events.size) {
            selection.append((events[index] as PersistedEvent).id)
            if (index < events.size - 1) {
                selection.append(',')
            }
        }
        val closedSelection = selection.append(')')
        val cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), closedSelection.toString(),
            null, null, null, null
        )
        // The cursor is closed in finally, so an exception while reading rows does not leave it
        // open.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups metadata rows by event id, creating the set the first time an id is seen.
                var entries = metadataByEvent[eventId]
                if (entries == null) {
                    entries = HashSet()
                    metadataByEvent[eventId] = entries
                }
                entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Replaces events in place through the list iterator, so the order from the load steps is
        // kept; events with no metadata rows stay exactly as loaded.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as PersistedEvent
            if (!metadataByEvent.containsKey(event.id)) {
                continue
            }
            // Rebuilds the event with every metadata pair added and wraps it in a new
            // PersistedEvent with the same id and context.
            val builder = event.event.toBuilder()
            val eventId = event.id
            for (entry in metadataByEvent[eventId]!!) {
                builder.addMetadata(entry.name, entry.value)
            }
            val record = builder.build()
            iterator.set(PersistedEvent(eventId, event.context, record))
        }
        return events
    }

    // Casts the options to the Android subtype and passes them to the plugin's static b, together
    // with the plugin in first and the argument map in second.
    override fun b(options: SentryOptions) {
        val androidOptions = options as SentryAndroidOptions
        SentryFlutterPlugin.b(first as SentryFlutterPlugin, second as Map<*, *>, androidOptions)
    }

    // Ensures the propagation context has baggage, creating one with the options' logger when it
    // is absent. Only while that baggage is still mutable does it fill entries from the scope in
    // second and the options in first.
    override fun c(context: PropagationContext) {
        var baggage = context.baggage as TraceBaggage?
        val options = first as SentryOptions
        if (baggage == null) {
            baggage = TraceBaggage(options.logger)
            context.baggage = baggage
        }
        if (baggage.mutable) {
            val scope = second as Scope
            val scopeContext = scope.propagationContext
            val user = scope.user
            val replayId = scope.replayId
            // Trace id, public key, release and environment come from the scope's propagation
            // context and the options. The replay id is written only when it differs from
            // SentryId.EMPTY_ID.
            baggage.set("sentry-trace_id", (scopeContext.traceId as SentryId).toString())
            baggage.set("sentry-public_key", options.retrieveParsedDsn().publicKey)
            baggage.set("sentry-release", options.release)
            baggage.set("sentry-environment", options.environment)
            if (SentryId.EMPTY_ID != replayId) {
                baggage.set("sentry-replay_id", replayId.toString())
            }
            baggage.set("sentry-user_segment", if (user != null) TraceBaggage.segmentOf(user) else null)
            // Transaction, sample rate and sampled are each set with a null value on this path,
            // where no transaction is involved.
            baggage.set("sentry-transaction", null)
            baggage.set("sentry-sample_rate", null)
            baggage.set("sentry-sampled", null)
            // Freezing the baggage turns any later call for the same context into a no-op, because
            // the mutable check above then fails.
            baggage.mutable = false
        }
    }

    // Wires the given completer into the work selected by kind and returns a value to the caller.
    // For kinds 1, 3, 11 and 12 that value is a label string; for any other kind it is whatever
    // second holds.
    override fun attachCompleter(completer: FutureCompleter): Any? {
        return when (kind) {
            1 -> {
                val cameraX = first as CameraX
                // elapsedRealtime is read before execute, so the start time passed to InitRunnable
                // is taken before the runnable can start.
                val startTime = SystemClock.elapsedRealtime()
                val context = second as Context
                val executor = cameraX.executor
                executor.execute(InitRunnable(cameraX, context, executor, 1, completer, startTime))
                "CameraX initInternal"
            }
            3 -> {
                // Only stores the completer in the AtomicReference from second; completing it is
                // left to whoever reads that reference. The label includes the request's hashCode,
                // so a hash of 12345 gives "SurfaceRequest-surface-recreation(12345)".
                val request = first as SurfaceRequest
                (second as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            11 -> {
                val provider = first as CameraProvider
                val cameraX = second as CameraX
                // Holds the provider's lock while chaining onto its shutdown future, so the
                // CameraX init function is applied only after that future completes.
                synchronized(provider.lock) {
                    val chain = FutureChain.from(provider.shutdownFuture)
                    val initFunction = CameraXFunction(24, cameraX)
                    val transformFunction = FunctionAdapter(24, initFunction)
                    val transformExecutor = CameraExecutors.directExecutor()
                    val transformed = Futures.transform(chain, transformFunction, transformExecutor)
                    // The transformed future's outcome reaches the completer through InitCallback.
                    // Both the transform and the listener use CameraExecutors.directExecutor().
                    val callback = InitCallback(completer, cameraX, false, 7)
                    val listenerExecutor = CameraExecutors.directExecutor()
                    transformed.addListener(CallbackListener(transformed, 0, callback), listenerExecutor)
                }
                "ProcessCameraProvider-initializeCameraX"
            }
            12 -> {
                // Puts the completer's hashCode into the capture config's tag bundle under the
                // streamUpdate key. The same value appears in hex in the returned label, so a hash
                // of 255 gives "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                val streamUpdateId: Int = completer.hashCode()
                val sessionBuilder = second as SessionConfigBuilder
                (sessionBuilder.captureConfig.tagBundle as MutableTagBundle).tags
                    .put("androidx.camera.video.VideoCapture.streamUpdate", streamUpdateId)
                // The shared AtomicBoolean links the capture callback and the cancellation
                // runnable, which also receives the session builder and the callback. The callback
                // is added to the capture config only after the cancellation listener is attached.
                val cancelled = AtomicBoolean(false)
                val callback = StreamUpdateCallback(cancelled, completer, sessionBuilder)
                completer.addCancellationListener(
                    CancellationRunnable(cancelled, sessionBuilder, callback, 10),
                    CameraExecutors.directExecutor()
                )
                sessionBuilder.captureConfig.addCameraCaptureCallback(callback)
                String.format(
                    "%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode()
                )
            }
            else -> {
                // Any other kind treats first as a deferred job and registers a CompletionHandler
                // holding the completer on that job's completion.
                val deferred = first as DeferredValue
                val handler = CompletionHandler(completer, 8, deferred)
                (deferred as JobBase).invokeOnCompletion(handler)
                second
            }
        }
    }

    // Removes the key in second from the deduplicator's map while holding the deduplicator's
    // monitor. It then returns the task unchanged, so the continuation passes the original result
    // through.
    override fun then(task: Task<*>): Any? {
        val deduplicator = first as com.google.firebase.messaging.RequestDeduplicator
        val key = second as String
        synchronized(deduplicator) {
            (deduplicator.b as CompactMap).remove(key)
            return task
        }
    }

    // Kind 6 deletes the events whose ids are in second. Any other kind records a dropped-event
    // count for each entry of the map in second. Both branches return null.
    override fun execute(): Any? {
        when (kind) {
            6 -> {
                val store = (first as Uploader).eventStore as EventStore
                val ids = second as Iterable<*>
                // Skips the DELETE entirely when the id collection is empty.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                    store.database().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                val uploader = first as Uploader
                for (entry in (second as Map<*, *>).entries) {
                    // Each map value is widened from Int to Long. An entry "k" to 3 records 3
                    // drops with reason INVALID_PAYLOD under "k".
                    val count = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.metricsStore as EventStore).recordLogEventDropped(count, reason, key)
                }
                return null
            }
        }
    }

    // Ignores the flag and returns this adapter; subtitle handling stays fixed to the factory and
    // format captured at construction.
    override fun setTextTrackTranscodingEnabled(enabled: Boolean): ExtractorFactory {
        return this
    }

    // Reads the next number, trying each of the reader's numeric forms in turn.
    override fun g(): Any? {
        // All three attempts use the inner JsonReader of the reader in second. If the first call
        // throws, the second is tried; if that also throws, the third runs, and any exception from
        // it propagates to the caller.
        val reader = second as JsonObjectReader
        var value: Any? = reader
        try {
            value = (reader.jsonReader as JsonReader).a0()
        } catch (e: Exception) {
            try {
                value = (reader.jsonReader as JsonReader).B()
            } catch (e1: Exception) {
                value = (reader.jsonReader as JsonReader).f0()
            }
        }
        return value
    }

    // Ignores the uri and the response headers; the result depends only on first and second.
    override fun createExtractors(uri: Uri, responseHeaders: Map<Any?, Any?>): Array<Extractor> {
        return createExtractors()
    }

    // Kind 27 builds video track infos and marks which formats fit the viewport. Any other kind
    // builds text track infos carrying the string in second. Either way there is one entry per
    // format, in group order, with support[index] as that format's support value.
    override fun createTrackInfos(rendererIndex: Int, group: TrackGroup, support: IntArray): ImmutableCollection {
        when (kind) {
            27 -> {
                // Adaptive support for this renderer comes from the array in second, indexed by
                // rendererIndex.
                val adaptiveSupport = (second as IntArray)[rendererIndex]
                val parameters = first as TrackSelectionParameters
                val viewportWidth = parameters.viewportWidth
                var maxPixels = Int.MAX_VALUE
                val viewportHeight = parameters.viewportHeight
                // When either viewport dimension is Int.MAX_VALUE the loop is skipped, maxPixels
                // stays Int.MAX_VALUE, and every format counts as within the viewport.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    for (index in 0 until group.length) {
                        val format = group.formats[index]
                        val width = format.width
                        if (width > 0) {
                            val height = format.height
                            if (height > 0) {
                                val maxHeight: Int
                                val maxWidth: Int
                                // If orientation may change and the format's orientation differs
                                // from the viewport's, the viewport is swapped. A 1920x1080
                                // viewport becomes 1080 wide by 1920 tall for a 720x1280 format.
                                if (parameters.viewportOrientationMayChange &&
                                    (width > height) != (viewportWidth > viewportHeight)
                                ) {
                                    maxHeight = viewportWidth
                                    maxWidth = viewportHeight
                                } else {
                                    maxWidth = viewportWidth
                                    maxHeight = viewportHeight
                                }
                                // Fits the format's aspect ratio inside the max box by
                                // cross-multiplying. For a 1280x720 format in a 1920x1080 box,
                                // 1280*1080 and 720*1920 both equal 1382400. Since scaledWidth >=
                                // scaledHeight, the fitted size is 1920 by ceil(1382400/1280) =
                                // 1080.
                                val scaledWidth = width * maxHeight
                                val scaledHeight = height * maxWidth
                                val point: Point
                                if (scaledWidth >= scaledHeight) {
                                    val fittedHeight = Util.ceilDivide(scaledHeight, width)
                                    point = Point(maxWidth, fittedHeight)
                                } else {
                                    val fittedWidth = Util.ceilDivide(scaledWidth, height)
                                    point = Point(fittedWidth, maxHeight)
                                }
                                val formatWidth = format.width
                                val pixels = formatWidth * height
                                // A format qualifies if it reaches 98% of the fitted size in both
                                // dimensions, truncated to Int, and maxPixels keeps the smallest
                                // pixel count among qualifying formats. With a fitted size of
                                // 1920x1080 the thresholds are 1881 and 1058, so 1920x1080
                                // qualifies and 1280x720 does not. If nothing qualifies, maxPixels
                                // stays Int.MAX_VALUE.
                                if (formatWidth >= (point.x * 0.98f).toInt() &&
                                    height >= (point.y * 0.98f).toInt() && pixels < maxPixels
                                ) {
                                    maxPixels = pixels
                                }
                            }
                        }
                    }
                }
                val builder = ImmutableList.builder()
                for (index in 0 until group.length) {
                    val pixelCount = group.formats[index].pixelCount()
                    // A format whose pixelCount is -1 counts as outside the viewport unless no
                    // limit was found. Otherwise any format at or below maxPixels, including
                    // smaller ones, is within.
                    val isWithinViewport = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
                    val formatSupport = support[index]
                    builder.add(
                        VideoTrackInfo(
                            rendererIndex, group, index, parameters, formatSupport, adaptiveSupport,
                            isWithinViewport
                        )
                    )
                }
                return builder.build()
            }
            else -> {
                val builder = ImmutableList.builder()
                for (index in 0 until group.length) {
                    val formatSupport = support[index]
                    val parameters = first as TrackSelectionParameters
                    val selectedAudioLanguage = second as String
                    builder.add(TextTrackInfo(rendererIndex, group, index, parameters, formatSupport, selectedAudioLanguage))
                }
                return builder.build()
            }
        }
    }

    // Stores a pending format update for the track type of the load in second, but only when the
    // event time has a media period id. The session id comes from the session manager for that
    // timeline and period. Track types 0 and 2 set the pending video format, 1 the audio format
    // and 3 the text format; any other type stores nothing.
    override fun invoke(listener: Any?) {
        val metricsListener = listener as MediaMetricsListener
        val eventTime = first as EventTime
        if (eventTime.mediaPeriodId != null) {
            val loadData = second as MediaLoadData
            // The load's track format must be non-null here; a null format throws at the !! before
            // anything is stored.
            val format = loadData.trackFormat!!
            val periodId = eventTime.mediaPeriodId!!
            val timeline = eventTime.timeline
            val sessionId = metricsListener.sessionManager.getSessionForMediaPeriodId(timeline, periodId)
            val reason = loadData.trackSelectionReason
            val update = PendingFormatUpdate(format, reason, sessionId, 6)
            val trackType = loadData.trackType
            if (trackType != 0) {
                if (trackType == 1) {
                    metricsListener.pendingAudioFormat = update
                    return
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return
                    }
                    metricsListener.pendingTextFormat = update
                    return
                }
            }
            metricsListener.pendingVideoFormat = update
        }
    }

    // Chooses YUV input only when the surface request's source supports it and the info asks for
    // it, and DEFAULT otherwise. The renderer is reconfigured only when that choice differs from
    // its current input format, so repeated identical updates cause no reconfiguration.
    override fun onTransformationInfoUpdate(info: TransformationInfo) {
        val processor = first as SurfaceProcessor
        var inputFormat = InputFormat.DEFAULT
        if ((second as SurfaceRequest).source.supportsYuv() && info.yuvRequested) {
            inputFormat = InputFormat.YUV
        }
        val renderer = processor.renderer
        // Both GlChecks calls run before the renderer's input format is read or changed.
        GlChecks.checkState(renderer.initialized as AtomicBoolean, true)
        GlChecks.checkThread(renderer.glThread as Thread)
        if (renderer.inputFormat as InputFormat != inputFormat) {
            renderer.inputFormat = inputFormat
            renderer.reconfigure(renderer.currentSurface)
        }
    }

    // Processes one batch of player events for the metrics listener. It snapshots each flagged
    // event's time, updates playback sessions per event, then reports timeline metadata, DRM type,
    // underruns, a pending error, track changes, network type and playback state. If event 1028 is
    // flagged, it finishes all sessions last. Nothing happens when no events are flagged.
    override fun onIterationFinished(listener: Any?, events: PlayerEvents) {
        val collector = first as AnalyticsCollector
        val player = second as Player
        val metricsListener = listener as MediaMetricsListener
        val eventTimes = collector.eventTimes
        // Copies event times into a SparseArray keyed by event number, so later steps can look
        // them up directly, for example eventTimesByEvent.get(0).
        val eventTimesByEvent = SparseArray<EventTime>(events.flags.size())
        for (index in 0 until events.flags.size()) {
            val event = events.eventAt(index)
            val eventTime = eventTimes.get(event) as EventTime
            eventTimesByEvent.append(event, eventTime)
        }
        if (events.flags.size() != 0) {
            for (index in 0 until events.flags.size()) {
                val event = events.eventAt(index)
                val eventTime = eventTimesByEvent.get(event)!!
                // Event 0 re-resolves every session against the new timeline under the session
                // manager's lock. Event 11 updates sessions with the listener's discontinuity
                // reason, and every other event goes through updateSessions.
                if (event == 0) {
                    val sessionManager = metricsListener.sessionManager
                    synchronized(sessionManager) {
                        // The !! throws if the session manager has no listener, before the current
                        // timeline is replaced.
                        sessionManager.listener!!
                        val previousTimeline = sessionManager.currentTimeline
                        sessionManager.currentTimeline = eventTime.timeline
                        val iterator = sessionManager.sessions.values.iterator()
                        while (iterator.hasNext()) {
                            val session = iterator.next() as SessionDescriptor
                            // A session survives only if it resolves onto the new timeline and is
                            // not finished at this event time. Otherwise it is removed; if it was
                            // created, the current session is cleared when it matches, and
                            // onSessionFinished is reported for it.
                            if (session.tryResolvingToNewTimeline(previousTimeline, sessionManager.currentTimeline) &&
                                !session.isFinishedAt(eventTime)
                            ) {
                                continue
                            }
                            iterator.remove()
                            if (session.isCreated) {
                                if (session.sessionId == sessionManager.currentSessionId) {
                                    sessionManager.clearCurrentSession(session)
                                }
                                sessionManager.listener.onSessionFinished(eventTime, session.sessionId)
                            }
                        }
                        sessionManager.updateCurrentSession(eventTime)
                    }
                } else if (event == 11) {
                    metricsListener.sessionManager.updateSessionsWithDiscontinuity(eventTime, metricsListener.discontinuityReason)
                } else {
                    metricsListener.sessionManager.updateSessions(eventTime)
                }
            }
            // One elapsedRealtime reading is shared by every report below, so all times since
            // creation in this batch use the same instant.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (events.flags.get(0)) {
                val eventTime = eventTimesByEvent.get(0)!!
                if (metricsListener.metricsBuilder != null) {
                    metricsListener.maybeUpdateTimelineMetadata(eventTime.timeline, eventTime.mediaPeriodId)
                }
            }
            if (events.flags.get(2) && metricsListener.metricsBuilder != null) {
                // Scans groups and tracks in order for the first selected track whose format
                // carries DRM init data; the result is null if no selected track has any.
                val groups = (player as PlayerImpl).currentTracks().groups.listIterator(0)
                var drmInitData: DrmInitData? = null
                outer@ while (true) {
                    if (!groups.hasNext()) {
                        drmInitData = null
                        break
                    }
                    val group = groups.next() as TrackGroupInfo
                    for (index in 0 until group.length) {
                        if (group.trackSelected[index]) {
                            drmInitData = group.trackGroup.formats[index].drmInitData
                            if (drmInitData != null) {
                                break@outer
                            }
                        }
                    }
                }
                if (drmInitData != null) {
                    // Picks the DRM type from the first scheme data whose UUID is Widevine (3),
                    // PlayReady (2) or ClearKey (6), skipping unknown UUIDs. If none match, 1 is
                    // used. Exactly one setDrmType call is made.
                    val metricsBuilder = metricsListener.metricsBuilder as PlaybackMetrics.Builder
                    var index = 0
                    while (true) {
                        val drmType: Int
                        if (index < drmInitData.schemeDataCount) {
                            val uuid = drmInitData.schemeDatas[index].uuid
                            if (uuid == DrmSchemes.WIDEVINE_UUID) {
                                drmType = 3
                            } else if (uuid == DrmSchemes.PLAYREADY_UUID) {
                                drmType = 2
                            } else {
                                if (uuid != DrmSchemes.CLEARKEY_UUID) {
                                    index++
                                    continue
                                }
                                drmType = 6
                            }
                        } else {
                            drmType = 1
                        }
                        MetricsCompat.setDrmType(metricsBuilder, drmType)
                        break
                    }
                }
            }
            // A batch with event 1011 flagged adds exactly one to the underrun count.
            if (events.flags.get(1011)) {
                metricsListener.audioUnderruns++
            }
            // Turns a pending player error into an error code and sub code pair. The pair is
            // reported once, with the exception and the time since the listener's start, and then
            // the error is cleared. Error code 1001 short-circuits to (20, 0); otherwise the
            // mapping splits on whether the cause is an IOException.
            val error = metricsListener.pendingPlayerError
            if (error != null) {
                val isManifestError = metricsListener.ioErrorType == 4
                val errorCode = error.errorCode
                val errorInfo: ErrorCodes
                if (errorCode == 1001) {
                    errorInfo = ErrorCodes(20, 0)
                } else {
                    val isRendererError: Boolean
                    val rendererFormatSupport: Int
                    // Only a PlayerException supplies a type and renderer format support; any
                    // other error is treated as a non-renderer error with support 0.
                    if (error is PlayerException) {
                        isRendererError = error.type == 1
                        rendererFormatSupport = error.rendererFormatSupport
                    } else {
                        isRendererError = false
                        rendererFormatSupport = 0
                    }
                    // The error's cause must be non-null; a null cause throws at the !! before
                    // anything is reported.
                    val cause = error.cause!!
                    if (cause is IOException) {
                        // An invalid response code keeps the HTTP status as the sub code, so a 404
                        // yields (5, 404). Content-type and parser errors map to 10 when the
                        // listener's ioErrorType is 4, and to 11 otherwise.
                        if (cause is InvalidResponseCodeException) {
                            errorInfo = ErrorCodes(5, cause.responseCode)
                        } else if (cause !is InvalidContentTypeException && cause !is ParserException) {
                            val isHttpError = cause is HttpDataSourceException
                            if (!isHttpError && cause !is UdpDataSourceException) {
                                // For IO errors that are neither HTTP nor UDP: error code 1002
                                // gives (21, 0), DRM session errors are mapped from their own
                                // cause, file-not-found is split on EACCES, and anything else
                                // gives (9, 0).
                                if (errorCode == 1002) {
                                    errorInfo = ErrorCodes(21, 0)
                                } else if (cause is DrmSessionException) {
                                    val drmCause = cause.cause!!
                                    val sdkInt = Util.SDK_INT
                                    // On API 21 and later, a MediaDrmStateException's diagnostic
                                    // info becomes an error code, which is then categorized.
                                    // Category 6004 gives code 25 with that diagnostic code as the
                                    // sub code, and unlisted categories give 27.
                                    if (sdkInt >= 21 && drmCause is MediaDrm.MediaDrmStateException) {
                                        val drmErrorCode = Util.errorCodeFromDiagnostics(drmCause.diagnosticInfo)
                                        val code: Int
                                        when (Util.drmErrorCategory(drmErrorCode)) {
                                            6002 -> code = 24
                                            6003 -> code = 28
                                            6004 -> code = 25
                                            6005 -> code = 26
                                            else -> code = 27
                                        }
                                        errorInfo = ErrorCodes(code, drmErrorCode)
                                    } else if (sdkInt >= 23 && drmCause is MediaDrmResetException) {
                                        errorInfo = ErrorCodes(27, 0)
                                    } else if (drmCause is NotProvisionedException) {
                                        errorInfo = ErrorCodes(24, 0)
                                    } else if (drmCause is DeniedByServerException) {
                                        errorInfo = ErrorCodes(29, 0)
                                    } else if (drmCause is UnsupportedDrmException) {
                                        errorInfo = ErrorCodes(23, 0)
                                    } else if (drmCause is KeysExpiredException) {
                                        errorInfo = ErrorCodes(28, 0)
                                    } else {
                                        errorInfo = ErrorCodes(30, 0)
                                    }
                                } else if (cause is FileDataSourceException && cause.cause is FileNotFoundException) {
                                    val notFound = cause.cause!!
                                    val errnoCause = notFound.cause
                                    // A FileNotFoundException caused by an ErrnoException with
                                    // EACCES on API 21 and later yields (32, 0); any other
                                    // not-found case yields (31, 0).
                                    if (Util.SDK_INT >= 21 && errnoCause is ErrnoException &&
                                        errnoCause.errno == OsConstants.EACCES
                                    ) {
                                        errorInfo = ErrorCodes(32, 0)
                                    } else {
                                        errorInfo = ErrorCodes(31, 0)
                                    }
                                } else {
                                    errorInfo = ErrorCodes(9, 0)
                                }
                            } else if (NetworkTypeObserver.getInstance(metricsListener.context).getNetworkType() == 1) {
                                errorInfo = ErrorCodes(3, 0)
                            } else {
                                val networkCause = cause.cause
                                if (networkCause is UnknownHostException) {
                                    errorInfo = ErrorCodes(6, 0)
                                } else if (networkCause is SocketTimeoutException) {
                                    errorInfo = ErrorCodes(7, 0)
                                } else if (isHttpError && (cause as HttpDataSourceException).type == 1) {
                                    errorInfo = ErrorCodes(4, 0)
                                } else {
                                    errorInfo = ErrorCodes(8, 0)
                                }
                            }
                        } else {
                            errorInfo = ErrorCodes(if (isManifestError) 10 else 11, 0)
                        }
                    } else {
                        // Non-IO causes are classified first by renderer format support (0 or 1
                        // gives 35, 3 gives 15, 2 gives 23), then by cause type. cryptoCode starts
                        // at 24, so a crypto error in category 6002 keeps 24 because that branch
                        // is empty.
                        var cryptoCode = 24
                        if (isRendererError && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
                            errorInfo = ErrorCodes(35, 0)
                        } else if (isRendererError && rendererFormatSupport == 3) {
                            errorInfo = ErrorCodes(15, 0)
                        } else if (isRendererError && rendererFormatSupport == 2) {
                            errorInfo = ErrorCodes(23, 0)
                        } else if (cause is DecoderInitializationException) {
                            val diagnosticsCode = Util.errorCodeFromDiagnostics(cause.diagnosticInfo)
                            errorInfo = ErrorCodes(13, diagnosticsCode)
                        } else if (cause is DecoderException) {
                            errorInfo = ErrorCodes(14, cause.errorCode)
                        } else if (cause is OutOfMemoryError) {
                            errorInfo = ErrorCodes(14, 0)
                        } else if (cause is AudioSinkInitializationException) {
                            errorInfo = ErrorCodes(17, cause.errorCode)
                        } else if (cause is AudioSinkWriteException) {
                            errorInfo = ErrorCodes(18, cause.errorCode)
                        } else if (cause is MediaCodec.CryptoException) {
                            val cryptoErrorCode = cause.errorCode
                            when (Util.drmErrorCategory(cryptoErrorCode)) {
                                6002 -> {
                                }
                                6003 -> cryptoCode = 28
                                6004 -> cryptoCode = 25
                                6005 -> cryptoCode = 26
                                else -> cryptoCode = 27
                            }
                            errorInfo = ErrorCodes(cryptoCode, cryptoErrorCode)
                        } else {
                            errorInfo = ErrorCodes(22, 0)
                        }
                    }
                }
                metricsListener.playbackSession.reportPlaybackErrorEvent(
                    MetricsEventBuilders.newPlaybackErrorEvent()
                        .setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.startTimeMs)
                        .setErrorCode(errorInfo.errorCode).setSubErrorCode(errorInfo.subErrorCode)
                        .setException(error).build()
                )
                // Marks that the current session has reported events, and clears the error so the
                // next batch does not report it again.
                metricsListener.reportedEventsForCurrentSession = true
                metricsListener.pendingPlayerError = null
            }
            // When event 2 is flagged and at least one video, audio or text track exists, each
            // absent type whose current format is set is reported as a track change to null, and
            // that format is cleared.
            if (events.flags.get(2)) {
                val tracks = (player as PlayerImpl).currentTracks()
                val hasVideo = tracks.containsType(2)
                val hasAudio = tracks.containsType(1)
                val hasText = tracks.containsType(3)
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !Util.areEqual(metricsListener.currentVideoFormat, null)) {
                        val reason = if (metricsListener.currentVideoFormat == null) 1 else 0
                        metricsListener.currentVideoFormat = null
                        metricsListener.reportTrackChangeEvent(1, elapsedRealtime, null, reason)
                    }
                    if (!hasAudio && !Util.areEqual(metricsListener.currentAudioFormat, null)) {
                        val reason = if (metricsListener.currentAudioFormat == null) 1 else 0
                        metricsListener.currentAudioFormat = null
                        metricsListener.reportTrackChangeEvent(0, elapsedRealtime, null, reason)
                    }
                    if (!hasText && !Util.areEqual(metricsListener.currentTextFormat, null)) {
                        val reason = if (metricsListener.currentTextFormat == null) 1 else 0
                        metricsListener.currentTextFormat = null
                        metricsListener.reportTrackChangeEvent(2, elapsedRealtime, null, reason)
                    }
                }
            }
            // Pending formats are reported only when canReportPendingFormat accepts them. A video
            // update whose format height is -1 stays pending for a later batch; accepted audio and
            // text updates are always consumed.
            if (metricsListener.canReportPendingFormat(metricsListener.pendingVideoFormat)) {
                val update = metricsListener.pendingVideoFormat
                val format = update.format as Format
                if (format.height != -1) {
                    val reason = update.reason
                    if (!Util.areEqual(metricsListener.currentVideoFormat, format)) {
                        // A change from no current format with reason 0 is reported with reason 1,
                        // so the first video format after start arrives as 1 while later changes
                        // keep their own reason. An unchanged format is not reported, but the
                        // pending update is still cleared.
                        val reportedReason = if (metricsListener.currentVideoFormat == null && reason == 0) 1 else reason
                        metricsListener.currentVideoFormat = format
                        metricsListener.reportTrackChangeEvent(1, elapsedRealtime, format, reportedReason)
                    }
                    metricsListener.pendingVideoFormat = null
                }
            }
            if (metricsListener.canReportPendingFormat(metricsListener.pendingAudioFormat)) {
                val update = metricsListener.pendingAudioFormat
                val format = update.format as Format
                val reason = update.reason
                if (!Util.areEqual(metricsListener.currentAudioFormat, format)) {
                    val reportedReason = if (metricsListener.currentAudioFormat == null && reason == 0) 1 else reason
                    metricsListener.currentAudioFormat = format
                    metricsListener.reportTrackChangeEvent(0, elapsedRealtime, format, reportedReason)
                }
                metricsListener.pendingAudioFormat = null
            }
            if (metricsListener.canReportPendingFormat(metricsListener.pendingTextFormat)) {
                val update = metricsListener.pendingTextFormat
                val format = update.format as Format
                val reason = update.reason
                if (!Util.areEqual(metricsListener.currentTextFormat, format)) {
                    val reportedReason = if (metricsListener.currentTextFormat == null && reason == 0) 1 else reason
                    metricsListener.currentTextFormat = format
                    metricsListener.reportTrackChangeEvent(2, elapsedRealtime, format, reportedReason)
                }
                metricsListener.pendingTextFormat = null
            }
            // Maps the observed network type to the platform's metrics network type.
            val networkType: Int
            when (NetworkTypeObserver.getInstance(metricsListener.context).getNetworkType()) {
                0 -> networkType = 0
                1 -> networkType = 9
                2 -> networkType = 2
                3 -> networkType = 4
                4 -> networkType = 5
                5 -> networkType = 6
                7 -> networkType = 3
                9 -> networkType = 8
                10 -> networkType = 7
                else -> networkType = 1
            }
            // A network event is reported only when the mapped type differs from the last one.
            // Observer type 1 maps to 9 and is reported once until the type changes again.
            if (networkType != metricsListener.currentNetworkType) {
                metricsListener.currentNetworkType = networkType
                metricsListener.playbackSession.reportNetworkEvent(
                    MetricsEventBuilders.newNetworkEvent().setNetworkType(networkType)
                        .setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.startTimeMs).build()
                )
            }
            // Seeking ends once the player leaves state 2. The fatal-error flag is cleared when
            // the player has no playback error and set only when event 10 is flagged while an
            // error is present; otherwise it keeps its value.
            val playerImpl = player as PlayerImpl
            if (playerImpl.playbackState() != 2) {
                metricsListener.isSeeking = false
            }
            playerImpl.verifyApplicationThread()
            if (playerImpl.playbackInfo.playbackError == null) {
                metricsListener.hasFatalError = false
            } else if (events.flags.get(10)) {
                metricsListener.hasFatalError = true
            }
            // Derives the metrics state in priority order: seeking gives 5, a fatal error 13, and
            // player state 4 gives 11. Player state 2 gives 2 after metrics state 0, 2 or 12;
            // otherwise 7 when not play-when-ready, 10 when suppressed, or 6. State 3 gives 4, 9
            // or 3 by the same checks. State 1 gives 12 once a state exists; anything else keeps
            // the current state.
            val playbackState = playerImpl.playbackState()
            val state: Int
            if (metricsListener.isSeeking) {
                state = 5
            } else if (metricsListener.hasFatalError) {
                state = 13
            } else if (playbackState == 4) {
                state = 11
            } else if (playbackState == 2) {
                val previousState = metricsListener.currentPlaybackState
                if (previousState != 0 && previousState != 2 && previousState != 12) {
                    if (!playerImpl.playWhenReady()) {
                        state = 7
                    } else {
                        playerImpl.verifyApplicationThread()
                        if (playerImpl.playbackInfo.playbackSuppressionReason != 0) {
                            state = 10
                        } else {
                            state = 6
                        }
                    }
                } else {
                    state = 2
                }
            } else if (playbackState != 3) {
                if (playbackState != 1 || metricsListener.currentPlaybackState == 0) {
                    state = metricsListener.currentPlaybackState
                } else {
                    state = 12
                }
            } else if (!playerImpl.playWhenReady()) {
                state = 4
            } else {
                playerImpl.verifyApplicationThread()
                if (playerImpl.playbackInfo.playbackSuppressionReason != 0) {
                    state = 9
                } else {
                    state = 3
                }
            }
            // Only a change of derived state is reported, and reporting it also marks the session
            // as having reported events.
            if (metricsListener.currentPlaybackState != state) {
                metricsListener.currentPlaybackState = state
                metricsListener.reportedEventsForCurrentSession = true
                metricsListener.playbackSession.reportPlaybackStateEvent(
                    MetricsEventBuilders.newPlaybackStateEvent().setState(metricsListener.currentPlaybackState)
                        .setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.startTimeMs).build()
                )
            }
            // Runs after every report above, using the event time captured for event 1028.
            if (events.flags.get(1028)) {
                val sessionManager = metricsListener.sessionManager
                val eventTime = eventTimesByEvent.get(1028)!!
                sessionManager.finishAllSessions(eventTime)
            }
        }
    }

    // Ignores the use case passed in and forwards the one held in first to the listener in second.
    // That is an image analysis use case for kind 2 and a video capture use case for any other
    // kind.
    override fun onStateChange(useCase: StatefulUseCase) {
        when (kind) {
            2 -> {
                val analysis = first as ImageAnalysisUseCase
                (second as UseCaseStateListener).onStateChange(analysis)
            }
            else -> {
                val videoCapture = first as recording.VideoCaptureUseCase
                (second as UseCaseStateListener).onStateChange(videoCapture)
            }
        }
    }

    // Kind 20 copies the scope's user and replay id into the two AtomicReferences. Kind 22 binds
    // the transaction in second only when the scope has none, checking and setting under the
    // scope's transaction lock, and otherwise logs at debug level. Any other kind passes the
    // string, the method channel result and the scope to the plugin's static a.
    override fun m(scope: IScope) {
        when (kind) {
            20 -> {
                val scopeImpl = scope as Scope
                val user = scopeImpl.user
                (first as AtomicReference<Any?>).set(user)
                val replayId = scopeImpl.replayId
                (second as AtomicReference<Any?>).set(replayId)
            }
            22 -> {
                val gestureListener = first as SentryGestureListener
                val transaction = second as ITransaction
                val scopeImpl = scope as Scope
                synchronized(scopeImpl.transactionLock) {
                    if (scopeImpl.transaction == null) {
                        (scope as Scope).setTransaction(transaction)
                    } else {
                        gestureListener.options.logger.log(
                            SentryLevel.DEBUG,
                            "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                            transaction.name
                        )
                    }
                }
            }
            else -> SentryFlutterPlugin.a(first as String, second as MethodChannel.Result, scope)
        }
    }

    // Fans one relay event out to both listeners, first before second; an exception from the first
    // listener stops the second from being called.
    override fun onEvent(event: RelayEvent) {
        (first as RelayListener).onEvent(event)
        (second as RelayListener).onEvent(event)
    }

    // Resolves the Context from the container, extracts a version with the extractor in second,
    // and pairs it with the string in first.
    override fun create(container: ComponentContainer): Any? {
        val context = container.get(Context::class.java) as Context
        val version = (second as VersionExtractor).extract(context)
        return LibraryVersion(first as String, version)
    }

    // Kind 13 stores the ReviewInfo on the handler and answers the method channel with true when
    // the task succeeded, and answers false otherwise. Any other kind passes the Intent in second
    // to the handler's a.
    override fun onComplete(task: Task<*>) {
        when (kind) {
            13 -> {
                val handler = first as InAppReviewHandler
                val successful = task.isSuccessful()
                val result = second as MethodChannel.Result
                if (successful) {
                    Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow")
                    handler.reviewInfo = task.getResult() as ReviewInfo
                    result.success(true)
                } else {
                    Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow")
                    result.success(false)
                }
            }
            else -> (first as com.google.firebase.messaging.MessagingIntentHandler).a(second as Intent)
        }
    }

    // Writes the ANR timestamp as UTF-8 decimal text to last_anr_report in the cache directory,
    // overwriting any earlier file; a timestamp of 1700000000000 is stored as those 13 digits.
    // Nothing is written when no cache dir path is set. Any Throwable during the write is logged
    // at ERROR and not rethrown.
    fun writeLastAnrMarker(value: Any?) {
        val anrInfo = value as io.sentry.android.core.ReportedAnr
        val cache: CacheStrategy = first as AndroidEnvelopeCache
        val timestamp = anrInfo.timestamp
        val logger: ILogger = (second as SentryAndroidOptions).logger
        val level = SentryLevel.DEBUG
        logger.log(level, "Writing last reported ANR marker with timestamp %d", timestamp)
        val options = cache.options
        val cacheDirPath = options.cacheDirPath
        if (cacheDirPath == null) {
            options.logger.log(level, "Cache dir path is null, the ANR marker will not be written")
        } else {
            val file = File(cacheDirPath, "last_anr_report")
            try {
                FileOutputStream(file).use { stream ->
                    stream.write(timestamp.toString().toByteArray(CacheStrategy.UTF_8))
                    stream.flush()
                }
            } catch (e: Throwable) {
                options.logger.log(SentryLevel.ERROR, "Error writing the ANR marker to the disk", e)
            }
        }
    }

    // Returns a single-element array. It holds a SubtitleExtractor built from the parser factory
    // when that factory supports the format in second, and an UnsupportedSubtitleExtractor for the
    // format otherwise.
    fun createExtractors(): Array<Extractor> {
        val factory = first as DelegatingExtractorFactory
        val parserFactory = factory.subtitleParserFactory
        val format = second as Format
        return arrayOf<Extractor>(
            if (parserFactory.supportsFormat(format)) SubtitleExtractor(factory.subtitleParserFactory.create(format), format)
            else UnsupportedSubtitleExtractor(format)
        )
    }

    // Ignores the input. JPEG quality and rotation are read from the first CaptureConfig in
    // second, defaulting to 100 and 0, so that list must not be empty. If the capture pipeline is
    // not set yet, the returned future is an ImmediateFuture holding the failure exception and no
    // picture is taken.
    override fun apply(input: Any?): ResultFuture {
        val control = first as ImageCaptureControl
        val configs = second as List<*>
        val jpegQuality = (configs[0] as CaptureConfig).options.retrieveOption(CaptureConfig.JPEG_QUALITY_OPTION, 100) as Int?
        val quality: Int = Objects.requireNonNull<Int>(jpegQuality)
        val rotation = (configs[0] as CaptureConfig).options.retrieveOption(CaptureConfig.ROTATION_OPTION, 0) as Int?
        val rotationDegrees: Int = Objects.requireNonNull<Int>(rotation)
        val pipeline: CapturePipeline? = ((control.pipelineSource as FunctionAdapter).target as CapturePipelineHolder).pipeline
        val future: ResultFuture
        if (pipeline != null) {
            future = (pipeline.processor as ImageProcessor).takePicture(quality, rotationDegrees)
        } else {
            val e = Exception("Failed to take picture: pipeline is not ready.")
            future = ImmediateFuture(1, e)
        }
        return future
    }
}
