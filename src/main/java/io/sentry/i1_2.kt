/*
 * Groups many unrelated roles in one class: each constructor stores role-specific objects in the
 * untyped slots X and Y, and each method casts those slots to the types its role expects. A method
 * called on an instance built for a different role therefore fails with a ClassCastException.
 * Media-source callbacks share one path: they map ids through u using the holder in X, then post a
 * runnable to the event handler of the list in Y. Text editing is split into x, which pushes outer
 * state into the buffer in Y, and l, which applies commands and stores the resulting state in X.
 * The backend lookup in q fills Y lazily, and the companion object holds a lazily created shared
 * instance and a recursive layout-tree walk.
 */
package io.sentry

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.BaseBundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet

// Shared holder whose behaviour depends on [s]; [X] and [Y] carry the kind-specific state.
class i1_2(kind: Int, flag: Boolean) : M.FutureResultCallback, Y7.StackTraceTrimmer, c3.DataSourceFactory, com.google.android.gms.internal.measurement.ScopeBinder, l3.MediaSourceEventListener, h3.DrmSessionEventListener, l9.LinkShareListener {
    /**
     * Role selector set by the primary constructor; onSuccess and onFailure branch on it (6 versus
     * everything else), while other methods ignore it and rely on the slot types instead.
     */
    @JvmField
    val s: Int = kind

    /**
     * First role slot; its type depends on which constructor ran, for example a Context, a trimmer
     * array, a text state, a Handler or a listener.
     */
    @JvmField
    var X: Any? = null

    /**
     * Second role slot; for the backend registry a null here means the metadata map has not been
     * loaded yet.
     */
    @JvmField
    var Y: Any? = null

    /**
     * Generic two-slot constructor: the first argument goes to X and the second to Y, with s set
     * to the given kind.
     */
    constructor(first: Any?, kind: Int, second: Any?) : this(kind, false) {
        X = first
        Y = second
    }

    /**
     * Same as the previous constructor but with the arguments in the opposite order; the boolean
     * is not stored.
     */
    constructor(second: Any?, first: Any?, flag: Boolean, kind: Int) : this(kind, false) {
        Y = second
        X = first
    }

    /**
     * Kind 8: X holds the ordered trimming strategies and Y the middle-out trimmer that e uses
     * when no strategy gets a trace down to 1024 frames.
     */
    constructor(strategies: Array<Y7.StackTraceTrimmer>) : this(8, false) {
        X = strategies
        Y = X7.MiddleOutTrimmer()
    }

    /**
     * Kind 13: s reads the factory in X to turn raw frames into stack frames and reads the options
     * in Y to decide whether a stack trace is attached.
     */
    constructor(stackTraceFactory: SentryStackTraceFactory, options: ThreadReportOptions?) : this(13, false) {
        X = stackTraceFactory
        com.google.android.gms.internal.auth.o_2.g0(options, "The SentryOptions is required")
        Y = options
    }

    /**
     * Kind 1 builds a byte sink, kind 18 a layout-node vector, and every other kind two
     * copy-on-write sets, so the shared instance created with kind 0 gets the sets.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            1 -> {
                // The data stream in Y writes into the 512-byte-initial buffer in X, so anything
                // written through Y can be read back from X.
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                this.X = byteArrayOutputStream
                this.Y = DataOutputStream(byteArrayOutputStream)
            }
            18 -> this.X = Q0.MutableVector(arrayOfNulls<z1.LayoutNode>(16))
            else -> {
                this.X = CopyOnWriteArraySet<Any?>()
                this.Y = CopyOnWriteArraySet<Any?>()
            }
        }
    }

    /**
     * Kind 9 keeps the application context rather than the caller's context; every other kind
     * keeps the given context and leaves Y null, which is what triggers the lazy metadata load in
     * q.
     */
    constructor(context: Context, kind: Int) : this(kind, false) {
        when (kind) {
            9 -> {
                val delegate = K1.GapBuffer(0.toByte(), 5)
                X = context.applicationContext
                Y = delegate
            }
            else -> {
                Y = null
                X = context
            }
        }
    }

    /**
     * Kind 14: Y keeps the shared content that i attaches to a successful share event, and X keeps
     * the listener that a, b, f and i forward to; properties and style are not stored.
     */
    constructor(contentItem: k9.ShareableContent?, listener: a5.AppShareListener?, properties: l9.LinkProperties?, style: o9.ShareSheetStyle?) : this(14, false) {
        Y = contentItem
        X = listener
    }

    /**
     * Adds a name/version package entry to the set in Y, which only instances from the default
     * branch of the single-int constructor provide.
     */
    fun k(name: String?, version: String?) {
        val packageEntry = io.sentry.protocol.SentryPackage(name, version)
        (Y as CopyOnWriteArraySet<Any?>).add(packageEntry)
    }

    /**
     * Applies every edit command in list order to the buffer in Y, then builds a new text state
     * from the buffer's text, selection and composition, stores it in X and returns it.
     */
    fun l(list: List<*>): O1.TextFieldValue {
        var keptSelection: I1.PackedTextRange? = null
        var command: O1.EditCommand? = null
        try {
            val size = list.size
            for (index in 0 until size) {
                // A non-command element throws a ClassCastException inside the try, so it is
                // reported through the same error path as a failing command.
                val next = list[index] as O1.EditCommand
                command = next
                next.a(Y as L3.EditingBuffer)
            }
        } catch (e: Exception) {
            // The message records the buffer length, composition and selection at the moment of
            // failure, and the command list is appended after it, with the last attempted command
            // passed to the formatter so it can be singled out.
            val sb = StringBuilder()
            val length = ((Y as L3.EditingBuffer).q0_3 as K1.GapBuffer).e()
            val composition = (Y as L3.EditingBuffer).f()
            val buffer = Y as L3.EditingBuffer
            sb.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + I1.PackedTextRange.g(com.google.android.gms.internal.auth.o_2.e(buffer.X, buffer.Y)) + "):"
            )
            sb.append('\n')
            A9.CollectionHelpers.appendLines(list, sb, A1.SwitchFunction(command, 29, this), 60)
            val message = sb.toString()
            throw RuntimeException(message, e)
        }
        // Reached only when every command succeeded; the buffer is read again so the state
        // reflects all applied edits.
        val buffer = Y as L3.EditingBuffer
        val text = (buffer.q0_3 as K1.GapBuffer).toString()
        val annotatedText = I1.AnnotatedString(6, text, null)
        val current = Y as L3.EditingBuffer
        val selection = com.google.android.gms.internal.auth.o_2.e(current.X, current.Y)
        val selectionRange = I1.PackedTextRange(selection)
        // The buffer's selection is kept unless the previous state's selection satisfies I1.PackedTextRange.f.
        // In that case it is rebuilt from I1.PackedTextRange.d and I1.PackedTextRange.e of the same selection.
        if (!I1.PackedTextRange.f((X as O1.TextFieldValue).selection)) {
            keptSelection = selectionRange
        }
        val packedSelection = if (keptSelection != null) {
            keptSelection.a
        } else {
            com.google.android.gms.internal.auth.o_2.e(I1.PackedTextRange.d(selection), I1.PackedTextRange.e(selection))
        }
        // The composition is read from the buffer rather than the previous state, so commands that
        // changed it are reflected.
        val compositionRange = (Y as L3.EditingBuffer).f()
        val state = O1.TextFieldValue(annotatedText, packedSelection, compositionRange)
        // Storing the new state in X matters because x compares the next outer state against it.
        X = state
        return state
    }

    /**
     * Pushes an outer text state into the buffer: new text replaces the buffer, the same text with
     * another selection only moves the selection, and identical text and selection leave the
     * buffer as it is.
     */
    fun x(outerState: O1.TextFieldValue, outerEditStateListener: O1.EditStateListener?) {
        // Compared before the buffer may be replaced below, so the check is against the
        // composition of the buffer that existed on entry.
        val compositionEquals = outerState.composition == (Y as L3.EditingBuffer).f()
        var textReplaced = true
        val compositionChanged = !compositionEquals
        val oldText = (X as O1.TextFieldValue).text
        val newText = outerState.text
        val sameText = oldText == newText
        var selectionChanged = false
        val outerSelection = outerState.selection
        if (!sameText) {
            // A fresh buffer starts from the outer text and selection, discarding any composition
            // the old buffer had.
            Y = L3.EditingBuffer(newText, outerSelection)
        } else if (!I1.PackedTextRange.a((X as O1.TextFieldValue).selection, outerSelection)) {
            (Y as L3.EditingBuffer).setSelection(I1.PackedTextRange.e(outerSelection), I1.PackedTextRange.d(outerSelection))
            selectionChanged = true
            textReplaced = false
        } else {
            textReplaced = false
        }
        val outerComposition = outerState.composition
        // A null outer composition clears both composition bounds to -1, while a non-null one is
        // copied in only when I1.PackedTextRange.b rejects it as a change to skip.
        if (outerComposition == null) {
            val buffer = Y as L3.EditingBuffer
            buffer.Z = -1
            buffer.p0 = -1
        } else {
            val compositionPacked = outerComposition.a
            if (!I1.PackedTextRange.b(compositionPacked)) {
                (Y as L3.EditingBuffer).setComposition(I1.PackedTextRange.e(compositionPacked), I1.PackedTextRange.d(compositionPacked))
            }
        }
        var newState = outerState
        // Since && binds tighter than ||, this is textReplaced || (!selectionChanged &&
        // compositionChanged); for example, the same text and selection with a changed composition
        // clears it, while a changed selection with a changed composition does not.
        if (textReplaced || !selectionChanged && compositionChanged) {
            val buffer = Y as L3.EditingBuffer
            buffer.Z = -1
            buffer.p0 = -1
            newState = O1.TextFieldValue.a(newState, null, 0L, 3)
        }
        // The previous state is captured before X is overwritten so the listener receives both the
        // old and the new state.
        val previousState = X as O1.TextFieldValue
        X = newState
        outerEditStateListener?.a(previousState, newState)
    }

    /**
     * Builds a scope from the one in X, adds the given property under the name held in Y, and
     * returns the result.
     */
    override fun d(property: com.google.android.gms.internal.measurement.RuleValue?): U4.VariableScope {
        val builder = (X as U4.VariableScope).x()
        builder.C(Y as String, property)
        return builder
    }

    // Applies each strategy to the original trace until one fits in 1024 frames, then falls back to the default trimmer.
    override fun e(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of up to 1024 frames are returned unchanged, without touching either slot.
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = X as Array<Y7.StackTraceTrimmer>
        val length = strategies.size
        var trimmed = elements
        for (index in 0 until length) {
            val strategy = strategies[index]
            // The size check runs before each strategy, so the loop stops at the first result that
            // fits. Example: with 3000 frames, a first strategy giving 1500 and a second giving
            // 900, the third strategy never runs and 900 frames are returned.
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.e(elements)
        }
        // Only when the last strategy's result still exceeds 1024 frames does the middle-out
        // trimmer in Y cut it further.
        return if (trimmed.size > 1024) (Y as X7.MiddleOutTrimmer).e(trimmed) else trimmed
    }

    /**
     * Converts a thread-to-frames map into report threads; an empty map yields null rather than an
     * empty list.
     */
    fun s(
        map: MutableMap<Thread, Array<StackTraceElement>>,
        crashedThreadIds: ArrayList<Long>?,
        ignoreCurrentThread: Boolean
    ): ArrayList<io.sentry.protocol.SentryThread>? {
        val currentThread: Thread = Thread.currentThread()
        val threads: ArrayList<io.sentry.protocol.SentryThread>?
        if (!map.isEmpty()) {
            threads = ArrayList()
            // The caller's map is modified: the current thread is added with its own stack trace,
            // so it always appears in a non-empty report.
            if (!map.containsKey(currentThread)) {
                map.put(currentThread, currentThread.stackTrace)
            }
            for (element in map.entries) {
                val thread: Thread = element.key
                // A thread is marked crashed when it is the current thread and ignoreCurrentThread
                // is false, or when its id is in crashedThreadIds; the two conditions are
                // independent, so an ignored current thread can still be marked through the list.
                val crashed = thread === currentThread && !ignoreCurrentThread ||
                    crashedThreadIds != null && crashedThreadIds.contains(thread.id)
                val frames = element.value
                val thread2: Thread = element.key
                val sentryThread = io.sentry.protocol.SentryThread()
                sentryThread.name = thread2.name
                sentryThread.priority = thread2.priority
                sentryThread.id = thread2.id
                sentryThread.daemon = thread2.isDaemon
                sentryThread.state = thread2.state.name
                sentryThread.p0 = crashed
                val stackFrames = (X as SentryStackTraceFactory).a(frames, false)
                // A stack trace is attached only when the options in Y enable it and the factory
                // produced at least one frame.
                if ((Y as ThreadReportOptions).isAttachStacktrace && stackFrames != null && !stackFrames.isEmpty()) {
                    val stackTrace = io.sentry.protocol.SentryStackTrace(stackFrames)
                    stackTrace.Y = true
                    sentryThread.t0 = stackTrace
                }
                threads.add(sentryThread)
            }
        } else {
            threads = null
        }
        return threads
    }

    /**
     * Creates a data source from the factory in Y and wraps it together with the context kept in
     * X.
     */
    override fun g(): c3.DataSource {
        val factory = (Y as c3.DataSourceFactory).g()
        val context = X as Context
        return c3.ContextDataSource(context, factory)
    }

    /**
     * Posts a renderer-disabled task for the given counters to the handler in X; with no handler
     * the event is dropped.
     */
    fun n(task: e3.DecoderCounters) {
        synchronized(task) {}
        val handler = X as Handler?
        if (handler != null) {
            handler.post(p3.RendererDisabledTask(this, task, 1))
        }
    }

    // Loads the backend names from the discovery service metadata once, then instantiates the requested one.
    fun q(name: String): CctBackendFactory? {
        // A null Y means the backend map has not been built; once built, even an empty map is
        // kept, so a failed metadata read is not retried.
        if ((Y as Map<String, String>?) == null) {
            val context = X as Context
            val metaData: BaseBundle? = try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    val serviceInfo: ServiceInfo? =
                        packageManager.getServiceInfo(ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val map: Map<String, String>
            if (metaData == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.emptyMap()
            } else {
                val backends = HashMap<String, String>()
                for (next in metaData.keySet()) {
                    val obj = metaData.get(next)
                    // Each metadata key starting with "backend:" names a class after its
                    // 8-character prefix, and its string value lists comma-separated backend
                    // names. Example: key "backend:Impl" with value "cct, ,legacy" maps both "cct"
                    // and "legacy" to "Impl" and skips the blank entry.
                    if (obj is String && next.startsWith("backend:")) {
                        for (str2 in obj.split(",")) {
                            val backendName = str2.trim()
                            if (!backendName.isEmpty()) {
                                // When several keys list the same backend name, the key visited
                                // last wins, and that order follows the bundle's key iteration.
                                backends.put(backendName, next.substring(8))
                            }
                        }
                    }
                }
                map = backends
            }
            this.Y = map
        }
        // An unknown backend name returns null without any reflection.
        val className = (Y as Map<String, String>)[name]
        if (className == null) {
            return null
        }
        try {
            // The named class must extend CctBackendFactory and have a no-argument constructor;
            // the caught reflection failures are logged and lead to null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Forwards to the listener in X and does nothing when no listener was given; b and f follow
     * the same pattern.
     */
    override fun a() {
        val sessionListener = X as l9.LinkShareListener?
        sessionListener?.a()
    }

    override fun b() {
        val sessionListener = X as l9.LinkShareListener?
        sessionListener?.b()
    }

    override fun f(str: String?) {
        val sessionListener = X as l9.LinkShareListener?
        sessionListener?.f(str)
    }

    /**
     * Every media-source callback in this class follows this shape: ids are mapped through u, an
     * unknown period drops the event, and otherwise a runnable carrying the mapped pair is posted
     * through the event handler of the list in Y.
     */
    override fun m(
        windowIndex: Int,
        mediaPeriodId: l3.SourcePeriodId?,
        loadEventInfo: l3.LoadEventInfo?,
        mediaLoadData: l3.TrackLoadData?
    ) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = e3.LoadEventRunnable(this, windowPair, loadEventInfo, mediaLoadData, 2)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Same path as m, posting a DRM event runnable built with selector 2.
     */
    override fun r(windowIndex: Int, mediaPeriodId: l3.SourcePeriodId?) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = e3.DrmEventRunnable(this, windowPair, 2)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Same path as m, also carrying the integer state into the posted runnable.
     */
    override fun t(windowIndex: Int, mediaPeriodId: l3.SourcePeriodId?, state: Int) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = app.dispatch.SwitchRunnable(this, windowPair, state, 3)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Kind 6 only logs a failed downstream surface, at debug level for a cancelled request on
     * target 2 and as a warning otherwise; every other kind treats X and Y as a capture session
     * and its camera.
     */
    override fun onFailure(v1: Throwable) {
        when (this.s) {
            6 -> {
                val surfaceOutput = this.X as R.SurfaceOutput
                if (surfaceOutput.targets == 2 && v1 is CancellationException) {
                    G.CameraLogger.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    G.CameraLogger.warn(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + n2.UseCaseNames.namesOf(surfaceOutput.targets),
                        v1
                    )
                }
            }
            else -> {
                val surfaceClosed = v1 is I.SurfaceClosedException
                var owningConfig: I.SessionConfig? = null
                if (surfaceClosed) {
                    val camera = Y as z.CameraStateMachine
                    val surface = (v1 as I.SurfaceClosedException).surface
                    // The first session config whose surfaces contain the closed surface is used.
                    for (config in camera.attachState.h() as Collection<I.SessionConfig>) {
                        if (config.b().contains(surface)) {
                            owningConfig = config
                            break
                        }
                    }
                    // A closed surface always ends the callback: the config's error listener is
                    // posted to the main-thread executor only when a matching config with a
                    // listener exists, and in every case the generic error handling below is
                    // skipped.
                    if (owningConfig != null) {
                        val cameraImpl = Y as z.CameraStateMachine
                        val executor: L.d_2 = nb.MainThreadExecutors.mainThreadExecutor()
                        val errorListener = owningConfig.errorListener
                        if (errorListener != null) {
                            cameraImpl.debugLog("Posting surface closed", Throwable())
                            executor.execute(io.sentry.android.core.internal.util.i_2(errorListener, 17, owningConfig))
                            return
                        }
                    }
                    return
                }
                // A cancelled configuration is only logged; any other failure is logged as an
                // error and may act on the camera's state.
                if (v1 is CancellationException) {
                    (Y as z.CameraStateMachine).debugLog("Unable to configure camera cancelled", null)
                } else {
                    if ((Y as z.CameraStateMachine).state == 9) {
                        (Y as z.CameraStateMachine).F(9, G.CameraStateError(4, v1), true)
                    }
                    G.CameraLogger.error("Camera2CameraImpl", "Unable to configure camera " + (Y as z.CameraStateMachine), v1)
                    val camera = Y as z.CameraStateMachine
                    // The identity check limits the follow-up call to the case where the session
                    // in X is still the camera's current capture session.
                    if (camera.captureSession === this.X as z.CaptureSession?) {
                        camera.E()
                    }
                }
            }
        }
    }

    /**
     * Same path as m, posting a load-event runnable built with selector 1.
     */
    override fun j(
        windowIndex: Int,
        mediaPeriodId: l3.SourcePeriodId?,
        loadEventInfo: l3.LoadEventInfo?,
        mediaLoadData: l3.TrackLoadData?
    ) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = e3.LoadEventRunnable(this, windowPair, loadEventInfo, mediaLoadData, 1)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Same path as m, carrying the error into the posted task.
     */
    override fun c(windowIndex: Int, mediaPeriodId: l3.SourcePeriodId?, error: Exception?) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = app.dispatch.TaskRunnable(this, windowPair, error, 24)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Same path as m, carrying the IOException and the cancel flag into the posted load-error
     * runnable.
     */
    override fun p(
        windowIndex: Int,
        mediaPeriodId: l3.SourcePeriodId?,
        loadEventInfo: l3.LoadEventInfo?,
        mediaLoadData: l3.TrackLoadData?,
        iOException: IOException?,
        wasCanceled: Boolean
    ) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = e3.LoadErrorRunnable(
                this,
                windowPair,
                loadEventInfo,
                mediaLoadData,
                iOException,
                wasCanceled,
                0
            )
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Same path as m, posting a load-event runnable built with selector 0.
     */
    override fun G(
        windowIndex: Int,
        mediaPeriodId: l3.SourcePeriodId?,
        loadEventInfo: l3.LoadEventInfo?,
        mediaLoadData: l3.TrackLoadData?
    ) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = e3.LoadEventRunnable(this, windowPair, loadEventInfo, mediaLoadData, 0)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Same path as m, carrying only the load data, with no load info.
     */
    override fun H(windowIndex: Int, mediaPeriodId: l3.SourcePeriodId?, mediaLoadData: l3.TrackLoadData?) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = app.dispatch.TaskRunnable(this, windowPair, mediaLoadData, 23)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Same path as m, posting a DRM event runnable built with selector 0; h and D below use
     * selectors 1 and 3.
     */
    override fun I(windowIndex: Int, mediaPeriodId: l3.SourcePeriodId?) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = e3.DrmEventRunnable(this, windowPair, 0)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    override fun h(windowIndex: Int, mediaPeriodId: l3.SourcePeriodId?) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = e3.DrmEventRunnable(this, windowPair, 1)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Builds a SHARE event: on success it records the link, the channel and the content item from
     * Y, on error only the error body, and it then forwards the result to the listener in X
     * whether or not the share succeeded.
     */
    override fun i(link: String?, channel: String?, error: U7.ServiceResponse?) {
        val event = o9.BranchEvent("SHARE")
        if (error == null) {
            event.a("\$shared_link", link)
            event.a("\$shared_channel", channel)
            val items = arrayOf(Y as k9.ShareableContent)
            Collections.addAll(event.f as ArrayList<k9.ShareableContent>, *items)
        } else {
            event.a("\$share_error", error.body)
        }
        event.f(l9.LinkService.j().d)
        val sessionListener = this.X as l9.LinkShareListener?
        sessionListener?.i(link, channel, error)
    }

    override fun D(windowIndex: Int, mediaPeriodId: l3.SourcePeriodId?) {
        val windowPair = this.u(windowIndex, mediaPeriodId)
        if (windowPair != null) {
            val handler = (this.Y as H.MediaSourceList).eventHandler
            val task = e3.DrmEventRunnable(this, windowPair, 3)
            (handler as a3.HandlerMessageQueue).c(task)
        }
    }

    /**
     * Kind 6 hands the outputs to the processor held in the Y slot of the object in Y; every other
     * kind advances the camera only when its device state is 2 and its own state is 9.
     */
    override fun onSuccess(result: Any?) {
        when (this.s) {
            6 -> {
                val surfaceOutputs = result as R.DualSurfaceOutputs
                ((this.Y as H.l_2).Y as R.DualSurfaceProcessor).c(surfaceOutputs)
            }
            else -> {
                val camera = Y as z.CameraStateMachine
                if (camera.deviceState.state == 2 && camera.state == 9) {
                    (Y as z.CameraStateMachine).G(10)
                }
            }
        }
    }

    /**
     * Posts the format to the handler in X; when no handler is set the format is dropped.
     */
    fun y(format: X2.StreamFormat?) {
        val handler = this.X as Handler?
        if (handler != null) {
            handler.post(io.sentry.android.core.internal.util.i_2(this, 11, format))
        }
    }

    /**
     * Result code 0 posts the loaded typeface to the callback, and any other code posts a failure
     * carrying that code; the handler in Y must be present, while the callback may be null.
     */
    fun w(loadResult: v2.FontLoadResult) {
        val code = loadResult.resultCode
        val handler = this.Y as Handler
        val callback = this.X as k4.FontRequestCallback?
        if (code == 0) {
            handler.post(n7.TypefaceRetrievedTask(callback, 28, loadResult.typeface))
        } else {
            handler.post(N2.TypefaceRequestFailedTask(callback, code, 7))
        }
    }

    // Maps a child period id onto this window's id space; returns null when no matching period is known.
    fun u(windowIndex: Int, mediaPeriodId: l3.SourcePeriodId?): Pair<Int, l3.SourcePeriodId?>? {
        val windowState = this.X as e3.MediaSourceHolder
        var childPeriodId: l3.SourcePeriodId? = null
        // With a null period id the scan is skipped and a pair with a null id is returned, so only
        // an unmatched non-null id yields null.
        if (mediaPeriodId != null) {
            var index = 0
            while (true) {
                if (index < windowState.mediaPeriodIds.size) {
                    // Periods are matched on window sequence number alone, and the first match in
                    // list order is used to build the child id from the pair of the holder's uid
                    // and the period's uid.
                    if ((windowState.mediaPeriodIds[index] as l3.SourcePeriodId).windowSequenceNumber != mediaPeriodId.windowSequenceNumber) {
                        index++
                        continue
                    }
                    childPeriodId = mediaPeriodId.a(Pair.create(windowState.uid, mediaPeriodId.uid))
                } else {
                    childPeriodId = null
                }
                if (childPeriodId == null) {
                    return null
                }
                break
            }
        }
        // The window index is shifted by windowState.firstWindowIndex. Example: index 2 with a first window of 5 gives 7.
        return Pair.create(windowIndex + windowState.firstWindowIndex, childPeriodId)
    }

    companion object {
        @JvmField
        @Volatile
        var Z: i1_2? = null

        /**
         * Double-checked locking on the volatile Z creates one shared kind-0 instance, so callers
         * share its two copy-on-write sets.
         */
        @JvmStatic
        fun v(): i1_2 {
            if (Z == null) {
                synchronized(i1_2::class.java) {
                    if (Z == null) {
                        Z = i1_2(0)
                    }
                }
            }
            return Z!!
        }

        // Notifies the modifier nodes carrying the 0x100 kind bit, then recurses into the child layout nodes.
        @JvmStatic
        fun o(layoutNode: z1.LayoutNode) {
            val layoutState = layoutNode.layoutState
            var index = 0
            // Modifier nodes are notified only when the node is in layout stage 5, has no pending
            // measure or layout, is not deactivated and passes H; the flag clearing and child
            // recursion below run in every case.
            if (layoutState.layoutStage == 5 && !layoutState.measurePending && !layoutState.layoutPending && !layoutNode.isDeactivated && layoutNode.H()) {
                var node: a1.ModifierNode? = layoutNode.nodes.head as a1.ModifierNode
                // Stops scanning as soon as a node's Z lacks the 0x100 bit, and skips the chain
                // entirely if the head lacks it. 0x100 is the 256 passed to z1.ModifierNodeHelpers.requireLayoutNode.
                if ((node!!.Z and 0x100) != 0) {
                    while (node != null) {
                        if ((node.Y and 0x100) != 0) {
                            var currentNode: a1.ModifierNode? = node
                            var pending: Q0.MutableVector? = null
                            // Walks delegate chains depth-first with an explicit stack. Example: a
                            // delegating node with two flagged delegates A then B sets A as
                            // current, then pushes A and B when B is found, and popLast returns B
                            // before A.
                            while (currentNode != null) {
                                if (currentNode is z1.PositionAwareNode) {
                                    currentNode.p(z1.ModifierNodeHelpers.requireLayoutNode(currentNode, 256))
                                } else if ((currentNode.Y and 0x100) != 0 && currentNode is z1.DelegatingNode) {
                                    var child: a1.ModifierNode? = currentNode.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.Y and 0x100) != 0) {
                                            if (++count == 1) {
                                                currentNode = child
                                            } else {
                                                if (pending == null) {
                                                    pending = Q0.MutableVector(arrayOfNulls<a1.ModifierNode>(16))
                                                }
                                                if (currentNode != null) {
                                                    pending.add(currentNode)
                                                    currentNode = null
                                                }
                                                pending.add(child)
                                            }
                                        }
                                        child = child.q0_3
                                    }
                                    // Exactly one flagged delegate continues with that delegate
                                    // directly, without using the stack; otherwise the next node
                                    // comes from the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                currentNode = z1.ModifierNodeHelpers.popLast(pending)
                            }
                        }
                        if ((node.Z and 0x100) == 0) {
                            break
                        }
                        node = node.q0_3
                    }
                }
            }
            // The flag is cleared even when the node was skipped above, and the recursion then
            // visits every child.
            layoutNode.needsOnPositionedDispatch = false
            val children = layoutNode.y()
            val size = children.size
            if (size > 0) {
                val content = children.content
                // The do-while is guarded by size > 0, and recursion depth follows the depth of
                // the layout tree.
                do {
                    o(content[index] as z1.LayoutNode)
                } while (++index < size)
            }
        }
    }
}
