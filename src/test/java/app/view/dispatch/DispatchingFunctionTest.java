package app.view.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import io.sentry.android.replay.capture.h_2;
import io.sentry.android.replay.capture.k_2;
import io.sentry.android.replay.viewhierarchy.TextLayout;
import io.sentry.android.replay.viewhierarchy.b_2;
import io.sentry.android.replay.viewhierarchy.c_2;
import io.sentry.android.replay.viewhierarchy.d_2;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferredKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DispatchingFunctionTest {
    private final List<Object> seen = new ArrayList<>();

    private static Object run(Object first, int kind, Object second, Object arg) {
        return new DispatchingFunction(first, kind, second).invoke(arg);
    }

    private static O0.e0_2 state(Object initial) {
        return new O0.e0_2() {
            private Object value = initial;
            public Object getValue() { return value; }
            public void setValue(Object newValue) { value = newValue; }
        };
    }

    @Test
    public void modifierPopupAndHandler() {
        z1.D_2 node = new z1.D_2();
        run(node, 0, new a1.q_2(List.of("b")), new a1.q_2(List.of("a")));
        assertEquals(List.of("a", "b"), node.modifier.elements);
        Y1.s_2 popup = new Y1.s_2(new Rect(10, 20, 30, 40), 5, 5);
        Y1.v_2 above = (anchor, width, height) -> new Point(anchor.left, anchor.top - height);
        assertTrue(run(popup, 1, above, null) instanceof Y1.f_2);
        assertEquals(new Point(10, 15), popup.position);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable callback = () -> seen.add("ran");
        handler.post(callback);
        run(new Y9.d_2(handler), 2, callback, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seen.isEmpty());
    }

    @Test
    public void deepLinkOptionsPopUpToTheStartOnlyOutsideTheCurrentGraph() {
        b4.D_2 graph = new b4.D_2(1, 2);
        b4.B_2 start = new b4.B_2(2);
        graph.add(start);
        b4.G_2 controller = new b4.G_2(graph);
        b4.K_2 options = new b4.K_2();
        run(graph, 3, controller, options);
        assertEquals(List.of(0, 0, -1, -1, 2), List.of(options.a.e, options.a.f, options.a.g, options.a.h, options.d));
        assertTrue(options.g);
        controller.current = start;
        b4.K_2 inside = new b4.K_2();
        run(graph, 3, controller, inside);
        assertEquals(List.of(0, -1, false), List.of(inside.a.e, inside.d, inside.g));
        b4.K_2 plain = new b4.K_2();
        run(start, 3, controller, plain);
        assertEquals(-1, plain.d);
    }

    @Test
    public void lifecycleOwnerMovesTheObserverOnlyWhenItChanges() {
        b4.G_2 controller = new b4.G_2(new b4.D_2(1, 2));
        Lifecycle first = new Lifecycle();
        Lifecycle second = new Lifecycle();
        LifecycleOwner one = () -> first;
        LifecycleOwner two = () -> second;
        assertEquals(0, ((c4.u_2) run(controller, 4, one, null)).kind);
        run(controller, 4, one, null);
        assertEquals(1, first.observers.size());
        run(controller, 4, two, null);
        assertTrue(first.observers.isEmpty());
        assertTrue(second.observers.contains(controller.s));
        assertSame(two, controller.o);
    }

    @Test
    public void disposeHandlesUndoTheirRegistration() {
        c4.i_2 navigator = new c4.i_2();
        O0.c1_2 entries = () -> List.of("e1", "e2");
        ((A1.f0_2) run(entries, 5, navigator, null)).a();
        assertEquals(List.of("e1", "e2"), navigator.completed);
        m0.K_2 infinite = new m0.K_2(state(false));
        A1.f0_2 handle = (A1.f0_2) run(infinite, 15, new m0.H_2(0f), null);
        assertEquals(List.of(1, true), List.of(infinite.a.Y, infinite.b.getValue()));
        handle.a();
        assertEquals(0, infinite.a.Y);
        m0.k0_2 owner = new m0.k0_2("a", "b");
        m0.k0_2 child = new m0.k0_2("c", "d");
        A1.f0_2 childHandle = (A1.f0_2) run(owner, 18, child, null);
        m0.i0_2 animation = new m0.i0_2(0, 1);
        A1.f0_2 animationHandle = (A1.f0_2) run(owner, 20, animation, null);
        m0.i0_2 deferred = new m0.i0_2(0, 2);
        owner.i.add(deferred);
        A1.f0_2 deferredHandle = (A1.f0_2) run(owner, 19, new m0.f0_2(deferred), null);
        assertEquals(List.of(child), owner.j);
        assertEquals(List.of(animation, deferred), owner.i);
        childHandle.a();
        animationHandle.a();
        deferredHandle.a();
        assertTrue(owner.j.isEmpty() && owner.i.isEmpty());
    }

    @Test
    public void placementWithLayerAndAnimatedContentAtOrigin() {
        long offset = q6.a_2.a(1, 2);
        x1.V_2 placeable = new x1.V_2(offset);
        Function1<Object, Unit> block = layer -> Unit.INSTANCE;
        run(placeable, 6, new h1.q_2(block), new x1.U_2(true));
        assertEquals(List.of(offset, block, true), List.of(placeable.position, placeable.layerBlock, placeable.motionFrame));
        run(placeable, 7, new h1.d0_2(block), new x1.U_2(false));
        assertFalse(placeable.motionFrame);
        run(placeable, 13, new l0.x_2(new O0.MutableValue<>(3f)), new x1.U_2(true));
        assertEquals(List.of(offset, 3f), List.of(placeable.position, placeable.zIndex));
        assertNull(placeable.layerBlock);
    }

    @Test
    public void deferredValueCompletesTheCompleter() throws Exception {
        Z1.h_2 done = new Z1.h_2();
        run(done, 8, new X9.F_2(CompletableDeferredKt.CompletableDeferred("v")), null);
        assertEquals("v", done.future.get());
        Z1.h_2 cancelled = new Z1.h_2();
        run(cancelled, 8, null, new CancellationException());
        assertTrue(cancelled.future.isCancelled());
        Z1.h_2 failed = new Z1.h_2();
        run(failed, 8, null, new IllegalStateException());
        assertTrue(failed.future.isCompletedExceptionally() && !failed.future.isCancelled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void replayMasksAndBorderDrawing() {
        Bitmap screenshot = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        screenshot.eraseColor(Color.RED);
        io.sentry.android.replay.v_2 recorder = new io.sentry.android.replay.v_2(screenshot, 1f, 1f);
        Bitmap out = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        assertEquals(true, run(recorder, 9, canvas, new b_2(4, 4, true, new Rect(0, 0, 4, 4))));
        assertEquals(Color.RED, out.getPixel(2, 2));
        run(recorder, 9, canvas, new c_2(4, 4, true, new Rect(10, 0, 14, 4), null, null, 0, 0));
        assertEquals(Color.BLACK, out.getPixel(12, 2));
        Layout layout = StaticLayout.Builder.obtain("mm", 0, 2, new TextPaint(), 100).build();
        int width = (int) layout.getLineWidth(0);
        run(recorder, 9, canvas, new c_2(9, 9, true, new Rect(0, 10, 90, 39), new TextLayout(layout), Color.BLUE, 1, 2));
        assertEquals(List.of(Color.BLUE, 0), List.of(out.getPixel(1 + width / 2, 13), out.getPixel(2 + width, 13)));
        assertEquals(false, run(recorder, 9, canvas, new d_2(4, 4, true, null)));
        assertEquals(true, run(recorder, 9, canvas, new d_2(0, 4, true, null)));
        Bitmap border = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Path path = new Path();
        path.addRect(0, 0, 5, 5, Path.Direction.CW);
        z1.F_2 scope = new z1.F_2(new Canvas(border), () -> { seen.add("content"); return Unit.INSTANCE; });
        run(new h1.N_2(new h1.S_2(path)), 21, new h1.s_2(Color.GREEN), scope);
        run(new h1.S_2(path), 22, new h1.s_2(Color.GREEN), scope);
        assertEquals(List.of(Color.GREEN, 0), List.of(border.getPixel(2, 2), border.getPixel(8, 8)));
        assertEquals(List.of("content", "content"), seen);
    }

    @Test
    public void replaySegmentsAreDrainedKeptAndCleanedUp() throws Exception {
        io.sentry.IScopes scopes = (replay, hint) -> seen.add(hint);
        h_2 buffering = new h_2(scopes);
        buffering.w.add(new k_2(new k_2.Event(new Date(1)), "old1"));
        buffering.w.add(new k_2(new k_2.Event(new Date(2)), "old2"));
        Function1<Object, Unit> timestamp = date -> { seen.add(date); return Unit.INSTANCE; };
        run(buffering, 10, timestamp, new k_2(new k_2.Event(new Date(3)), "now"));
        assertEquals(List.of("old1", "old2", "now", new Date(3)), seen);
        run(buffering, 10, timestamp, new io.sentry.android.replay.capture.m());
        assertEquals(4, seen.size());
        List<Object> kept = new ArrayList<>();
        run(new Date(1000), 11, kept, new io.sentry.rrweb.b_2(999));
        run(new Date(1000), 11, kept, new io.sentry.rrweb.b_2(1000));
        assertEquals(1, kept.size());
        File file = File.createTempFile("segment", ".mp4");
        run(new io.sentry.android.replay.capture.r_2(scopes), 12, file, new k_2(new k_2.Event(new Date(4)), "cut"));
        assertFalse(file.exists());
        assertEquals("cut", seen.get(4));
    }

    @Test
    public void sizeTransformAnimationCallbackAndTransitionLaunch() {
        l0.p_2 content = new l0.p_2();
        content.e.put("A", () -> new U1.j_2(10));
        content.e.put("B", () -> new U1.j_2(20));
        l0.Y_2 transform = new l0.Y_2(true, (from, to) -> new m0.C_2(1f, ((U1.j_2) from).a + ((U1.j_2) to).a, null));
        m0.g0_2 segment = new m0.g0_2("A", "B");
        assertEquals(30f, ((m0.C_2) run(content, 14, new l0.n_2(() -> transform), segment)).stiffness, 0f);
        m0.C_2 spring = (m0.C_2) run(content, 14, new l0.n_2(() -> null), segment);
        assertEquals(List.of(1f, 1500f), List.of(spring.dampingRatio, spring.stiffness));
        new DispatchingFunction((value, velocity) -> seen.add(value + "/" + velocity)).invoke(new m0.k_2(() -> 3, new float[] {2f}));
        assertEquals(List.of("3/2.0"), seen);
        m0.k0_2 transition = new m0.k0_2("a", "b");
        transition.i.add(new m0.i0_2(0, 1));
        Object result = run(new X9.A_2(EmptyCoroutineContext.INSTANCE), 17, transition, null);
        assertEquals(List.of(1, "b", 1), List.of(((c4.u_2) result).kind, transition.current, transition.i.get(0).value));
    }

    @Test
    public void interactionsAndDelegation() {
        u0.k_2 source = new u0.k_2();
        u0.i_2 hover = new u0.i_2();
        run(source, 23, hover, null);
        assertEquals(List.of(hover), source.interactions);
        z1.n_2 delegating = new z1.n_2();
        s0.i_2 first = new s0.i_2();
        s0.i_2 second = new s0.i_2();
        run(new s0.b_2(delegating), 24, first, null);
        run(new s0.b_2(delegating), 24, second, null);
        assertEquals(List.of(first, second), List.of(delegating.z0, first.q0_3));
    }

    private static s0.N_2 dragNode(float maxVelocity) {
        s0.N_2 node = new s0.N_2();
        node.layoutNode = new z1.D_2();
        node.layoutNode.locals.put(A1.G0_2.q, new A1.s1_2(ViewConfiguration.get(RuntimeEnvironment.getApplication())) {
            @Override
            public float e() { return maxVelocity; }
        });
        return node;
    }

    @Test
    public void dragStopSendsTheLimitedVelocityAndResetsTheTracker() {
        E6.k_2 tracker = new E6.k_2();
        for (int step = 0; step < 5; step++) {
            M4.t_2.e(tracker, new t1.q_2(step * 10, step * 10f, 0f));
        }
        s0.N_2 node = dragNode(800f);
        node.E0 = new Z9.m();
        run(tracker, 25, node, new t1.q_2(50, 50f, 0f));
        long velocity = ((s0.v_2) node.E0.poll()).velocity;
        assertEquals(List.of(800f, 0f), List.of(U1.o_2.b(velocity), U1.o_2.c(velocity)));
        assertEquals(List.of(0, 0L), List.of(((N2.q_2) tracker.X).d, tracker.s));
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> run(tracker, 25, dragNode(0f), new t1.q_2(60, 0f, 0f)));
        assertTrue(error.getMessage().startsWith("maximumVelocity should be a positive value. You specified=(0.0, 0.0)"));
    }

    @Test
    public void scrollDeltasOverscrollAndPendingValue() {
        U4.q_2 scroll = new U4.q_2(new M0.x_2(), 100f);
        run(new M0.z_2(scroll), 26, new s0.T_2(s0.X_2.Vertical, true), new s0.t_2(K.q_2.f(7f, -30f)));
        M0.x_2.Deltas deltas = ((M0.x_2) scroll.n).a;
        assertEquals(List.of(30f, 30f, 0f), List.of(scroll.value, ((O0.i0_2) deltas.j).i(), ((O0.i0_2) deltas.k).i()));
        s0.F0_2 logic = new s0.F0_2(scroll, s0.X_2.Horizontal, new s0.F0_2.Overscroll());
        run(new s0.C0_2(logic), 27, logic, new s0.t_2(K.q_2.f(150f, 5f)));
        assertEquals(List.of(1, 100f, 80f, 0f), List.of(logic.g, scroll.value, g1.c_2.d(logic.b.overscroll), g1.c_2.e(logic.b.overscroll)));
        U4.q_2 plain = new U4.q_2(null, 100f);
        s0.F0_2 direct = new s0.F0_2(plain, s0.X_2.Vertical, null);
        run(new s0.C0_2(direct), 27, direct, new s0.t_2(K.q_2.f(150f, 5f)));
        assertEquals(5f, plain.value, 0f);
        s0.g1_2 pending = new s0.g1_2();
        pending.e = 5f;
        run(pending, 28, (Function1<Object, Object>) seen::add, null);
        assertEquals(List.of(5f, 0f), List.of(seen.get(0), pending.e));
    }

    @Test
    public void pointerInteropFilterStateIsSetOnDown() {
        G0.k_2 filterState = new G0.k_2();
        t1.v_2 filter = new t1.v_2(event -> seen.add(event.getActionMasked()) && event.getX() > 0);
        run(filterState, 29, filter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(2, filterState.X);
        run(filterState, 29, filter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1, 0));
        assertEquals(2, filterState.X);
        run(filterState, 29, filter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1, 0));
        assertEquals(List.of(3, List.of(0, 2, 0)), List.of(filterState.X, seen));
    }
}
