package app.compose.callbacks;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import kotlin.Unit;
import kotlin.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchLambdaTest {
    private final List<Object> seen = new ArrayList<>();

    private Object run(int kind, Object captured, Object arg) {
        return new SwitchLambda(kind, captured).invoke(arg);
    }

    @Test
    public void layersDrawScaleAndNodesTakeTheirMatrixAndDensity() {
        h1.u_2 canvas = new h1.u_2();
        k1.b_2 layer = new k1.b_2();
        j1.f_2 scope = new j1.f_2(new j1.DrawContext(canvas, layer));
        A1.R0_2 owner = new A1.R0_2((c, l) -> seen.add(c) && seen.add(l) ? Unit.INSTANCE : null);
        run(2, owner, scope);
        run(4, owner.Z, canvas);
        owner.Z = null;
        run(2, owner, scope);
        assertEquals(Arrays.asList(canvas, layer, canvas, null), seen);
        h1.Z_2 backLayer = new h1.Z_2(960f, 240f, 2f);
        run(15, new m0.d_2(0.5f), backLayer);
        // 2 px a dp, half progress: width 960 - 48, height 240 - 24
        assertEquals(0.95f / 0.9f, backLayer.scaleY, 1e-5f);
        assertEquals(L0.G1_2.c, backLayer.transformOrigin);
        h1.Z_2 flat = new h1.Z_2(0f, 20f, 1f);
        run(15, new m0.d_2(1), flat);
        assertEquals(1f, flat.scaleY, 0f);
        x1.NodeOwner nodeOwner = new x1.NodeOwner();
        x1.s_2 node = new x1.s_2(nodeOwner);
        h1.M_2 matrix = new h1.M_2(new float[] {1f, 2f, 3f});
        run(9, node, matrix);
        assertArrayEquals(matrix.a, nodeOwner.matrices.get(node), 0f);
        node.owner = null;
        run(9, node, matrix);
        z1.D_2 layoutNode = new z1.D_2();
        U1.b_2 density = new U1.b_2(3f);
        run(27, layoutNode, density);
        assertSame(density, layoutNode.density);
    }

    @Test
    public void closedConnectionIsDisposedAndRemovedThenOwnerCalledWhenEmpty() {
        A1.T0_2 owner = new A1.T0_2(() -> seen.add("empty") ? Unit.INSTANCE : null);
        O1.o_2 first = new O1.o_2(new android.view.inputmethod.InputConnectionWrapper(null, false) {
            public void closeConnection() { seen.add("closed"); }
        });
        O1.o_2 second = new O1.o_2(null);
        owner.d.d(new WeakReference<>(first));
        owner.d.d(new WeakReference<>(second));
        run(3, owner, first);
        assertNull(first.b);
        assertEquals(List.of("closed"), seen);
        run(3, owner, second);
        assertEquals(List.of("closed", "empty"), seen);
        A9.a_2 collection = new A9.a_2() {
            public int getSize() { return 2; }
            public Iterator<Object> iterator() { return List.of("x", this).iterator(); }
        };
        assertEquals("[x, (this Collection)]", collection.toString());
        A9.f_2 map = new A9.f_2() {
            public Set<Map.Entry<Object, Object>> getEntries() { return null; }
        };
        assertEquals("(this Map)=v", run(7, map, new AbstractMap.SimpleEntry<>(map, "v")));
        assertEquals("k=(this Map)", run(7, map, new AbstractMap.SimpleEntry<>("k", map)));
    }

    private L4.m settle(Throwable error) {
        L4.m owner = new L4.m(new L4.SettableFuture());
        run(17, owner, error);
        return owner;
    }

    @Test
    public void completionCancelsOrSettlesTheTargetOrFreesTheFile() {
        IOException cause = new IOException();
        android.os.CancellationSignal signal = new android.os.CancellationSignal();
        run(12, signal, null);
        assertFalse(signal.isCanceled());
        run(12, signal, cause);
        assertTrue(signal.isCanceled());
        assertThrows(IllegalArgumentException.class, () -> settle(null));
        assertTrue(settle(new CancellationException()).s.isCancelled());
        assertSame(cause,
                assertThrows(ExecutionException.class, settle(new RuntimeException(cause)).s::get).getCause());
        assertSame(cause, assertThrows(ExecutionException.class, settle(cause).s::get).getCause());
        L4.SettableFuture future = new L4.SettableFuture();
        run(18, future, null);
        assertTrue(future.isCancelled());
        File file = new File("store");
        J2.H_2 store = new J2.H_2(() -> file);
        run(14, store, cause);
        assertSame(cause, ((J2.j_2) store.g.i()).a);
        J2.H_2 next = new J2.H_2(() -> file);
        run(14, next, null);
        assertNull(next.g.i());
        assertFalse(J2.H_2.j.contains(file.getAbsolutePath()));
        android.view.Choreographer.FrameCallback removed = time -> seen.add("removed");
        O0.D_2.X.postFrameCallback(removed);
        O0.D_2.X.postFrameCallback(time -> seen.add("kept"));
        run(20, removed, null);
        org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(List.of("kept"), seen);
    }

    @Test
    public void effectsReturnHandlesShutTheRecomposerDownOrResume() {
        O0.C0_2 recomposer = new O0.C0_2();
        recomposer.c = new O0.Job();
        recomposer.c.f0(cause -> seen.add(recomposer.r.i()) && seen.add(cause));
        IOException cause = new IOException();
        run(21, recomposer, cause);
        assertEquals(O0.w0_2.ShuttingDown, seen.get(0));
        assertSame(cause, ((Throwable) seen.get(1)).getCause());
        assertEquals(O0.w0_2.ShutDown, recomposer.r.i());
        O0.C0_2 idle = new O0.C0_2();
        run(21, idle, null);
        assertEquals(O0.w0_2.ShutDown, idle.r.i());
        assertEquals("Recomposer effect job completed", idle.d.getMessage());
        run(29, new X9.g_2(new Continuation<Unit>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { seen.add(result); }
        }), new IOException());
        assertEquals(Unit.INSTANCE, seen.get(2));
        A1.K0_2 resource = new A1.K0_2();
        A1.b0_2 handle = (A1.b0_2) run(0, resource, new O0.I_2());
        assertEquals(0, handle.kind);
        assertSame(resource, handle.target);
        A5.a_2 callback = new A5.a_2();
        handle = (A1.b0_2) new SwitchLambda(callback, new g.h_2()).invoke(new O0.I_2());
        assertEquals(1, handle.kind);
        assertSame(callback, handle.target);
    }

    @Test
    public void smallKindsSignalForwardReadSliceResolveScrollOrSetSemantics() {
        E0.C_2 target = new E0.C_2();
        O1.i_2 command = buffer -> { };
        run(11, target, command);
        assertEquals(List.of(command), target.commands);
        O0.w_2 composition = new O0.w_2();
        run(22, composition, "state");
        assertTrue(composition.reads.contains("state"));
        assertEquals("ell", run(23, "hello", new S9.d_2(1, 3)));
        assertEquals("fixed", run(24, new G.B_2("fixed"), null));
        assertEquals(140f, run(16, new U1.b_2(2.5f), 0f));
        A1.Q0_2.b.set(false);
        Z9.m channel = new Z9.m();
        run(1, channel, null);
        run(1, channel, null);
        assertEquals(1, channel.size());
        N1.e_2 resolver = new N1.e_2();
        Object typeface = run(19, resolver, new N1.p_2("serif", 700, 1, 0, null));
        assertSame(resolver.a(new N1.p_2(null, 700, 1, 0, null)).s, typeface);
        G1.j_2 config = new G1.j_2();
        run(8, (G0.m) () -> 42L, config);
        assertEquals(new G0.A_2(C0.Z_2.Cursor, 42L, 2, true), config.props.get(G0.B_2.c));
        run(13, new G1.g_2(3), config);
        assertEquals(3, config.props.get(G1.s_2.ROLE));
        O0.MutableValue<Float> offset = new O0.MutableValue<>(8f);
        C0.U0_2 scroll = new C0.U0_2(offset, new O0.MutableValue<>(10f));
        assertEquals(2f, run(10, scroll, 5f));
        assertEquals(10f, offset.i(), 0f);
        assertEquals(-10f, run(10, scroll, -12f));
    }

    @Test
    public void stateIsSavedWithItsPolicyAndReadsRecordedUnlessPaused() {
        O0.Q0_2 policy = new O0.Q0_2() { };
        Y0.n_2 saved = (Y0.n_2) run(25, (X0.m) value -> "saved " + value, O0.e_2.Q(5, policy));
        assertEquals("saved 5", saved.getValue());
        assertSame(policy, saved.a());
        X0.m refusing = value -> { throw new AssertionError(); };
        assertNull(((Y0.n_2) run(25, refusing, O0.e_2.Q(null, policy))).getValue());
        assertEquals(true, run(26, new X0.g_2(null), new Object()));
        assertEquals(false, run(26, new X0.g_2(value -> value instanceof String), 1));
        Y0.s_2 observer = new Y0.s_2();
        Y0.ObservedScopeMap map = new Y0.ObservedScopeMap();
        map.b = "scope";
        map.d = 7;
        observer.i = map;
        run(28, observer, "a");
        assertEquals(7, map.c.get("a"));
        assertSame(map.c, map.f.get("scope"));
        observer.h = true;
        run(28, observer, "b");
        assertFalse(map.c.containsKey("b"));
    }
}
