/*
 * Robolectric tests that build i1_2 through many constructor forms and check one behaviour for
 * each. They cover a per-package entry set, stack-trace trimming and thread listing, and a share
 * callback wrapper that logs. They also cover batches of edit commands, a backend registry and
 * wrapped data sources, and callbacks posted to the main looper. Further tests cover forwarded
 * child media events, surface and capture-session callbacks, and positioned callbacks through a
 * layout tree. Posted work runs only when idle drains the main looper, and the static Z is set
 * back to null after each test.
 */
package io.sentry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import app.render.RendererEventListener;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.internal.auth.o_2;
import java.util.*;
import java.util.concurrent.CancellationException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class i1_2Test {
    private final List<String> calls = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Lets the entries added through v() in one test start from nothing in the next.
     */
    @After
    public void resetSingleton() {
        i1_2.Z = null;
    }

    /**
     * Runs every task queued on the main looper, so callbacks posted to main land in calls.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Frames are named m0 up to m(count-1), with the line number equal to the index, so tests can
     * find a frame by identity or by name.
     */
    private static StackTraceElement[] frames(int count) {
        StackTraceElement[] trace = new StackTraceElement[count];
        for (int i = 0; i < count; i++) {
            trace[i] = new StackTraceElement("a.B", "m" + i, "B.java", i);
        }
        return trace;
    }

    @Test
    public void singletonStoresEachPackageOnce() {
        // Adding the same name and version twice counts once; the new version "7.1" adds a second
        // entry, so the size is 2.
        i1_2.v().k("maven:io.sentry", "7.0");
        i1_2.v().k("maven:io.sentry", "7.0");
        i1_2.v().k("maven:io.sentry", "7.1");
        assertEquals(2, ((Set<?>) i1_2.v().Y).size());
    }

    @Test
    public void strategiesTrimUntilATraceFitsThenMiddleOut() {
        StackTraceElement[] trace = frames(3000);
        // Fails if it is ever reached, showing that no strategy runs after a trace already fits.
        Y7.StackTraceTrimmer never = e -> {
            throw new AssertionError("runs after a trace fits");
        };
        Y7.StackTraceTrimmer half = e -> Arrays.copyOf(e, e.length / 2);
        // 3000 frames are halved to 1500, which is still too long; cutting to 1000 fits, so never
        // is skipped.
        assertEquals(1000, new i1_2(new Y7.StackTraceTrimmer[] {half, e -> Arrays.copyOf(e, 1000), never}).e(trace).length);
        // Halving alone leaves 1500 frames, so the result is expected to be cut to 1024, ending
        // with the last halved frame, trace[1499].
        StackTraceElement[] trimmed = new i1_2(new Y7.StackTraceTrimmer[] {half}).e(trace);
        assertEquals(1024, trimmed.length);
        assertSame(trace[1499], trimmed[1023]);
        StackTraceElement[] small = frames(10);
        // A 10-frame trace already fits, so the same array comes back and no strategy runs.
        assertSame(small, new i1_2(new Y7.StackTraceTrimmer[] {never}).e(small));
        var options = new ThreadReportOptions();
        var collector = new i1_2(new SentryStackTraceFactory(), options);
        Thread worker = new Thread("worker");
        Map<Thread, StackTraceElement[]> map = new HashMap<>(Map.of(worker, frames(2)));
        // Only worker's id is listed, yet two threads are expected back.
        List<io.sentry.protocol.SentryThread> threads = collector.s(map, new ArrayList<>(List.of(worker.getId())), true);
        assertEquals(2, threads.size());
        for (io.sentry.protocol.SentryThread thread : threads) {
            // p0 is expected true only for the thread named "worker".
            assertEquals("worker".equals(thread.name), thread.p0);
            if (thread.p0) {
                // frames(2) gives m0 then m1, so a first frame of m1 means the frames come back in
                // reverse order.
                assertEquals("m1", ((io.sentry.protocol.SentryStackFrame) thread.t0.frames.get(0)).function);
            }
        }
        // With isAttachStacktrace off, t0 is expected null; an empty map yields null rather than
        // an empty list.
        options.isAttachStacktrace = false;
        assertNull(collector.s(map, null, false).get(0).t0);
        assertNull(collector.s(new HashMap<>(), null, false));
    }

    @Test
    public void shareWrapperLogsTheEventAndForwards() {
        // Only a() and i() record anything, so calls shows which forwards happened.
        var listener = new a5.AppShareListener() {
            @Override public void a() { calls.add("shown"); }
            @Override public void b() { }
            @Override public void f(String channel) { }
            @Override public void i(String link, String channel, U7.ServiceResponse error) { calls.add(link + " " + channel); }
        };
        l9.LinkService.j().d = context;
        var wrapper = new i1_2(new k9.ShareableContent("item-1"), listener, null, null);
        wrapper.a();
        wrapper.i("https://l.ink/x", "mail", null);
        // In the error case the null link and channel are forwarded, and concatenation records
        // them as "null null".
        wrapper.i(null, null, new U7.ServiceResponse("offline"));
        assertEquals(List.of("shown", "https://l.ink/x mail", "null null"), calls);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BranchEvent");
        // The first log line carries the link and channel of the success; the second carries the
        // error message.
        assertTrue(logs.get(0).msg.contains("$shared_link=https://l.ink/x, $shared_channel=mail"));
        assertTrue(logs.get(1).msg.contains("$share_error=offline"));
    }

    @Test
    public void appliesEditBatchesAndResetsState() {
        var text = new I1.AnnotatedString(6, "hello", null);
        var processor = new i1_2(new O1.TextFieldValue(text, o_2.e(5, 3), null), 0, new L3.EditingBuffer(text, o_2.e(3, 5)));
        O1.EditCommand append = buffer -> buffer.replace(buffer.X, buffer.Y, " world");
        // An empty command list leaves the selection as it was.
        assertEquals(o_2.e(5, 3), processor.l(List.of()).selection);
        // The expected "hel world" means the command replaced the last two characters, "lo", of
        // "hello".
        assertEquals("hel world", processor.l(List.of(append)).text.text);

        O1.EditCommand outside = buffer -> buffer.setSelection(0, 99);
        // After a second append the text is "hel world" plus " world", 9 + 6 = 15 characters, so a
        // selection up to 99 is out of range.
        RuntimeException error = assertThrows(RuntimeException.class, () -> processor.l(List.of(append, outside)));
        assertTrue(error.getMessage().contains("(length=15, composition=null, selection=TextRange(15, 15)):\n"));
        // The message is expected to end with the command that failed.
        assertTrue(error.getMessage().endsWith("\n > " + outside));

        O1.EditStateListener listener = (oldState, newState) -> calls.add(oldState.text + " -> " + newState.text + " " + newState.composition);
        var abc = new I1.AnnotatedString(6, "abc", null);
        // New text differs from "hel world", so the listener is called once with the old and new
        // text.
        processor.x(new O1.TextFieldValue(abc, o_2.e(1, 2), new I1.PackedTextRange(o_2.e(0, 3))), listener);
        assertNull(((L3.EditingBuffer) processor.Y).f());
        var moved = new O1.TextFieldValue(abc, o_2.e(0, 0), new I1.PackedTextRange(o_2.e(0, 3)));
        // Only the selection changes and no listener is given; calls stays at one entry, and the
        // composition range (0, 3) is expected afterwards.
        processor.x(moved, null);
        assertSame(moved, processor.X);
        assertEquals(new I1.PackedTextRange(o_2.e(0, 3)), ((L3.EditingBuffer) processor.Y).f());
        assertEquals(List.of("hel world -> abc null"), calls);
    }

    @Test
    public void backendRegistryReadsTheManifestOnce() {
        i1_2 registry = new i1_2(context, 0);
        // "cct" resolves to an instance of CctBackendFactory, and an unknown name to null.
        assertTrue(registry.q("cct") instanceof CctBackendFactory);
        assertNull(registry.q("missing"));
        // Y is expected to map the one declared name to its class name.
        assertEquals(Map.of("cct", CctBackendFactory.class.getName()), registry.Y);

        var base = new c3.DataSource() { };
        // The factory's data source is expected as the base of the returned wrapper.
        assertSame(base, ((c3.ContextDataSource) new i1_2(context, 0, (c3.DataSourceFactory) () -> base).g()).base);

        var record = new U4.VariableScope();
        var value = new com.google.android.gms.internal.measurement.RuleValue(5);
        // The value is expected under "level" in the returned scope, while record's own properties
        // stay empty.
        assertSame(value, new i1_2(record, 0, "level").d(value).properties.get("level"));
        assertTrue(record.properties.isEmpty());
    }

    @Test
    public void rendererEventsArePostedToTheHandler() {
        RendererEventListener listener = new RendererEventListener() {
            @Override public void onDisabled(e3.DecoderCounters counters) { calls.add("disabled " + counters.droppedBufferCount); }
            @Override public void onInputFormatChanged(X2.StreamFormat format) { calls.add("format " + format.id); }
        };
        var counters = new e3.DecoderCounters();
        counters.droppedBufferCount = 3;
        // Both renderer events are posted to main, so nothing is recorded before idle.
        new i1_2(main, 0, listener).n(counters);
        new i1_2(main, 0, listener).y(new X2.StreamFormat("audio", "audio/mp4a-latm"));
        // With a null handler the event adds nothing: calls ends with one "disabled 3".
        new i1_2(null, 0, listener).n(counters);
        var callback = new k4.FontRequestCallback() {
            @Override public void onTypefaceRetrieved(Typeface typeface) { calls.add("font " + (typeface == Typeface.SERIF)); }
            @Override public void onTypefaceRequestFailed(int reason) { calls.add("failed " + reason); }
        };
        new i1_2(callback, 0, main).w(new v2.FontLoadResult(Typeface.SERIF, 0));
        // A missing typeface with code -3 is reported through onTypefaceRequestFailed with that
        // code.
        new i1_2(callback, 0, main).w(new v2.FontLoadResult(null, -3));
        assertTrue(calls.isEmpty());
        idle();
        assertEquals(List.of("disabled 3", "format audio", "font true", "failed -3"), calls);
    }

    @Test
    public void forwardsChildEventsWithMappedIds() {
        var child = new e3.MediaSourceHolder("child", 5);
        var period = new l3.SourcePeriodId("period", 7);
        child.mediaPeriodIds.add(period);
        var analytics = new analytics.PlaybackAnalytics(() -> null);
        analytics.listeners.add(new util.ListenerHolder((analytics.AnalyticsListener) (time, id, data) -> calls.add(id + " " + time.windowIndex)));
        var forwarding = new i1_2(child, 0, new H.MediaSourceList(analytics, new a3.HandlerMessageQueue(main)));
        // A period id with a different window sequence number, 8, is expected to map to null.
        assertNull(forwarding.u(2, new l3.SourcePeriodId("period", 8)));
        forwarding.m(2, period, null, null);
        forwarding.D(1, null);
        forwarding.t(2, period, 3);
        forwarding.c(2, period, new Exception());
        forwarding.H(2, period, new l3.TrackLoadData(1, 2));
        idle();
        // The expected window indexes 7 and 6 are the given 2 and 1 plus the child's 5.
        assertEquals(List.of("1002 7", "1027 6", "1022 7", "1024 7", "1004 7"), calls);
        // The forwarded period uid is expected as a pair of the child's uid and the period's uid.
        assertEquals(Pair.create("child", "period"), analytics.eventTimes.get(1002).periodId.uid);
    }

    @Test
    public void dualSurfaceOutputCallbackHandsOutputsOrLogs() {
        R.DualSurfaceProcessor processor = outputs -> calls.add("outputs " + outputs.primary.targets + "+" + outputs.secondary.targets);
        var video = new i1_2(new R.SurfaceOutput(2), 6, new H.l_2(null, processor));
        // Success passes both outputs to the processor, recorded as their target counts 1 and 2.
        video.onSuccess(new R.DualSurfaceOutputs(new R.SurfaceOutput(1), new R.SurfaceOutput(2)));
        assertEquals(List.of("outputs 1+2"), calls);
        video.onFailure(new CancellationException());
        // A cancellation is expected to be logged without a throwable; any other failure is logged
        // with one.
        new i1_2(new R.SurfaceOutput(1), 6, null).onFailure(new IllegalStateException("no surface"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DualSurfaceProcessorNode");
        assertNull(logs.get(0).throwable);
        assertNotNull(logs.get(1).throwable);
    }

    @Test
    public void sessionCallbackDrivesTheCameraState() {
        var camera = new z.CameraStateMachine("0");
        z.CaptureSession session = camera.captureSession;
        i1_2 callback = new i1_2(session, 0, camera);
        camera.state = 9;
        callback.onSuccess(null);
        // With the device state left unchanged, success keeps the camera state at 9.
        assertEquals(9, camera.state);
        camera.deviceState.state = 2;
        callback.onSuccess(null);
        // With deviceState.state set to 2, the same success moves the state from 9 to 10.
        assertEquals(10, camera.state);

        Object surface = new Object();
        camera.attachState.configs.add(new I.SessionConfig(List.of(surface), config -> calls.add("closed " + config.b().size())));
        camera.state = 9;
        // The closed surface belongs to a registered config, so its close callback is posted and
        // later records one surface.
        callback.onFailure(new I.SurfaceClosedException("closed", surface));
        // A cancellation is expected to post nothing, so calls ends with a single entry.
        callback.onFailure(new CancellationException());
        idle();
        assertEquals(List.of("closed 1"), calls);
        // A failure from a session other than the current one sets error code 4 but keeps the
        // current session.
        new i1_2(new z.CaptureSession(), 0, camera).onFailure(new RuntimeException("other session"));
        assertEquals(4, camera.error.code);
        assertSame(session, camera.captureSession);
        // A failure from the current session closes it and puts a different session in its place.
        callback.onFailure(new RuntimeException("configure"));
        assertTrue(session.closed);
        assertNotSame(session, camera.captureSession);
    }

    /**
     * Records its name and whether the coordinates it receives are its own layout node.
     */
    private class Positioned extends a1.ModifierNode implements z1.PositionAwareNode {
        private final String name;
        Positioned(String name, z1.LayoutNode owner) {
            this.name = name;
            Y = 0x100;
            Z = 0x100;
            layoutNode = owner;
        }
        @Override public void p(z1.LayoutNode coordinates) {
            calls.add(name + (coordinates == layoutNode));
        }
    }

    @Test
    public void dispatchesGloballyPositionedThroughTheTree() {
        var root = new z1.LayoutNode();
        root.attached = true;
        Positioned head = new Positioned("head", root);
        var delegating = new z1.DelegatingNode();
        delegating.Y = 0x100;
        delegating.Z = 0x100;
        delegating.delegate = new Positioned("first", root);
        delegating.delegate.q0_3 = new Positioned("second", root);
        head.q0_3 = delegating;
        root.nodes.head = head;
        root.needsOnPositionedDispatch = true;
        var child = new z1.LayoutNode();
        child.layoutState.layoutPending = true;
        child.needsOnPositionedDispatch = true;
        // The child has a layout pending and also waits for dispatch.
        root.y().add(child);
        i1_2.o(root);
        // The expected order runs head, then the node in the delegate's q0_3, then the delegate
        // itself.
        assertEquals(List.of("headtrue", "secondtrue", "firsttrue"), calls);
        // Dispatch clears the flag on the root and on the pending child alike.
        assertFalse(root.needsOnPositionedDispatch);
        assertFalse(child.needsOnPositionedDispatch);
    }
}
