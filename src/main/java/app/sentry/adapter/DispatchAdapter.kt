/*
 * Routes calls from many unrelated callback and service interfaces to whatever object sits in fd,
 * which each method casts to the type it needs. The constructors fix the pair: value is a role
 * code and fd is the target, either passed in or built by createTarget from the same code. Each
 * method assumes fd has its matching type, so a call made on an adapter built for another role
 * fails at the cast. The work covers Sentry JSON serialization with a reflection fallback,
 * executor shutdown and scheduling, MediaCodec buffer queueing, CoordinatorLayout inset dispatch,
 * text Layout queries, API client state changes, encoder buffer callbacks, drawing transforms and
 * network type detection. Only onFailure and onSuccess read value: role 4 adapters wrap another
 * adapter and are built by onSuccess itself.
 */
package app.sentry.adapter

import android.app.Activity
import android.content.ContentProvider
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import apicalls.ApiCall
import apiclient.ApiClientState
import apiclient.ClientRuntime
import apiclient.ConnectingState
import apiclient.ConnectionTracker
import apiclient.ReadyCheck
import audio.AudioEventTask
import audio.AudioRenderer
import checks.Preconditions
import clock.Clocks
import codec.BufferEnqueuer
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.sidesheet.SideSheetBehavior
import coordinator.CoordinatorParams
import decoder.CryptoData
import disk.CacheEntry
import disk.CacheSnapshot
import disk.DiskCache
import disk.SnapshotHandle
import drawing.DrawingScope
import encoder.InputBufferImpl
import encoder.MediaEncoder
import encoding.JsonEncoderConfig
import encoding.JsonEncoderContext
import formats.MediaFormat
import formats.MimeTypes
import functions.IndexedFunction
import futures.CallbackListener
import futures.FutureUtils
import futures.TransportListener
import geometry.Offsets
import geometry.Sizes
import gmscommon.Checks
import gmscommon.ParcelPayload
import gmscommon.RemoteCall
import insets.InsetsListener
import insets.WindowInsetsData
import io.sentry.ILogger
import mediautil.MediaLog
import mediautil.MediaUtil
import playback.BackoffStrategy
import reflection.ReflectionSerializer
import scopes.ScopeBuilders
import service.ServiceClient
import service.ServiceProxy
import shared.HintState
import storage.Editor
import support.SupportCallback
import tasks.TaskCompletion
import util.Packing
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.net.InetAddress
import java.net.URI
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

/**
 * Multi-purpose adapter; [value] selects the role and [fd] holds the wrapped target.
 */
class DispatchAdapter :
    HintReceiver,
    TransportListener,
    ApiClientState,
    RemoteCall,
    ReadyCheck,
    InsetsListener,
    SupportCallback,
    io.sentry.ISentryExecutorService,
    io.sentry.android.replay.util.ReplayTextLayout,
    BufferEnqueuer {

    /**
     * Role code read only by onFailure and onSuccess, which compare it with 4; every other method
     * relies on the runtime type of fd instead.
     */
    @JvmField
    val value: Int

    /**
     * Target that every method casts; if it has the wrong type for the method called, the cast
     * throws.
     */
    @JvmField
    val fd: Any?

    constructor(value: Int, fd: Any?) {
        // Both fields are final and set once, so an adapter never changes role after construction.
        this.value = value
        this.fd = fd
    }

    /**
     * The Byte argument is not read; type serves both as the role code and as the createTarget
     * key, e.g. 22 gives value 22 and a new single-thread scheduled executor.
     */
    constructor(value: Byte, type: Int) : this(type, createTarget(type))

    constructor(
        pageFetcherSnapshot: PageFetcherSnapshot,
    ) : this(0, pageFetcherSnapshot)

    /**
     * Role 19 wraps a ReflectionSerializer, which the last branch of serialize casts fd to.
     */
    constructor(
        params: Int,
    ) : this(19, ReflectionSerializer(params))

    constructor(
        applicationContext: Boolean,
    ) {
        value = 1
        // The holder is given this adapter together with the flag, so the target can call back
        // into its own adapter.
        fd = RunnerHolder(this, applicationContext)
    }

    constructor(
        activity: Activity,
    ) : this(7, activity) {
        // This check runs after the primary constructor has already stored the activity; it only
        // adds the message shown.
        Checks.checkNotNull(activity, "Activity must not be null")
    }

    /**
     * Returns a handle to the entry as it is right after the commit, or null when the cache has no
     * snapshot for the key.
     */
    fun commitAndGet(): SnapshotHandle? {
        val editor = fd as Editor
        val diskCache = editor.cache as DiskCache
        val snapshot: CacheSnapshot?
        synchronized(diskCache) {
            editor.complete(true)
            snapshot = diskCache.get((editor.entry as CacheEntry).key)
        }
        return if (snapshot != null) SnapshotHandle(snapshot) else null
    }

    /**
     * Builds a new encoding context for each call from the config's encoders and null policy, so
     * calls share no nesting state.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = fd as JsonEncoderConfig
            val context = JsonEncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues,
            )
            context.add(value)
            // Open containers are closed and the JSON writer flushed before the StringWriter is
            // read; skipping either step would return truncated JSON.
            context.closeNesting()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // Whatever was written before the failure is returned.
        }
        return writer.toString()
    }

    /**
     * Decodes the bytes with the scope cache's charset and serializer as a Breadcrumb; the reader
     * is closed by use, and any Throwable is logged and turned into null.
     */
    fun readCachedEntity(bytes: ByteArray): io.sentry.Breadcrumb? {
        val scopeCache = fd as io.sentry.cache.ScopeCache
        val entity: io.sentry.Breadcrumb? = try {
            BufferedReader(
                InputStreamReader(ByteArrayInputStream(bytes), io.sentry.cache.ScopeCache.charset)
            ).use { reader ->
                scopeCache.options.serializer.a(reader, io.sentry.Breadcrumb::class.java)
            }
        } catch (e: Throwable) {
            scopeCache.options.logger.log(io.sentry.SentryLevel.ERROR, e, "Error reading entity from scope cache")
            null
        }
        return entity
    }

    fun maxDragDistance(): Int {
        val behavior = fd as SideSheetBehavior<*>
        // The result is clamped at zero, e.g. m = 500, l = 300, n = 250 gives -50, which becomes
        // 0.
        return Math.max(0, behavior.m - behavior.l - behavior.n)
    }

    /**
     * Runs block in a child coroutine scope tagged with this adapter and priority, so a
     * cancellation raised by this runner ends the block without failing the caller.
     */
    suspend fun runInIsolation(priority: Int, block: IsolatedTask) {
        try {
            ScopeBuilders.coroutineScope(IsolatedRunBlock(this, priority, block, null))
        } catch (cancellation: IsolatedRunnerCancellation) {
            // Only cancellations raised for this runner are swallowed.
            if (cancellation.runner !== this) {
                throw cancellation
            }
        }
    }

    /**
     * Branches are tested in order and the first match wins, so an enum that implements
     * JsonSerializable is written by its own serialize, not by toString; a Char becomes a
     * one-character string.
     */
    fun serialize(writer: io.sentry.ObjectWriter, logger: ILogger, value: Any?) {
        if (value == null) {
            writer.nullValue()
        } else if (value is Char) {
            writer.value(value.toString())
        } else if (value is String) {
            writer.value(value)
        } else if (value is Boolean) {
            writer.value(value)
        } else if (value is Number) {
            writer.value(value)
        } else if (value is Date) {
            try {
                // Dates go through a string formatter; if formatting throws, the error is logged
                // and null is written so the surrounding JSON stays well formed.
                writer.value(com.google.android.gms.internal.auth.o_2.X(value))
            } catch (e: Exception) {
                logger.log(io.sentry.SentryLevel.ERROR, "Error when serializing Date", e)
                writer.nullValue()
            }
        } else if (value is TimeZone) {
            try {
                writer.value(value.id)
            } catch (e: Exception) {
                logger.log(io.sentry.SentryLevel.ERROR, "Error when serializing TimeZone", e)
                writer.nullValue()
            }
        } else if (value is io.sentry.JsonSerializable) {
            value.serialize(writer, logger)
        } else if (value is Collection<*>) {
            serializeCollection(writer, logger, value)
        } else if (value.javaClass.isArray) {
            // An object array is written as a JSON array through a list view of its elements, each
            // serialized by recursion.
            serializeCollection(writer, logger, Arrays.asList(*(value as Array<Any?>)))
        } else if (value is Map<*, *>) {
            serializeMap(writer, logger, value)
        } else if (value is Locale) {
            writer.value(value.toString())
        } else if (value is AtomicIntegerArray) {
            // The atomic array is copied to a list first, so its ints are written as a plain JSON
            // array.
            serializeCollection(writer, logger, io.sentry.util.JsonSerializationUtils.atomicIntegerArrayToList(value))
        } else if (value is AtomicBoolean) {
            writer.value(value.get())
        } else if (value is URI) {
            writer.value(value.toString())
        } else if (value is InetAddress) {
            writer.value(value.toString())
        } else if (value is UUID) {
            writer.value(value.toString())
        } else if (value is Currency) {
            writer.value(value.toString())
        } else if (value is Calendar) {
            // A Calendar is written as a JSON object built from its fields by calendarToMap.
            serializeMap(writer, logger, io.sentry.util.JsonSerializationUtils.calendarToMap(value))
        } else if (value.javaClass.isEnum) {
            writer.value(value.toString())
        } else {
            try {
                // The reflection result re-enters serialize, so maps and lists it produces go
                // through the branches above; any exception writes the placeholder string instead.
                serialize(writer, logger, (fd as ReflectionSerializer).toSerializable(logger, value))
            } catch (e: Exception) {
                logger.log(io.sentry.SentryLevel.ERROR, "Failed serializing unknown object.", e)
                writer.value("[OBJECT]")
            }
        }
    }

    /**
     * Writes each element by recursion between beginArray and endArray; an empty collection gives
     * [].
     */
    fun serializeCollection(writer: io.sentry.ObjectWriter, logger: ILogger, collection: Collection<*>) {
        writer.beginArray()
        for (item in collection) {
            serialize(writer, logger, item)
        }
        writer.endArray()
    }

    /**
     * Entries with other key types are dropped, e.g. {1: "a", "b": 2} is written as {"b":2}.
     */
    fun serializeMap(writer: io.sentry.ObjectWriter, logger: ILogger, map: Map<*, *>) {
        writer.beginObject()
        for (key in map.keys) {
            // Only string keys are written.
            if (key is String) {
                writer.name(key)
                serialize(writer, logger, map[key])
            }
        }
        writer.endObject()
    }

    override fun isReady(): Boolean {
        return (fd as ConnectionTracker).isConnected()
    }

    override fun setParameters2(newParams: Bundle) {
        (fd as MediaCodec).setParameters(newParams)
    }

    override fun queueSecureInputBuffer2(
        index: Int,
        info: CryptoData,
        presentationTimeUs: Long,
        flags: Int,
    ) {
        // Only the platform CryptoInfo held by CryptoData is passed on.
        val cryptoInfo = info.cryptoInfo
        (fd as MediaCodec).queueSecureInputBuffer(
            index,
            0,
            cryptoInfo,
            presentationTimeUs,
            flags,
        )
    }

    /**
     * Parameters come in as (index, size, flags, time) and are reordered to MediaCodec's (index,
     * offset, size, time, flags), with the offset always 0.
     */
    override fun queueInputBuffer2(
        index: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long,
    ) {
        (fd as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun onBuffersChanged(bundle: Bundle?) {
    }

    /**
     * Shuts the executor down at most once: a later call sees isShutdown and returns at once. It
     * waits up to timeoutMillis for running tasks and then forces shutdownNow.
     */
    override fun f(timeoutMillis: Long) {
        val executor = fd as ScheduledExecutorService
        // The same monitor guards o(), so a status read cannot run between the shutdown check and
        // the shutdown call.
        synchronized(executor) {
            if (!executor.isShutdown) {
                executor.shutdown()
                try {
                    if (!executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        executor.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    executor.shutdownNow()
                    // The interrupt flag is restored after the forced shutdown so the caller can
                    // still see that the wait was interrupted.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    override fun flush() {
    }

    /**
     * Acts only when the insets differ from the ones stored in B0; equal insets are returned
     * untouched and no layout is requested.
     */
    override fun onApplyWindowInsets(
        insets: View,
        systemBarInsets: WindowInsetsData,
    ): WindowInsetsData {
        val coordinatorLayout = fd as CoordinatorLayout
        var appliedInsets = systemBarInsets
        if (coordinatorLayout.B0 != systemBarInsets) {
            coordinatorLayout.B0 = systemBarInsets
            val insetTop = systemBarInsets.systemWindowInsetTop()

            // C0 becomes true only for a positive top inset, e.g. 24 gives true and 0 gives false;
            // drawing stays enabled while C0 is true or a background exists.
            coordinatorLayout.C0 = insetTop > 0
            coordinatorLayout.setWillNotDraw(
                !coordinatorLayout.C0 && coordinatorLayout.background == null
            )

            // Each behavior of a child fitting system windows gets the insets in turn, until
            // one consumes them.
            if (!systemBarInsets.impl.isConsumed()) {
                val childCount = coordinatorLayout.childCount
                for (i in 0 until childCount) {
                    val child = coordinatorLayout.getChildAt(i)
                    // Children that do not fit system windows, or that have no behavior, are
                    // skipped and do not see the insets.
                    val behavior = (child.layoutParams as CoordinatorParams).behavior
                    if (child.fitsSystemWindows && behavior != null) {
                        // Each behavior gets the insets returned by the one before it, and the
                        // last result is what this method returns.
                        appliedInsets = behavior.onApplyWindowInsets(coordinatorLayout, child, appliedInsets)
                        if (appliedInsets.impl.isConsumed()) {
                            break
                        }
                    }
                }
            }

            // Layout is requested for every change of insets, including when no behavior consumed
            // them.
            coordinatorLayout.requestLayout()
        }
        return appliedInsets
    }

    override fun h(line: Int): Int {
        // Returns the top y coordinate of the given line.
        return (fd as Layout).getLineTop(line)
    }

    override fun i(
        line: Int,
        text: Int,
    ): Float {
        // Returns the primary horizontal x position of the character at offset text.
        return (fd as Layout).getPrimaryHorizontal(text)
    }

    /**
     * Logs the sink error, then posts an AudioEventTask to the dispatcher's handler; with no
     * handler the event is only logged.
     */
    fun onAudioSinkError(exception: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", exception)
        val c = (fd as AudioRenderer).eventDispatcher
        val o8 = c.handler as Handler?
        if (o8 != null) {
            o8.post(AudioEventTask(c, exception, 1))
        }
    }

    /**
     * Under the client lock, installs a new ConnectingState built from the runtime's settings,
     * calls disconnectAll on it and then wakes threads waiting on stateCondition.
     */
    override fun connectAndStart() {
        val gamesClientBuilder = fd as ClientRuntime
        gamesClientBuilder.lock.lock()
        try {
            gamesClientBuilder.state =
                ConnectingState(
                    gamesClientBuilder,
                    gamesClientBuilder.clientSettings,
                    gamesClientBuilder.optionalApis,
                    gamesClientBuilder.availability,
                    gamesClientBuilder.clientBuilder,
                    gamesClientBuilder.lock,
                    gamesClientBuilder.context
                )
            gamesClientBuilder.state.disconnectAll()
            // signalAll runs after the state is set and while the lock is held, as a Condition
            // requires, so woken waiters see the new state.
            gamesClientBuilder.stateCondition.signalAll()
        } finally {
            gamesClientBuilder.lock.unlock()
        }
    }

    /**
     * Sends the payload to the remote service in one Binder call and then reports a null result to
     * completion.
     */
    override fun accept(client: com.google.android.gms.common.api.ApiClient, completion: TaskCompletion) {
        val proxy: com.google.android.gms.internal.auth.BaseProxy =
            (client as ServiceClient).getService() as ServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        // A 0 or 1 presence marker comes before the payload, so the receiver can tell an absent
        // payload from an empty one.
        val parcelable: Parcelable? = fd as ParcelPayload?
        if (parcelable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, 0)
        }
        try {
            // The last argument is IBinder.FLAG_ONEWAY, so there is no reply parcel and the call
            // does not wait for the remote side.
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even if transact throws; in that case completion is not set.
            parcel.recycle()
        }
        completion.setResult(null)
    }

    override fun l(line: Int): Int {
        // Returns the bottom y coordinate of the given line.
        return (fd as Layout).getLineBottom(line)
    }

    override fun requireConnected(call: ApiCall): ApiCall {
        // Always throws, so any call routed through this state is refused.
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    override fun n(line: Int): Int {
        // Returns the text offset where the given line starts.
        return (fd as Layout).getLineStart(line)
    }

    override fun o(): Boolean {
        // Reads the shutdown status under the same monitor that f uses while shutting down.
        synchronized(fd as ScheduledExecutorService) { return (fd as ScheduledExecutorService).isShutdown }
    }

    /**
     * A role 4 adapter wraps the adapter whose fd holds the encoder. It reports a CodecException
     * with code 1 and its own message and any other error with code 0. Other roles hold the
     * encoder directly and report the failure to get a buffer.
     */
    override fun onFailure(throwable: Throwable) {
        when (value) {
            4 -> {
                val inner = fd as DispatchAdapter
                if (throwable is MediaCodec.CodecException) {
                    val argument = inner.fd as MediaEncoder
                    val codecException = throwable

                    argument.handleEncodeError(1, codecException.message, codecException)
                } else {
                    (inner.fd as MediaEncoder).handleEncodeError(
                        0,
                        throwable.message,
                        throwable,
                    )
                }
            }
            else -> {
                (fd as MediaEncoder).handleEncodeError(
                    0,
                    "Unable to acquire InputBuffer.",
                    throwable,
                )
            }
        }
    }

    /**
     * For roles other than 4 the result is the acquired input buffer: it is stamped with the
     * current uptime, marked end of stream and submitted. Role 4 ignores its result.
     */
    override fun onSuccess(result: Any?) {
        when (value) {
            4 -> {
                val void = result as Void?
            }
            else -> {
                val buffer = result as InputBufferImpl
                val futurePeriodReports = fd as MediaEncoder
                val playbackTime = Clocks.uptimeMicros()
                // Termination is checked before each change, so a buffer already submitted or
                // canceled throws instead of being changed.
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                Preconditions.checkArgument(playbackTime >= 0L)
                buffer.presentationTimeUs = playbackTime
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                buffer.endOfStream = true
                buffer.submit()
                // A non-propagating wrapper means cancelling the listener's future leaves the
                // buffer's own termination future running.
                val ref = FutureUtils.nonCancellationPropagating(buffer.terminationFuture)
                // Wraps this adapter in role 4 so a failed termination goes through the role 4
                // branch of onFailure and reaches the same encoder through this.fd.
                val callback = DispatchAdapter(4, this)
                ref.addListener(
                    CallbackListener(ref, 0, callback),
                    futurePeriodReports.encoderExecutor
                )
            }
        }
    }

    /**
     * Passes the hint, cast to AccessHint or null when it is some other kind, together with an
     * IndexedFunction that holds the hint, to the hint state's modify.
     */
    override fun dispatchEvent(hint: ViewportHint) {
        val eventCallback = (fd as PageFetcherSnapshot).hintHandler
        val accessHint = hint as? AccessHint
        val c = IndexedFunction(11, hint)

        (eventCallback.state as HintState).modify(accessHint, c)
    }

    override fun q(): Int {
        // Returns the number of lines in the layout.
        return (fd as Layout).lineCount
    }

    override fun onConnectionFailed(
        connectionResult: ConnectionResult,
        connectionEvent: com.google.android.gms.common.api.Api,
        isOptional: Boolean,
    ) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun schedule(
        runnable: Runnable,
        delay: Long,
    ): Future<*> {
        // The delay is read as milliseconds.
        return (fd as ScheduledExecutorService).schedule(runnable, delay, TimeUnit.MILLISECONDS)
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    override fun submit(command: Runnable): Future<*> {
        return (fd as ScheduledExecutorService).submit(command)
    }

    /**
     * Returns the color of the longest ForegroundColorSpan in the text with alpha forced to 0xFF.
     * It returns null when the text is not Spanned or has no attached span.
     */
    override fun t(): Int? {
        fun safeLength(span: ForegroundColorSpan): Int {
            val startIndex = ((fd as Layout).text as Spanned).getSpanStart(span)
            val endIndex = ((fd as Layout).text as Spanned).getSpanEnd(span)

            // getSpanStart and getSpanEnd return -1 for a span that is not attached; the -1 result
            // is filtered out by the caller.
            return if (startIndex == -1 || endIndex == -1) -1 else endIndex - startIndex
        }

        return if ((fd as Layout).text is Spanned) {
            var longestSpanColor: Int? = null
            var longestSpanLength = Int.MIN_VALUE

            val spans = ((fd as Layout).text as Spanned)
                .getSpans(0, (fd as Layout).text.length, ForegroundColorSpan::class.java)

            spans.forEach { span ->
                val length = safeLength(span)
                // Spans that are not attached to the text report -1 and are skipped.
                if (length != -1 && length > longestSpanLength) {
                    longestSpanLength = length
                    longestSpanColor = span.foregroundColor
                }
            }
            longestSpanColor?.or(0xFF000000.toInt())
        } else {
            null
        }
    }

    override fun onConnected() {
    }

    /**
     * Disconnects every client held by the runtime, then replaces the client's scopes with an
     * empty set.
     */
    override fun disconnectAll() {
        val gamesClientBuilder = fd as ClientRuntime
        val iterator = gamesClientBuilder.clients.values.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as com.google.android.gms.common.api.ApiClient).disconnect()
        }
        gamesClientBuilder.apiClient.scopes = Collections.emptySet()
    }

    override fun w(line: Int): Int {
        // Returns the end offset of the line without trailing whitespace.
        return (fd as Layout).getLineVisibleEnd(line)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun y(line: Int): Int {
        // Returns how many characters of the line are ellipsized, 0 when none.
        return (fd as Layout).getEllipsisCount(line)
    }

    /**
     * Checks only on API 26 to 28: the caller must be the provider's own package, and an unknown
     * caller is rejected too. Other API levels pass without a check.
     */
    fun checkGrantUriPermission(provider: ContentProvider) {
        val applicationContext = (fd as io.sentry.android.core.SecurityCheckBuildInfo)
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 28) {
            val callingApplication = provider.callingPackage
            val context = provider.context
            // The !! throws when the provider has no context yet.
            val appContext = context!!.packageName
            if (callingApplication == null || callingApplication != appContext) {
                throw SecurityException(
                    "Provider does not allow for granting of Uri permissions"
                )
            }
        }
    }

    /**
     * The first argument to h is 4 for JPEG, WebP, BMP and PNG, for HEIC/HEIF on SDK 26 and up,
     * and for AVIF on SDK 34 and up. It is 1 for any other image type and 0 when the format is not
     * an image.
     */
    public fun getImageMimeFlags(format: MediaFormat): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            val sdkInt = MediaUtil.sdkInt
            // Example: "image/heic" on SDK 25 matches its case but fails the version check, so it
            // falls through to the value 1.
            when (format.sampleMimeType) {
                "image/avif" -> {
                    if (sdkInt >= 34) {
                        return com.onesignal.RendererCapabilities.h(4, 0, 0, 0)
                    }
                }

                "image/heic", "image/heif" -> {
                    if (sdkInt >= 26) {
                        return com.onesignal.RendererCapabilities.h(4, 0, 0, 0)
                    }
                }

                "image/jpeg", "image/webp", "image/bmp", "image/png" -> {
                    return com.onesignal.RendererCapabilities.h(4, 0, 0, 0)
                }
            }
            return com.onesignal.RendererCapabilities.h(1, 0, 0, 0)
        }
        return com.onesignal.RendererCapabilities.h(0, 0, 0, 0)
    }

    fun translate(dx: Float, dy: Float) {
        (fd as DrawingScope).drawTransform().translate(dx, dy)
    }

    /**
     * Moves to the pivot, scales by the two arguments and moves back, so the pivot stays fixed:
     * with pivot (10, 20) and scale 2, the point (10, 20) maps to itself.
     */
    fun rotateAroundPivot(
        radian: Float,
        degree: Float,
        pivot: Long
    ) {
        (fd as DrawingScope).drawTransform().let { content ->
            content.translate(Offsets.x(pivot), Offsets.y(pivot))
            content.scale(
                radian,
                degree
            )
            content.translate(-Offsets.x(pivot), -Offsets.y(pivot))
        }
    }

    /**
     * Forwards the four edges and flags to clipRect on the current transform.
     */
    fun clipRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        flags: Int
    ) {
        (fd as DrawingScope).drawTransform().clipRect(
            left,
            top,
            right,
            bottom,
            flags
        )
    }

    /**
     * Shrinks the drawing size by the four insets and moves the origin to (left, top). E.g. a
     * 100x80 size with left 10, right 20, top 5 and bottom 5 becomes 70x70, translated by (10, 5).
     */
    fun setSizeBounds(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        (fd as DrawingScope).run {
            val drawContext = drawTransform()
            val bounds = Packing.packSize(
                Sizes.width(size()) - (right + left),
                (Sizes.height(size()) - (bottom + top))
            )
            // Written as a negated comparison so NaN sizes are rejected along with negative ones.
            if (!(Sizes.width(bounds) >= 0.0f) || !(Sizes.height(bounds) >= 0.0f)) {
                throw IllegalArgumentException("Width and height must be greater than or equal to zero")
            }
            setSize(bounds)
            drawContext.translate(left, top)
        }
    }

    /**
     * Reads the active network's capabilities first and returns "none" when there are none. When
     * none of the five listed transports is present, it falls back to the connected legacy
     * NetworkInfo.
     */
    fun getNetworkType(): String {
        fun NetworkCapabilities.hasTransport2(): String? =
            when {
                // The order decides the result when a network has several transports: one
                // reporting both WIFI and VPN gives "wifi".
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "bluetooth"
                else -> null
            }

        fun NetworkInfo.getType2(): String? =
            when (type) {
                ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_WIMAX -> "wifi"
                ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_MOBILE_DUN,
                ConnectivityManager.TYPE_MOBILE_HIPRI -> "mobile"
                ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                ConnectivityManager.TYPE_VPN -> "vpn"
                ConnectivityManager.TYPE_BLUETOOTH -> "bluetooth"
                else -> null
            }

        val manager = fd as ConnectivityManager
        val nw = manager.activeNetwork
        val actNw = manager.getNetworkCapabilities(nw) ?: return "none"

        actNw.hasTransport2()?.let { return it }
        // A legacy network that is not connected, or whose type is not listed, gives "none".
        return manager.activeNetworkInfo?.takeIf { it.isConnected }?.getType2() ?: "none"
    }

    companion object {
        /**
         * Builds a SentryException with the type and module split from the throwable's class. E.g.
         * java.lang.IllegalStateException gives type "IllegalStateException" and module
         * "java.lang"; a class with no package keeps its full name and null module.
         */
        @JvmStatic
        fun buildSentryException(
            throwable: Throwable,
            mechanism: io.sentry.protocol.Mechanism?,
            threadId: Long?,
            frames: List<*>?,
            snapshot: Boolean
        ): io.sentry.protocol.SentryException {
            val throwablePackage = throwable.javaClass.getPackage()
            var exceptionClassName = throwable.javaClass.name
            val sentryException = io.sentry.protocol.SentryException()
            val message = throwable.message
            if (throwablePackage != null) {
                // The package prefix is removed from the class name, and the package name is
                // stored separately as the module.
                exceptionClassName = exceptionClassName.replace(throwablePackage.name + ".", "")
            }
            val module: String? = if (throwablePackage != null) throwablePackage.name else null
            // A stack trace is attached only for a non-empty frame list, so the snapshot argument
            // has no effect without frames.
            if (frames != null) {
                if (frames.isNotEmpty()) {
                    val threadFrame = io.sentry.protocol.SentryStackTrace(frames)
                    if (snapshot) {
                        threadFrame.Y = true
                    }
                    sentryException.p0 = threadFrame
                }
            }
            sentryException.threadId = threadId
            sentryException.type = exceptionClassName
            sentryException.mechanism = mechanism
            sentryException.module = module
            sentryException.value = message
            return sentryException
        }

        /**
         * Creates a new target for the Byte constructor; code 22 gives the single-thread scheduled
         * executor used by f, o, schedule and submit.
         */
        private fun createTarget(type: Int): Any {
            return when (type) {
                27 -> {
                    io.sentry.transport.n_2()
                }
                22 -> {
                    Executors.newSingleThreadScheduledExecutor(
                        io.sentry.SentryExecutorThreadFactory(1)
                    )
                }
                23 -> {
                    io.sentry.android.core.SecurityCheckBuildInfo(io.sentry.NoOpLogger.s)
                }
                17 -> {
                    BackoffStrategy(16)
                }
                26 -> {
                    io.sentry.util.LazyEvaluator(io.sentry.android.replay.capture.p_2(1))
                }
                else -> {
                    // Any other code gets a set backed by a WeakHashMap, so being in the set does
                    // not keep an element from being garbage collected.
                    Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
                }
            }
        }
    }
}
