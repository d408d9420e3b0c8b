package app.sentry.adapter

import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Insets
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.JsonWriter
import android.view.View
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import apicalls.ApiCall
import apiclient.ClientRuntime
import apiclient.ConnectingState
import apiclient.ConnectionTracker
import audio.AudioEventDispatcher
import audio.AudioRenderer
import com.google.android.gms.common.api.e_2
import com.google.android.material.sidesheet.SideSheetBehavior
import coordinator.CoordinatorParams
import disk.CacheEntry
import disk.DiskCache
import drawing.DrawingScope
import encoder.InputBufferImpl
import encoder.MediaEncoder
import encoding.JsonEncoderConfig
import formats.MediaFormat
import geometry.Sizes
import gmscommon.ParcelPayload
import insets.WindowInsetsData
import io.sentry.ILogger
import io.sentry.JsonSerializable
import io.sentry.JsonSerializer
import io.sentry.ObjectWriter
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import service.ServiceClient
import service.ServiceProxy
import tasks.TaskCompletion
import util.Packing
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.URI
import java.nio.file.Files
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.locks.ReentrantLock

@RunWith(org.robolectric.RobolectricTestRunner::class)
class DispatchAdapterTest {
    private val sdk = Build.VERSION.SDK_INT
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    private fun setSdk(level: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)

    /** An ObjectWriter over the platform JsonWriter, read back with toString(). */
    private class JsonObjectWriter : ObjectWriter {
        private val out = java.io.StringWriter()
        private val json = JsonWriter(out).apply { isLenient = true }
        override fun beginArray() = apply { json.beginArray() }
        override fun endArray() = apply { json.endArray() }
        override fun beginObject() = apply { json.beginObject() }
        override fun endObject() = apply { json.endObject() }
        override fun name(name: String) = apply { json.name(name) }
        override fun value(value: String?) = apply { json.value(value) }
        override fun value(value: Boolean) = apply { json.value(value) }
        override fun value(value: Number?) = apply { json.value(value) }
        override fun nullValue() = apply { json.nullValue() }
        override fun toString(): String = out.toString()
    }

    private class RecordingLogger : ILogger {
        val messages = ArrayList<String>()
        override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
            messages.add("$level $message")
        }
        override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
            messages.add("$level $message")
        }
    }

    private class Node(private val name: String) {
        var next: Node? = null
        override fun toString() = "node $name"
    }

    private class Provider : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: android.net.Uri) = null
        override fun insert(uri: android.net.Uri, values: ContentValues?) = null
        override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: android.net.Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun byteConstructorCreatesEachTarget() {
        assertTrue(DispatchAdapter(0.toByte(), 22).fd is ScheduledExecutorService)
        assertTrue(DispatchAdapter(0.toByte(), 23).fd is io.sentry.android.core.C_2)
        assertTrue(DispatchAdapter(0.toByte(), 27).fd is io.sentry.transport.n_2)
        assertTrue(DispatchAdapter(0.toByte(), 17).fd is playback.BackoffStrategy)
        assertTrue(DispatchAdapter(0.toByte(), 26).fd is io.sentry.util.c_2)
        assertTrue(DispatchAdapter(0.toByte(), 5).fd is MutableSet<*>)
    }

    @Test
    fun executorRunsSubmittedAndScheduledWorkThenCloses() {
        val adapter = DispatchAdapter(0.toByte(), 22)
        val ran = ArrayList<String>()
        adapter.submit { ran.add("submitted") }.get(5, TimeUnit.SECONDS)
        adapter.schedule({ ran.add("scheduled") }, 10).get(5, TimeUnit.SECONDS)
        assertEquals(listOf("submitted", "scheduled"), ran)
        assertFalse(adapter.o())
        adapter.f(5000)
        assertTrue(adapter.o())
        adapter.f(5000)
    }

    @Test
    fun closeForcesShutdownAfterTimeoutAndKeepsInterrupt() {
        for (interruptCaller in listOf(false, true)) {
            val adapter = DispatchAdapter(0.toByte(), 22)
            val started = CountDownLatch(1)
            val interrupted = CountDownLatch(1)
            adapter.submit {
                started.countDown()
                try {
                    Thread.sleep(60_000)
                } catch (e: InterruptedException) {
                    interrupted.countDown()
                }
            }
            assertTrue(started.await(5, TimeUnit.SECONDS))
            if (interruptCaller) Thread.currentThread().interrupt()
            adapter.f(50)
            assertEquals(interruptCaller, Thread.interrupted())
            assertTrue(interrupted.await(5, TimeUnit.SECONDS))
            assertTrue(adapter.o())
        }
    }

    @Test
    fun grantUriPermissionOnlyForOwnPackageOnApi26To28() {
        val provider = Robolectric.setupContentProvider(Provider::class.java)
        val adapter = DispatchAdapter(0.toByte(), 23)
        setSdk(27)
        assertThrows(SecurityException::class.java) { adapter.checkGrantUriPermission(provider) }
        shadowOf(provider).setCallingPackage("other.app")
        assertThrows(SecurityException::class.java) { adapter.checkGrantUriPermission(provider) }
        shadowOf(provider).setCallingPackage(context.packageName)
        adapter.checkGrantUriPermission(provider)
        setSdk(29)
        shadowOf(provider).setCallingPackage("other.app")
        adapter.checkGrantUriPermission(provider)
    }

    @Test
    fun serializeWritesEachTypeOfTheLadder() {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = 0 }
        val custom = object : JsonSerializable {
            override fun serialize(writer: ObjectWriter, logger: ILogger) {
                writer.value("custom")
            }
        }
        val value = linkedMapOf<Any?, Any?>(
            "null" to null, "char" to 'c', "bool" to true, "num" to 1.5, "date" to Date(0),
            "zone" to TimeZone.getTimeZone("UTC"), "custom" to custom, "list" to listOf(1, "a"),
            "array" to arrayOf<Any?>(2, null), 7 to "skipped", "locale" to Locale.US,
            "ints" to AtomicIntegerArray(intArrayOf(3, 4)), "flag" to AtomicBoolean(true),
            "uri" to URI("http://a/b"), "ip" to InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)),
            "uuid" to UUID(0, 1), "currency" to Currency.getInstance("EUR"), "calendar" to calendar,
            "enum" to Thread.State.NEW,
        )
        val writer = JsonObjectWriter()
        DispatchAdapter(3).serialize(writer, RecordingLogger(), value)
        assertEquals(
            "{\"null\":null,\"char\":\"c\",\"bool\":true,\"num\":1.5,\"date\":\"1970-01-01T00:00:00.000Z\"," +
                "\"zone\":\"UTC\",\"custom\":\"custom\",\"list\":[1,\"a\"],\"array\":[2,null],\"locale\":\"en_US\"," +
                "\"ints\":[3,4],\"flag\":true,\"uri\":\"http://a/b\",\"ip\":\"/127.0.0.1\"," +
                "\"uuid\":\"00000000-0000-0000-0000-000000000001\",\"currency\":\"EUR\",\"calendar\":{\"year\":1970," +
                "\"month\":0,\"dayOfMonth\":1,\"hourOfDay\":0,\"minute\":0,\"second\":0},\"enum\":\"NEW\"}",
            writer.toString(),
        )
    }

    @Test
    fun serializeConvertsUnknownObjectsByReflectionWithinLimits() {
        val a = Node("a")
        a.next = Node("b").apply { next = Node("c") }
        val deep = JsonObjectWriter()
        DispatchAdapter(1).serialize(deep, RecordingLogger(), a)
        assertEquals("{\"name\":\"a\",\"next\":{\"name\":\"b\",\"next\":\"node c\"}}", deep.toString())

        val cycle = Node("x")
        cycle.next = cycle
        val cyclic = JsonObjectWriter()
        DispatchAdapter(5).serialize(cyclic, RecordingLogger(), cycle)
        assertEquals("{\"name\":\"x\",\"next\":\"node x\"}", cyclic.toString())

        // Fields of JDK classes cannot be opened, so the object becomes a placeholder.
        val logger = RecordingLogger()
        val closed = JsonObjectWriter()
        DispatchAdapter(5).serialize(closed, logger, ReentrantLock())
        assertEquals("\"[OBJECT]\"", closed.toString())
        assertEquals(listOf("ERROR Failed serializing unknown object."), logger.messages)
    }

    @Test
    fun buildSentryExceptionFillsFieldsAndFramesOnlyWhenPresent() {
        val mechanism = io.sentry.protocol.j_2("handler")
        val error = DispatchAdapter.buildSentryException(IllegalStateException("boom"), mechanism, 5L, listOf("frame"), true)
        assertEquals("IllegalStateException", error.s)
        assertEquals("java.lang", error.Y)
        assertEquals("boom", error.X)
        assertEquals(5L, error.Z)
        assertSame(mechanism, error.q0)
        assertEquals(listOf("frame"), error.p0!!.frames)
        assertEquals(true, error.p0!!.Y)
        assertNull(DispatchAdapter.buildSentryException(RuntimeException(), null, null, emptyList<Any>(), true).p0)
        assertNull(DispatchAdapter.buildSentryException(RuntimeException(), null, null, listOf(1), false).p0!!.Y)
    }

    @Test
    fun runInIsolationCancelsLowerPriorityAndSwallowsOnlyItsOwnCancellation() = runBlocking {
        val runner = DispatchAdapter(false)
        val events = ArrayList<String>()
        val never = CompletableDeferred<Unit>()
        val low = launch(start = CoroutineStart.UNDISPATCHED) {
            runner.runInIsolation(0) {
                events.add("low started")
                never.await()
            }
            events.add("low returned")
        }
        val highStarted = CompletableDeferred<Unit>()
        val high = launch {
            runner.runInIsolation(2) {
                events.add("high started")
                highStarted.complete(Unit)
                never.await()
            }
        }
        highStarted.await()
        runner.runInIsolation(1) { events.add("outranked block ran") }
        high.cancel()
        low.join()
        high.join()
        assertEquals(listOf("low started", "low returned", "high started"), events)

        val other = DispatchAdapter(false)
        val foreign = runCatching { runner.runInIsolation(0) { throw IsolatedRunnerCancellation(other) } }
        assertSame(other, (foreign.exceptionOrNull() as IsolatedRunnerCancellation).runner)
    }

    @Test
    fun dispatchEventKeepsTheHintNearestEachEdge() {
        val snapshot = PageFetcherSnapshot()
        val adapter = DispatchAdapter(snapshot)
        val access = AccessHint(5, 5)
        adapter.dispatchEvent(access)
        val layout = ViewportHint(2, 8)
        adapter.dispatchEvent(layout)
        val state = snapshot.hintHandler.state
        assertSame(layout, state.prependHint)
        assertSame(access, state.appendHint)
        assertSame(access, state.lastAccessHint)
    }

    @Test
    fun commitAndGetPublishesTheWrittenEntry() {
        val directory = Files.createTempDirectory("cache").toFile()
        val cache = DiskCache()
        val entry = CacheEntry("key", directory)
        entry.dirtyFile.writeText("value")
        val handle = DispatchAdapter(0, storage.Editor(cache, entry)).commitAndGet()!!
        assertEquals("value", handle.snapshot.file.readText())
        assertFalse(entry.dirtyFile.exists())
        assertNull(DispatchAdapter(0, storage.Editor(cache, CacheEntry("empty", directory))).commitAndGet())
        directory.deleteRecursively()
    }

    private class Point(val x: Int, val label: String?)

    @Test
    fun encodeWritesJsonAndKeepsOutputOnIOException() {
        val config = JsonEncoderConfig(
            mapOf(Point::class.java to { p: Any, c: encoding.JsonEncoderContext ->
                c.add("x", (p as Point).x)
                c.add("label", p.label)
            }),
            mapOf(File::class.java to { f: Any, c: encoding.JsonEncoderContext -> c.add((f as File).name) }),
            { _: Any, _: encoding.JsonEncoderContext -> throw IOException("no encoder") },
            true,
        )
        val adapter = DispatchAdapter(0, config)
        assertEquals("{\"x\":1}", adapter.encode(Point(1, null)))
        assertEquals("[{\"x\":2,\"label\":\"b\"},\"f\",null,\"NEW\"]",
            adapter.encode(listOf(Point(2, "b"), File("f"), null, Thread.State.NEW)))
        assertEquals("{", adapter.encode(Any()))
    }

    @Test
    fun readCachedEntityParsesOrLogsAndGivesNull() {
        val logger = RecordingLogger()
        val adapter = DispatchAdapter(0, io.sentry.cache.f_2(SentryOptions(logger, JsonSerializer())))
        val crumb = adapter.readCachedEntity("{\"message\":\"m\",\"category\":\"ui\"}".toByteArray())!!
        assertEquals("m", crumb.message)
        assertEquals("ui", crumb.category)
        assertNull(adapter.readCachedEntity("{broken".toByteArray()))
        assertEquals(listOf("ERROR Error reading entity from scope cache"), logger.messages)
    }

    @Test
    fun maxDragDistanceIsClampedAtZero() {
        val behavior = SideSheetBehavior<View>().apply { m = 100; l = 30; n = 10 }
        assertEquals(60, DispatchAdapter(0, behavior).maxDragDistance())
        behavior.l = 120
        assertEquals(0, DispatchAdapter(0, behavior).maxDragDistance())
    }

    private fun startedCodec(): MediaCodec {
        ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
        val codec = MediaCodec.createDecoderByType("audio/raw")
        codec.configure(android.media.MediaFormat.createAudioFormat("audio/raw", 8000, 1), null, null, 0)
        codec.start()
        return codec
    }

    private fun nextOutput(codec: MediaCodec): MediaCodec.BufferInfo {
        val info = MediaCodec.BufferInfo()
        repeat(5) { if (codec.dequeueOutputBuffer(info, 0) >= 0) return info }
        throw AssertionError("no output")
    }

    @Test
    fun enqueuerQueuesInputAtOffsetZero() {
        val codec = startedCodec()
        DispatchAdapter(0, codec).queueInputBuffer2(codec.dequeueInputBuffer(0), 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM, 42L)
        val info = nextOutput(codec)
        assertEquals(42L, info.presentationTimeUs)
        assertTrue(info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0)
    }

    @Test
    fun onSuccessSubmitsEndOfStreamAndOnFailureReportsErrors() {
        val codec = startedCodec()
        val errors = ArrayList<String>()
        val encoder = MediaEncoder("Enc", codec, android.media.MediaFormat(), Any(), { it.run() }) { code, message, _ -> errors.add("$code $message") }
        val buffer = InputBufferImpl(codec, codec.dequeueInputBuffer(0))
        DispatchAdapter(0, encoder).onSuccess(buffer)
        assertTrue(buffer.endOfStream && buffer.terminationFuture.isDone)
        assertTrue(nextOutput(codec).flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0)
        assertThrows(IllegalStateException::class.java) { DispatchAdapter(0, encoder).onSuccess(buffer) }
        assertEquals(emptyList<String>(), errors)

        DispatchAdapter(0, encoder).onFailure(RuntimeException("x"))
        val codecError = ReflectionHelpers.callConstructor(
            MediaCodec.CodecException::class.java,
            ClassParameter.from(Int::class.javaPrimitiveType, 1),
            ClassParameter.from(Int::class.javaPrimitiveType, 0),
            ClassParameter.from(String::class.java, "codec"),
        )
        val second = MediaEncoder("Enc", codec, android.media.MediaFormat(), Any(), { it.run() }) { code, message, _ -> errors.add("$code $message") }
        DispatchAdapter(4, DispatchAdapter(0, second)).onFailure(codecError)
        val third = MediaEncoder("Enc", codec, android.media.MediaFormat(), Any(), { it.run() }) { code, message, _ -> errors.add("$code $message") }
        DispatchAdapter(4, DispatchAdapter(0, third)).onFailure(IllegalStateException("late"))
        assertEquals(listOf("0 Unable to acquire InputBuffer.", "1 codec", "0 late"), errors)
    }

    @Test
    fun onApplyWindowInsetsStoresNewInsetsAndDrawsForTopInset() {
        val layout = CoordinatorLayout(context)
        layout.addView(View(context), CoordinatorParams(10, 10))
        val adapter = DispatchAdapter(0, layout)
        val top = WindowInsetsData(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build())
        assertSame(top, adapter.onApplyWindowInsets(layout, top))
        assertSame(top, layout.B0)
        assertTrue(layout.C0)
        assertFalse(layout.willNotDraw())
        val none = WindowInsetsData(WindowInsets.Builder().build())
        adapter.onApplyWindowInsets(layout, none)
        assertFalse(layout.C0)
        assertTrue(layout.willNotDraw())
    }

    @Test
    fun textLayoutGivesLinesAndOpaqueDominantColour() {
        val text = SpannableString("hello world")
        text.setSpan(ForegroundColorSpan(0x112233), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(0x00FF00), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(), 1000).build()
        val adapter = DispatchAdapter(0, layout)
        assertEquals(0xFF00FF00.toInt(), adapter.t())
        assertEquals(layout.lineCount, adapter.q())
        assertEquals(0, adapter.n(0))
        val plain = StaticLayout.Builder.obtain("plain", 0, 5, TextPaint(), 1000).build()
        assertNull(DispatchAdapter(0, plain).t())
    }

    @Test
    fun audioSinkErrorIsPostedToTheRenderersHandler() {
        val received = ArrayList<Exception>()
        val error = IllegalStateException("sink")
        DispatchAdapter(0, AudioRenderer(AudioEventDispatcher(Handler(Looper.getMainLooper())) { received.add(it) }))
            .onAudioSinkError(error)
        assertEquals(emptyList<Exception>(), received)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(error), received)
        DispatchAdapter(0, AudioRenderer(AudioEventDispatcher(null) { received.add(it) })).onAudioSinkError(error)
        assertEquals(1, received.size)
    }

    @Test
    fun networkTypeComesFromCapabilitiesThenNetworkInfo() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val adapter = DispatchAdapter(0, manager)
        val network = manager.activeNetwork!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(manager).setNetworkCapabilities(network, wifi)
        assertEquals("wifi", adapter.getNetworkType())
        shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        assertEquals("mobile", adapter.getNetworkType())
        shadowOf(manager).setNetworkCapabilities(network, null)
        assertEquals("none", adapter.getNetworkType())
    }

    private fun runtime(client: ServiceClient) = ClientRuntime(
        context, ConnectionTracker(), mapOf(e_2("api") to client), emptyMap(), null, null, null,
    ).also { it.apiClient.scopes = setOf("scope") }

    @Test
    fun disconnectedStateConnectsAndWakesWaiters() {
        val client = ServiceClient(ServiceProxy(Binder(), "test.IService"))
        val runtime = runtime(client)
        val disconnected = DispatchAdapter(0, runtime)
        runtime.state = disconnected
        client.connect()
        disconnected.disconnectAll()
        assertFalse(client.isConnected())
        assertEquals(emptySet<Any>(), runtime.apiClient.scopes)
        val error = assertThrows(IllegalStateException::class.java) { disconnected.requireConnected(ApiCall("m")) }
        assertEquals("GoogleApiClient is not connected yet.", error.message)
        assertTrue(disconnected.isEnabled())

        val waiting = CountDownLatch(1)
        var seen: Any? = null
        val waiter = Thread {
            runtime.lock.lock()
            try {
                waiting.countDown()
                runtime.stateCondition.await(5, TimeUnit.SECONDS)
                seen = runtime.state
            } finally {
                runtime.lock.unlock()
            }
        }
        waiter.start()
        assertTrue(waiting.await(5, TimeUnit.SECONDS))
        disconnected.connectAndStart()
        waiter.join(5000)
        assertTrue(seen is ConnectingState)
        assertTrue(client.isConnected())
        assertFalse(DispatchAdapter(0, runtime.apiClient).isReady())
        runtime.state.onConnected()
        assertTrue(DispatchAdapter(0, runtime.apiClient).isReady())
    }

    private class RecordingBinder : Binder() {
        val calls = ArrayList<String>()
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("test.IService")
            val payload = if (data.readInt() == 1) data.readBundle(javaClass.classLoader)?.getString("k") else "none"
            calls.add("$code $flags ${reply == null} $payload")
            return true
        }
    }

    @Test
    fun acceptSendsOneWayTransactionWithOptionalPayload() {
        val binder = RecordingBinder()
        val client = ServiceClient(ServiceProxy(binder, "test.IService"))
        client.connect()
        val completion = TaskCompletion()
        DispatchAdapter(0, ParcelPayload(Bundle().apply { putString("k", "v") })).accept(client, completion)
        DispatchAdapter(0, null).accept(client, TaskCompletion())
        assertEquals(listOf("1 1 true v", "1 1 true none"), binder.calls)
        assertTrue(completion.isComplete)
        assertNull(completion.result)
    }

    @Test
    fun imageMimeFlagsFollowPlatformSupport() {
        val adapter = DispatchAdapter(0, null)
        setSdk(33)
        assertEquals(1, adapter.getImageMimeFlags(MediaFormat("image/avif")))
        assertEquals(4, adapter.getImageMimeFlags(MediaFormat("image/heic")))
        assertEquals(4, adapter.getImageMimeFlags(MediaFormat("image/png")))
        assertEquals(1, adapter.getImageMimeFlags(MediaFormat("image/tiff")))
        assertEquals(0, adapter.getImageMimeFlags(MediaFormat("video/mp4")))
        assertEquals(0, adapter.getImageMimeFlags(MediaFormat(null)))
        setSdk(34)
        assertEquals(4, adapter.getImageMimeFlags(MediaFormat("image/avif")))
        setSdk(25)
        assertEquals(1, adapter.getImageMimeFlags(MediaFormat("image/heif")))
    }

    @Test
    fun drawTransformStepsComposeAndInsetTheSize() {
        val scope = DrawingScope(Packing.packSize(100f, 50f))
        val adapter = DispatchAdapter(0, scope)
        adapter.translate(5f, 6f)
        adapter.rotateAroundPivot(2f, 3f, Packing.packSize(10f, 10f))
        // The pivot (10, 10) stays where it was after the first translate.
        assertEquals(15f, scope.scaleX * 10f + scope.translateX, 0f)
        assertEquals(16f, scope.scaleY * 10f + scope.translateY, 0f)
        adapter.clipRoundRect(0f, 0f, 1f, 1f, 1)
        assertEquals(listOf(-5f, -14f, -3f, -11f), scope.clips.single().toList())

        val inset = DrawingScope(Packing.packSize(100f, 50f))
        DispatchAdapter(0, inset).setSizeBounds(10f, 5f, 20f, 5f)
        assertEquals(70f, Sizes.width(inset.size()), 0f)
        assertEquals(40f, Sizes.height(inset.size()), 0f)
        assertEquals(10f, inset.translateX, 0f)
        assertThrows(IllegalArgumentException::class.java) { DispatchAdapter(0, inset).setSizeBounds(60f, 0f, 20f, 0f) }
    }
}
