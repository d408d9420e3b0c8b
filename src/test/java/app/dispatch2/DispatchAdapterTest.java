/*
 * Exercises DispatchAdapter, which is built from a first object, an int kind and a second object
 * and exposes many callback interfaces; each test builds adapters with a() and checks that the
 * chosen interface method acts on the two objects as that kind requires. All tests share the seen
 * list, which collects listener, reporter and logger output, so some assertions depend on earlier
 * entries having been removed. The options logger writes every plain message into seen, which is
 * how the last test observes a log line.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import adapter.FutureAdapter;
import analytics.*;
import android.database.DatabaseUtils;
import android.media.metrics.*;
import android.util.Size;
import camera.*;
import capture.*;
import core.*;
import eventstore.*;
import io.sentry.*;
import com.google.firebase.messaging.RequestDeduplicator;
import io.flutter.plugin.common.MethodChannel.Result;
import io.sentry.android.core.*;
import java.nio.file.Files;
import java.util.*;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendering.*;
import source.*;
import trackselection.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterTest {
    android.content.Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared sink for callback arguments and logged messages; tests pop entries with remove(0) so
     * later exact-list assertions start from an empty list.
     */
    List<Object> seen = new ArrayList<>();
    /**
     * Only the three-argument log overload records anything, so formatted messages never reach
     * seen.
     */
    SentryAndroidOptions options = new SentryAndroidOptions(new ILogger() {
        public void log(SentryLevel level, String message, Throwable throwable) { seen.add(message); }
        public void log(SentryLevel level, Throwable throwable, String message, Object... args) {}
    });

    /**
     * Short factory so each call reads as target, kind, payload.
     */
    static DispatchAdapter a(Object first, int kind, Object second) {
        return new DispatchAdapter(first, kind, second);
    }

    @Test public void eventStore() {
        var store = new EventStore(context, new EventStoreConfig(3));
        var db = store.database();
        // Rows get ids 1 to 4 with priorities 0, 2, 0, 2; the bound parameter keeps the SQL text
        // fixed.
        for (int priority : new int[] {0, 2, 0, 2}) db.execSQL("INSERT INTO events VALUES (null, 'b', ?, 't', 'p')", new Object[] {priority});
        // Attaches metadata to event 4 only, so just one returned event should carry it.
        db.execSQL("INSERT INTO event_metadata VALUES (null, 4, 'k', 'v')");
        // Kind 0 on a store with a transport context reads the pending events for that backend
        // through the given database.
        var events = (List<?>) a(store, 0, new transport.TransportContext("b", priorities.Priority.HIGHEST)).applyOnDatabase(db);
        // Only three of the four rows come back: the two priority-2 rows 2 and 4 first, then row
        // 1, and row 3 is left out.
        assertEquals(List.of(2L, 4L, 1L), events.stream().map(e -> ((PersistedEvent) e).getId()).toList());
        // Index 1 is event 4, the one given metadata above.
        assertEquals(Map.of("k", "v"), ((PersistedEvent) events.get(1)).getEvent().getMetadata());
        // Kind 6 with an id list removes those events: four rows minus ids 1 and 2 leaves two.
        a(new uploading.Uploader(store, store), 6, List.of(1L, 2L)).execute();
        // Kind 7 with a source-to-count map records dropped events, so the dropped-count column
        // reads 2.
        a(new uploading.Uploader(store, store), 7, Map.of("src", 2)).execute();
        assertEquals(List.of(2L, 2L), List.of(DatabaseUtils.queryNumEntries(db, "events"), DatabaseUtils.longForQuery(db, "SELECT events_dropped_count FROM log_event_dropped", null)));
    }

    @Test public void attachCompleterAndStateChange() throws Exception {
        var cameraX = new CameraX(Runnable::run, context);
        // The camera's executor runs tasks inline, so the future from kind 1 is already done when
        // checked.
        assertTrue(FutureAdapter.getFuture(a(cameraX, 1, context)).isDone());
        var builder = new SessionConfigBuilder();
        // Kind 12 with a null first object still registers on the builder; the result future is
        // not needed.
        FutureAdapter.getFuture(a(null, 12, builder));
        // The product equals 1 only if exactly one tag and exactly one capture callback were
        // added.
        assertEquals(1, builder.captureBuilder.tagBundle.tags.size() * builder.captureBuilder.captureCallbacks.size());
        var deferred = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
        // Kind 0 bridges the deferred value into a listenable future; completing the deferred
        // afterwards must flow through.
        var bridged = FutureAdapter.getFuture(a(deferred, 0, "tag"));
        deferred.complete("x");
        assertEquals("x", bridged.get());
        // The listener receives the adapter's own use case, not the StatefulUseCase passed in.
        a(new ImageAnalysisUseCase(), 2, (UseCaseStateListener) seen::add).onStateChange(new StatefulUseCase("x"));
        assertTrue(seen.remove(0) instanceof ImageAnalysisUseCase);
    }

    @Test public void cameraCallbacks() {
        var renderer = new GlRenderer(Thread.currentThread());
        // A camera source listing format 35 should lead the renderer to pick the YUV input program
        // when transformation info arrives.
        a(new SurfaceProcessor(renderer), 9, new SurfaceRequest(new Size(1, 1), new CameraSource(Set.of(35)))).onTransformationInfoUpdate(new TransformationInfo(0, true));
        assertEquals(gl.InputFormat.YUV, renderer.programFormat);
        // A fresh pipeline holder is not ready, so any capture submitted through this control must
        // fail.
        var control = new ImageCaptureControl(new adapters.FunctionAdapter(24, new CapturePipelineHolder()));
        // The failure surfaces from the returned future's get, wrapping the real error as the
        // cause.
        Exception e = assertThrows(Exception.class, () -> a(control, 0, List.of(new CaptureConfig(new CaptureOptions(Map.of())))).apply(null).get());
        assertEquals("Failed to take picture: pipeline is not ready.", e.getCause().getMessage());
    }

    @Test public void taskRelayAndFactories() {
        var dedup = new RequestDeduplicator();
        // Seeds a pending entry under key k so its removal can be observed.
        dedup.b.put("k", 1);
        var task = new tasks.Task<>();
        // Kind 0 passes the task through unchanged and, as a side effect, drops the deduplicator's
        // entry for its key.
        assertTrue(a(dedup, 0, "k").then(task) == task && dedup.b.isEmpty());
        var handler = new review.InAppReviewHandler();
        task.complete(new com.google.android.play.core.review.ReviewInfo("t"), null);
        // Kind 13 with a flutter Result forwards a completed review request: it stores the review
        // info on the handler and reports true.
        a(handler, 13, (Result) seen::add).onComplete(task);
        assertTrue(seen.remove(0).equals(true) && handler.reviewInfo != null);
        // Kind 0 with a name and an extractor builds a version entry whose version comes from the
        // extractor applied to the resolved context.
        assertEquals(new versioninfo.LibraryVersion("lib", "1.0"), a("lib", 0, (versions.VersionExtractor) c -> "1.0").create(type -> context));
        // Kind 0 with two relay listeners notifies the first then the second, giving the order 1
        // then 2.
        a((relay.RelayListener) e -> seen.add(1), 0, (relay.RelayListener) e -> seen.add(2)).onEvent(new relay.RelayEvent("e", null));
        // Earlier remove(0) calls left seen empty, so only the two relay notifications remain.
        assertEquals(List.of(1, 2), seen);
        var factory = new DelegatingExtractorFactory(new subtitles.SubtitleParserFactory() {
            public boolean supportsFormat(TrackFormat f) { return f.width > 0; }
            public subtitles.SubtitleParser create(TrackFormat f) { return data -> List.of(); }
        });
        // A width of 1 passes the parser factory's check and yields a real subtitle extractor.
        assertTrue(a(factory, 0, new TrackFormat(null, 1, 1)).createExtractors()[0] instanceof subtitles.SubtitleExtractor);
        // A width of 0 fails the check, so the factory falls back to the unsupported extractor.
        assertTrue(a(factory, 0, new TrackFormat(null, 0, 1)).createExtractors()[0] instanceof UnsupportedSubtitleExtractor);
    }

    @Test public void videoTrackInfosCapByViewport() {
        var group = new TrackGroup(new TrackFormat(null, 1280, 720), new TrackFormat(null, 1920, 1080), new TrackFormat(null, 3840, 2160));
        // A 1080 by 1920 viewport, with the flag set, caps which video tracks count as within it.
        var parameters = new TrackSelectionParameters(1080, 1920, true);
        var infos = a(parameters, 27, new int[] {7}).createTrackInfos(0, group, new int[3]);
        // 1280x720 and 1920x1080 fit within 1080 by 1920 in some orientation; 3840x2160 exceeds
        // both sides, so it is flagged false.
        assertEquals(List.of(true, true, false), infos.stream().map(i -> ((VideoTrackInfo) i).isWithinViewport).toList());
    }

    @Test public void mediaMetrics() {
        // A dynamic proxy stands in for the reporter and appends the first argument of every call
        // to seen.
        var listener = new MediaMetricsListener(context, (MetricsReporter) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {MetricsReporter.class}, (proxy, method, args) -> seen.add(args[0])), 0);
        var time = new EventTime(0, 0, new PeriodId("p", 0));
        // Kind 0 replays a load event at the given time into the listener, supplying the 640x360
        // format later reported as a track change.
        a(time, 0, new LoadData(0, new TrackFormat(null, 640, 360), 2)).invoke(listener);
        var collector = new PlaybackAnalytics(() -> null);
        var flags = new android.util.SparseBooleanArray();
        // Marks three event flags and gives each the same event time so the collector handles all
        // three in one iteration.
        for (int event : new int[] {10, 1011, 1028}) { flags.put(event, true); collector.eventTimes.put(event, time); }
        var player = new playback.PlayerImpl(android.os.Looper.getMainLooper());
        player.playbackInfo.playbackState = 3;
        player.playbackInfo.playWhenReady = true;
        // A 404 response wrapped with error code 2004 is pending when the iteration finishes.
        listener.pendingPlayerError = new PlaybackException(null, new datasource.InvalidResponseCodeException(404), 2004);
        a(collector, 0, player).onIterationFinished(listener, new PlayerEvents(flags));
        var error = (PlaybackErrorEvent) seen.get(0);
        // The last two reports are the playback state and then the final metrics.
        int last = seen.size() - 1, state = ((PlaybackStateEvent) seen.get(last - 1)).getState();
        // Expected: error code 5 with sub-code 404 from the response, width 640 from the load,
        // state 3 from the player, and one audio underrun.
        assertEquals(List.of(5, 404, 640, 3, 1), List.of(error.getErrorCode(), error.getSubErrorCode(),
                ((TrackChangeEvent) seen.get(1)).getWidth(), state, ((PlaybackMetrics) seen.get(last)).getAudioUnderrunCount()));
        seen.clear();
        // Two DRM failure codes are replayed one after another through the same collector and
        // player.
        for (int code : new int[] {android.media.MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED, android.media.MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY}) {
            listener.pendingPlayerError = new PlaybackException(null, new android.media.MediaCodec.CryptoException(code, null), 6006);
            a(collector, 0, player).onIterationFinished(listener, new PlayerEvents(flags));
        }
        // The license rejection maps to error code 25 and the insufficient-security failure to 26,
        // in that order.
        assertEquals(List.of(25, 26), seen.stream().filter(e -> e instanceof PlaybackErrorEvent).map(e -> ((PlaybackErrorEvent) e).getErrorCode()).toList());
    }

    @Test public void sentryCallbacksAndAnrMarker() throws Exception {
        // Kind 0 on the plugin with an argument map applies the dsn entry to the shared options
        // via b.
        a(new io.sentry.flutter.SentryFlutterPlugin(), 0, Map.of("dsn", "https://key@host/1")).b(options);
        var scope = new Scope();
        // Kind 0 on options with a scope fills the scope's propagation context with baggage
        // derived from the options.
        a(options, 0, scope).c(scope.propagationContext);
        var baggage = (baggage.TraceBaggage) scope.propagationContext.baggage;
        // The baggage holds the DSN's public key and is frozen once built.
        assertTrue(baggage.entries.get("sentry-public_key").equals("key") && !baggage.mutable);
        ITransaction transaction = () -> "t";
        // Kind 22 makes m set the given transaction on the scope.
        a(new io.sentry.android.core.internal.gestures.SentryGestureListener(options), 22, transaction).m(scope);
        assertSame(transaction, scope.transaction);
        options.cacheDirPath = Files.createTempDirectory("anr").toString();
        // With a cache directory set, kind 0 writes the ANR timestamp into a marker file there.
        a(new io.sentry.android.core.cache.AndroidEnvelopeCache(options), 0, options).writeLastAnrMarker(new ReportedAnr(123));
        assertEquals("123", Files.readString(java.nio.file.Path.of(options.cacheDirPath, "last_anr_report")));
        // Kind 0 with a JSON reader and null target makes g parse the text 1.5 as a double.
        assertEquals(1.5, a(null, 0, new JsonObjectReader("1.5")).g());
    }

    @Test public void otherKinds() throws Exception {
        var completer = new java.util.concurrent.atomic.AtomicReference<Object>();
        // Kind 3 hands the new completer to the AtomicReference instead of completing anything.
        FutureAdapter.getFuture(a(new SurfaceRequest(new Size(1, 1), new CameraSource(Set.of())), 3, completer));
        assertTrue(completer.get() instanceof futures.FutureCompleter);
        var provider = new lifecycle.CameraProvider();
        // A pending shutdown future makes the provider's initialization wait on it.
        provider.shutdownFuture = new concurrent.PendingFuture();
        var cameraX = new CameraX(Runnable::run, context);
        var init = FutureAdapter.getFuture(a(provider, 11, cameraX));
        // Until shutdown completes, initialization neither finishes nor fills the camera ids.
        assertFalse(init.isDone() || cameraX.cameraIds != null);
        // Completing shutdown resumes initialization inline through the camera's direct executor.
        provider.shutdownFuture.set(null);
        assertTrue(init.isDone() && cameraX.cameraIds != null);
        var messaging = new com.google.firebase.messaging.MessagingIntentHandler();
        var intent = new android.content.Intent("m");
        // Kind 0 on the messaging handler finishes the given intent when its task completes.
        a(messaging, 0, intent).onComplete(new tasks.Task<>());
        assertEquals(List.of(intent), messaging.finished);
        // Kind 0 with a language string creates text track infos that carry it as the selected
        // audio language.
        var texts = a(new TrackSelectionParameters(1, 1, false), 0, "de").createTrackInfos(0, new TrackGroup(new TrackFormat(null, 1, 1)), new int[1]);
        assertEquals("de", ((TextTrackInfo) texts.get(0)).selectedAudioLanguage);
    }

    @Test public void scopeKindsAndAnrWithoutCacheDir() {
        var scope = new Scope();
        scope.user = new io.sentry.protocol.User();
        var user = new java.util.concurrent.atomic.AtomicReference<Object>();
        var replay = new java.util.concurrent.atomic.AtomicReference<Object>();
        // Kind 20 with two references makes m copy the scope's user and replay id into them.
        a(user, 20, replay).m(scope);
        assertTrue(user.get() == scope.user && replay.get() == scope.replayId);
        scope.tags.put("k", "v");
        // Kind 0 with a key and a Result removes that tag from the scope and reports an empty
        // string.
        a("k", 0, (Result) seen::add).m(scope);
        assertTrue(scope.tags.isEmpty() && seen.remove(0).equals(""));
        // The options have no cache directory in this test, so the marker is skipped and a message
        // is logged.
        a(new io.sentry.android.core.cache.AndroidEnvelopeCache(options), 0, options).writeLastAnrMarker(new ReportedAnr(1));
        // The logger routes that message into seen, so it is the last entry.
        assertEquals("Cache dir path is null, the ANR marker will not be written", seen.get(seen.size() - 1));
    }
}
