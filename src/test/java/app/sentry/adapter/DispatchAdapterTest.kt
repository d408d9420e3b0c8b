/*
 * Exercises DispatchAdapter across many unrelated jobs, built from various arguments, most often
 * an integer and a target object. The jobs include executor work, URI grant checks, Sentry JSON
 * serialization, exception building, coroutine isolation, paging hints, cache commits, JSON
 * encoding, MediaCodec input, window insets, span colours, network type, API client state, binder
 * calls, MIME flags and draw transforms. Several tests change Build.VERSION.SDK_INT through
 * reflection. The @After hook puts back the level captured when the test instance was created.
 * Shared helpers adapt JsonWriter to ObjectWriter, record logger messages and start a raw-audio
 * codec that copies input to output.
 */
package app.sentry.adapter

import android.content.*
import android.media.*
import android.net.*
import android.os.*
import android.text.*
import android.text.style.ForegroundColorSpan
import android.util.JsonWriter
import android.view.*
import apiclient.*
import disk.*
import encoder.*
import encoding.*
import io.sentry.*
import org.junit.*
import org.junit.Assert.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import service.*
import java.util.TimeZone
import java.util.concurrent.*
import java.util.concurrent.atomic.*

@org.junit.runner.RunWith(RobolectricTestRunner::class)
class DispatchAdapterTest {
    // Read when JUnit creates the instance for each test, before any test body calls setSdk, so
    // restoreSdk puts back the runner's own level.
    private val sdk = Build.VERSION.SDK_INT
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun restoreSdk() = setSdk(sdk)

    // SDK_INT is a static final field, but Robolectric's ReflectionHelpers overwrites it anyway,
    // letting one test walk through several API levels.
    private fun setSdk(level: Int) =
        org.robolectric.util.ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)

    // Forwards each ObjectWriter call to the JsonWriter method with the same name and parameter
    // types, so serializers produce real JSON text. args is null for no-argument methods such as
    // endObject, hence orEmpty.
    private fun jsonWriter(json: JsonWriter) =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ObjectWriter::class.java)) { writer, method, args ->
            JsonWriter::class.java.getMethod(method.name, *method.parameterTypes).invoke(json, *args.orEmpty())
            // Returns the proxy rather than JsonWriter's own result, so chained calls stay on the
            // ObjectWriter interface.
            writer
        } as ObjectWriter

    // Keeps only "LEVEL message", dropping throwables and format arguments, so assertions can
    // compare exact strings from either overload.
    private class RecordingLogger : ILogger {
        val messages = ArrayList<String>()
        override fun log(level: SentryLevel, message: String, throwable: Throwable?) { messages += "$level $message" }
        override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) { messages += "$level $message" }
    }

    // Has no serializer of its own; serialize is expected to write it as its fields, and the
    // encoder test uses it as a target.
    private class Point(val x: Int, val label: String?)

    // Every data method returns null or 0 because the grant test varies only the calling package
    // set through the shadow.
    private class Provider : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun executorRunsWorkAndCloseForcesShutdownAndKeepsInterrupt() {
        val adapter = DispatchAdapter(0.toByte(), 22)
        // Waiting on the scheduled no-op shows that delayed work runs before the interrupt part
        // starts.
        adapter.schedule({}, 10).get(5, TimeUnit.SECONDS)
        val started = CountDownLatch(1)
        val interrupted = CountDownLatch(1)
        adapter.submit {
            started.countDown()
            // The sixty-second sleep can end within the test's five-second waits only if the
            // worker thread is interrupted.
            try { Thread.sleep(60_000) } catch (e: InterruptedException) { interrupted.countDown() }
        }
        assertTrue(started.await(5, TimeUnit.SECONDS))
        // Interrupting the test thread before the call lets the final assertion check that its
        // interrupt status is still set afterwards.
        Thread.currentThread().interrupt()
        adapter.f(5000)
        // Thread.interrupted reads and clears the flag, so the next test does not start on an
        // interrupted thread. The latch shows that the sleeping task was interrupted.
        assertTrue(Thread.interrupted() && interrupted.await(5, TimeUnit.SECONDS) && adapter.o())
    }

    @Test
    fun grantUriPermissionOnlyForOwnPackageOnApi26To28() {
        val provider = Robolectric.setupContentProvider(Provider::class.java)
        val adapter = DispatchAdapter(0.toByte(), 23)
        // At API 27 a calling package other than the app's own makes the check throw
        // SecurityException. At 29 the same caller passes, and back at 27 the app's own package
        // passes.
        setSdk(27)
        shadowOf(provider).setCallingPackage("other.app")
        assertThrows(SecurityException::class.java) { adapter.checkGrantUriPermission(provider) }
        setSdk(29)
        adapter.checkGrantUriPermission(provider)
        setSdk(27)
        shadowOf(provider).setCallingPackage(context.packageName)
        adapter.checkGrantUriPermission(provider)
    }

    @Test
    fun serializeWritesEachTypeOfTheLadder() {
        val custom = object : JsonSerializable {
            override fun serialize(writer: ObjectWriter, logger: ILogger) { writer.value("custom") }
        }
        // LinkedHashMap keeps insertion order, so the output can be compared as one string. The
        // expected JSON has no entry for the integer key 7. It turns the AtomicIntegerArray into
        // [0,0], the AtomicBoolean into true and the enum into its name, and renders the
        // ReentrantLock as "[OBJECT]".
        val value = linkedMapOf<Any?, Any?>(
            "char" to 'c', "bool" to true, "num" to 1.5, "date" to java.util.Date(0),
            "zone" to TimeZone.getTimeZone("UTC"), "custom" to custom, "list" to listOf(1, "a"),
            "array" to arrayOf<Any?>(2, null), 7 to "skipped", "ints" to AtomicIntegerArray(2),
            "flag" to AtomicBoolean(true), "enum" to Thread.State.NEW,
            "point" to Point(1, "a"), "lock" to java.util.concurrent.locks.ReentrantLock(),
        )
        val logger = RecordingLogger()
        val out = java.io.StringWriter()
        // Date(0) is expected as the epoch in ISO-8601 UTC with milliseconds, and the custom
        // serializer's own output appears unchanged.
        DispatchAdapter(3).serialize(jsonWriter(JsonWriter(out).apply { isLenient = true }), logger, value)
        assertEquals(
            "{\"char\":\"c\",\"bool\":true,\"num\":1.5,\"date\":\"1970-01-01T00:00:00.000Z\"," +
                "\"zone\":\"UTC\",\"custom\":\"custom\",\"list\":[1,\"a\"],\"array\":[2,null],\"ints\":[0,0]," +
                "\"flag\":true,\"enum\":\"NEW\",\"point\":{\"x\":1,\"label\":\"a\"},\"lock\":\"[OBJECT]\"}",
            out.toString(),
        )
        // Across all entries, exactly one error is expected to be logged.
        assertEquals(listOf("ERROR Failed serializing unknown object."), logger.messages)
    }

    @Test
    fun buildSentryExceptionFillsFieldsAndFramesOnlyWhenPresent() {
        // The exception type is the simple class name; the remaining arguments are a null, 5L, a
        // one-item frame list and true.
        val error = DispatchAdapter.buildSentryException(IllegalStateException(), null, 5L, listOf("frame"), true)
        assertEquals("IllegalStateException", error.type)
        assertEquals(true, error.p0!!.Y)
        // Compared with the first call, an empty frame list alone gives a null p0. In the next
        // call a non-empty list with false keeps p0 but leaves Y null.
        assertNull(DispatchAdapter.buildSentryException(RuntimeException(), null, null, listOf<Any>(), true).p0)
        assertNull(DispatchAdapter.buildSentryException(RuntimeException(), null, null, listOf(1), false).p0!!.Y)
    }

    @Test
    fun runInIsolationSwallowsItsOwnCancellationAndRethrowsAnotherRunners() = kotlinx.coroutines.runBlocking {
        val runner = DispatchAdapter(false)
        var ran = false
        // A cancellation that names this runner is swallowed, so runInIsolation returns normally
        // after the block has run.
        runner.runInIsolation(0) { ran = true; throw IsolatedRunnerCancellation(runner) }
        assertTrue(ran)
        val other = DispatchAdapter(false)
        // A cancellation naming another runner escapes, and runCatching captures it so that its
        // runner field can be checked.
        val foreign = runCatching { runner.runInIsolation(0) { throw IsolatedRunnerCancellation(other) } }
        assertSame(other, (foreign.exceptionOrNull() as IsolatedRunnerCancellation).runner)
    }

    @Test
    fun dispatchEventKeepsTheHintNearestEachEdge() {
        val snapshot = PageFetcherSnapshot()
        val access = AccessHint(5, 5)
        val layout = ViewportHint(2, 8)
        // Both hints go to the same snapshot in order. Afterwards the viewport hint is held as the
        // prepend hint, and the access hint stays the last access hint.
        DispatchAdapter(snapshot).run { dispatchEvent(access); dispatchEvent(layout) }
        assertSame(layout, snapshot.hintHandler.state.prependHint)
        assertSame(access, snapshot.hintHandler.state.lastAccessHint)
    }

    @Test
    fun commitAndGetPublishesTheWrittenEntry() {
        val directory = java.nio.file.Files.createTempDirectory("cache").toFile()
        val entry = CacheEntry("key", directory)
        // Only this entry's dirty file is written, so committing it publishes "value" through the
        // returned snapshot's file. The second entry has nothing written and commits to null.
        entry.dirtyFile.writeText("value")
        assertEquals("value", DispatchAdapter(0, storage.Editor(DiskCache(), entry)).commitAndGet()!!.snapshot.file.readText())
        assertNull(DispatchAdapter(0, storage.Editor(DiskCache(), CacheEntry("empty", directory))).commitAndGet())
        directory.deleteRecursively()
    }

    @Test
    fun encodeWritesJsonAndKeepsOutputOnIOException() {
        // One encoder for Point adds only its label, there are no value encoders, and the fallback
        // throws IOException for any other type.
        val config = JsonEncoderConfig(
            mapOf(Point::class.java to { p: Any, c: JsonEncoderContext -> c.add("label", (p as Point).label) }),
            mapOf(),
            { _: Any, _: JsonEncoderContext -> throw java.io.IOException() },
            true,
        )
        assertEquals("{\"label\":\"b\"}", DispatchAdapter(0, config).encode(Point(1, "b")))
        // Any() reaches the throwing fallback. encode is expected to return the text written so
        // far, the opening brace, instead of passing the IOException on.
        assertEquals("{", DispatchAdapter(0, config).encode(Any()))
    }

    @Test
    fun readCachedEntityParsesOrLogsAndGivesNull() {
        val logger = RecordingLogger()
        val adapter = DispatchAdapter(0, io.sentry.cache.ScopeCache(SentryOptions(logger, JsonSerializer())))
        assertEquals("m", adapter.readCachedEntity("{\"message\":\"m\"}".toByteArray())!!.message)
        // Malformed JSON gives null and one logged error rather than an exception.
        assertNull(adapter.readCachedEntity("{broken".toByteArray()))
        assertEquals(listOf("ERROR Error reading entity from scope cache"), logger.messages)
        val behavior = com.google.android.material.sidesheet.SideSheetBehavior<View>()
        behavior.apply { m = 100; l = 30; n = 10 }
        // The expected 60 equals 100 - 30 - 10. With l at 120 that difference would be -30, and 0
        // is expected instead.
        assertEquals(60, DispatchAdapter(0, behavior).maxDragDistance())
        behavior.l = 120
        assertEquals(0, DispatchAdapter(0, behavior).maxDragDistance())
    }

    private fun startedCodec(): MediaCodec {
        // Registers a raw-audio decoder in Robolectric's ShadowMediaCodec with 64-byte input and
        // output buffers. Its codec copies each input buffer to its output, so queued data and
        // timestamps come straight back.
        ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
        val codec = MediaCodec.createDecoderByType("audio/raw")
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 8000, 1), null, null, 0)
        codec.start()
        return codec
    }

    private fun nextOutput(codec: MediaCodec): MediaCodec.BufferInfo {
        val info = MediaCodec.BufferInfo()
        // A timeout of 0 can return a negative status such as INFO_TRY_AGAIN_LATER, so up to five
        // polls are made before failing.
        repeat(5) { if (codec.dequeueOutputBuffer(info, 0) >= 0) return info }
        throw AssertionError("no output")
    }

    @Test
    fun enqueuerQueuesInputAndOnSuccessSubmitsEndOfStreamAndOnFailureReportsErrors() {
        val codec = startedCodec()
        // An empty buffer stamped 42 µs is queued, and the copying decoder carries that timestamp
        // to the output.
        DispatchAdapter(0, codec).queueInputBuffer2(codec.dequeueInputBuffer(0), 0, 0, 42L)
        assertEquals(42L, nextOutput(codec).presentationTimeUs)
        val errors = ArrayList<String>()
        // Builds encoders over the same codec with an executor that runs tasks inline and an error
        // callback recording "code message", so each error is in the list before the call returns.
        val encoder = {
            MediaEncoder("Enc", codec, MediaFormat(), Any(), { it.run() }) { code, message, _ -> errors.add("$code $message") }
        }
        val first = encoder()
        val buffer = InputBufferImpl(codec, codec.dequeueInputBuffer(0))
        // onSuccess marks the buffer as end of stream; doing it again on the same buffer throws
        // IllegalStateException.
        DispatchAdapter(0, first).onSuccess(buffer)
        assertTrue(buffer.endOfStream)
        assertThrows(IllegalStateException::class.java) { DispatchAdapter(0, first).onSuccess(buffer) }
        // On this wrapper the failure is expected to be reported as code 0 with "Unable to acquire
        // InputBuffer.".
        DispatchAdapter(0, first).onFailure(RuntimeException("x"))
        // CodecException's constructor is not public, so reflection creates one with error code 1
        // and message "codec".
        val codecError = MediaCodec.CodecException::class.java
            .getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(1, 0, "codec")
        // Wrapped with 4, a CodecException is reported with its own error code and message, while
        // the IllegalStateException below is reported with code 0 and its message.
        DispatchAdapter(4, DispatchAdapter(0, encoder())).onFailure(codecError)
        DispatchAdapter(4, DispatchAdapter(0, encoder())).onFailure(IllegalStateException("late"))
        assertEquals(listOf("0 Unable to acquire InputBuffer.", "1 codec", "0 late"), errors)
    }

    @Test
    fun onApplyWindowInsetsStoresNewInsetsAndDrawsForTopInset() {
        val layout = androidx.coordinatorlayout.widget.CoordinatorLayout(context)
        val adapter = DispatchAdapter(0, layout)
        val topInsets = insets.WindowInsetsData(WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(0, 24, 0, 0)).build())
        // A 24-pixel top system inset makes the layout draw; applying empty insets turns drawing
        // off again.
        adapter.onApplyWindowInsets(layout, topInsets)
        assertFalse(layout.willNotDraw())
        adapter.onApplyWindowInsets(layout, insets.WindowInsetsData(WindowInsets.Builder().build()))
        assertTrue(layout.willNotDraw())
        val child = View(context).apply { fitsSystemWindows = true }
        // A fitsSystemWindows child whose behavior consumes insets makes the insets returned for
        // the layout consumed.
        layout.addView(child, coordinator.CoordinatorParams(1, 1).apply {
            behavior = object : androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<View>() {
                override fun onApplyWindowInsets(parent: androidx.coordinatorlayout.widget.CoordinatorLayout, child: View,
                    given: insets.WindowInsetsData) = insets.WindowInsetsData(WindowInsets.CONSUMED)
            }
        })
        assertTrue(adapter.onApplyWindowInsets(layout, topInsets).impl.isConsumed)
    }

    @Test
    fun textLayoutGivesTheOpaqueColourOfTheLongestSpan() {
        val colour = { text: CharSequence ->
            DispatchAdapter(0, StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(), 1000).build()).t()
        }
        val text = SpannableString("hello world")
        // The first span covers 2 characters and the second covers 7. The expected result is the
        // second colour, 0x00FF00, with alpha forced to 0xFF, and text without spans gives null.
        text.setSpan(ForegroundColorSpan(0x112233), 0, 2, 0)
        text.setSpan(ForegroundColorSpan(0x00FF00), 2, 9, 0)
        assertEquals(0xFF00FF00.toInt(), colour(text))
        assertNull(colour("plain"))
    }

    @Test
    fun audioSinkErrorIsPostedToTheRenderersHandler() {
        val received = ArrayList<Exception>()
        val error = IllegalStateException("sink")
        val handler = Handler(Looper.getMainLooper())
        DispatchAdapter(0, audio.AudioRenderer(audio.AudioEventDispatcher(handler) { received.add(it) })).onAudioSinkError(error)
        // Nothing arrives synchronously; the error is delivered only after the main looper runs,
        // through the dispatcher's handler.
        assertTrue(received.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(error), received)
    }

    @Test
    fun networkTypeComesFromCapabilitiesThenNetworkInfo() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val adapter = DispatchAdapter(0, manager)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Capabilities with no transport give "mobile", adding both VPN and Wi-Fi gives "wifi",
        // and null capabilities give "none".
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        assertEquals("mobile", adapter.getNetworkType())
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        assertEquals("wifi", adapter.getNetworkType())
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, null)
        assertEquals("none", adapter.getNetworkType())
    }

    @Test
    fun disconnectedStateDisconnectsClientsThenConnects() {
        val client = ServiceClient(ServiceProxy(Binder(), "test.IService"))
        val apis = mapOf(com.google.android.gms.common.api.Api("api") to client)
        val runtime = ClientRuntime(context, ConnectionTracker(), apis, emptyMap(), null, null, null)
        // Scopes are preset so that disconnectAll clearing them can be observed.
        runtime.apiClient.scopes = setOf("scope")
        val disconnected = DispatchAdapter(0, runtime)
        client.connect()
        disconnected.disconnectAll()
        assertFalse(client.isConnected())
        assertEquals(emptySet<Any>(), runtime.apiClient.scopes)
        // While disconnected, requireConnected rejects an API call with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { disconnected.requireConnected(apicalls.ApiCall("m")) }
        disconnected.connectAndStart()
        // connectAndStart moves the runtime into ConnectingState and connects the client. The API
        // client reports ready only after that state's onConnected.
        assertTrue(runtime.state is ConnectingState && client.isConnected())
        assertFalse(DispatchAdapter(0, runtime.apiClient).isReady())
        runtime.state.onConnected()
        assertTrue(DispatchAdapter(0, runtime.apiClient).isReady())
    }

    @Test
    fun acceptSendsOneWayTransactionWithOptionalPayload() {
        val calls = ArrayList<String>()
        val binder = object : Binder() {
            // Records the flags, whether a reply parcel was given, and the first int after the
            // interface token.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("test.IService")
                calls += "$flags ${reply == null} ${data.readInt()}"
                return true
            }
        }
        val client = ServiceClient(ServiceProxy(binder, "test.IService")).apply { connect() }
        val completion = tasks.TaskCompletion()
        DispatchAdapter(0, gmscommon.ParcelPayload(Bundle())).accept(client, completion)
        DispatchAdapter(0, null).accept(client, tasks.TaskCompletion())
        // Flags 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. The int is 1 when a
        // payload is given and 0 for null.
        assertEquals(listOf("1 true 1", "1 true 0"), calls)
        assertTrue(completion.isComplete)
    }

    @Test
    fun imageMimeFlagsFollowPlatformSupport() {
        val flags = { mime: String -> DispatchAdapter(0, null).getImageMimeFlags(formats.MediaFormat(mime)) }
        setSdk(33)
        // At API 33 HEIC and PNG give 4 and a video type gives 0. AVIF needs API 34, and at API 25
        // HEIF gives 1.
        assertEquals(4, flags("image/heic"))
        assertEquals(4, flags("image/png"))
        assertEquals(0, flags("video/mp4"))
        setSdk(34)
        assertEquals(4, flags("image/avif"))
        setSdk(25)
        assertEquals(1, flags("image/heif"))
    }

    @Test
    fun drawTransformStepsComposeAndInsetTheSize() {
        val scope = drawing.DrawingScope(util.Packing.packSize(100f, 50f))
        val adapter = DispatchAdapter(0, scope)
        adapter.translate(5f, 6f)
        adapter.rotateAroundPivot(2f, 3f, util.Packing.packSize(10f, 10f))
        // Maps x = 10 through the scope's scale and translation and expects 15 after the translate
        // and rotate steps.
        assertEquals(15f, scope.scaleX * 10f + scope.translateX, 0f)
        adapter.setSizeBounds(10f, 5f, 20f, 5f)
        // The expected 70 is 100 - 10 - 20. The next call's 60 + 20 exceeds that 70 and is
        // expected to throw IllegalArgumentException.
        assertEquals(70f, geometry.Sizes.width(scope.size()), 0f)
        assertThrows(IllegalArgumentException::class.java) { adapter.setSizeBounds(60f, 0f, 20f, 0f) }
    }
}
