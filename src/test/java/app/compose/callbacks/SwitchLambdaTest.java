package app.compose.callbacks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import A1.Q0_2;
import A1.R0_2;
import A1.T0_2;
import A1.b0_2;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import L4.SettableFuture;
import O0.C0_2;
import O0.Job;
import O0.MutableValue;
import O0.w0_2;
import O1.o_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SwitchLambdaTest {
    private final List<Object> seen = new ArrayList<>();

    private Object run(int kind, Object captured, Object arg) {
        return new SwitchLambda(kind, captured).invoke(arg);
    }

    @Before
    public void resetSnapshotFlag() {
        Q0_2.b.set(false);
    }

    @Test
    public void disposableEffectsReturnTheirHandles() {
        A1.K0_2 resource = new A1.K0_2();
        b0_2 handle = (b0_2) run(0, resource, new O0.I_2());
        assertEquals(0, handle.kind);
        assertSame(resource, handle.target);
        A5.a_2 callback = new A5.a_2();
        SwitchLambda effect = new SwitchLambda(callback, new g.h_2());
        assertEquals(5, effect.getKind());
        handle = (b0_2) effect.invoke(new O0.I_2());
        assertEquals(1, handle.kind);
        assertSame(callback, handle.target);
    }

    @Test
    public void writeObserverSignalsOncePerReset() {
        Z9.m channel = new Z9.m();
        run(1, channel, null);
        run(1, channel, null);
        assertEquals(1, channel.size());
        Q0_2.b.set(false);
        run(1, channel, null);
        assertEquals(Arrays.asList(Unit.INSTANCE, Unit.INSTANCE), new ArrayList<>(channel));
    }

    @Test
    public void layerBlocksDrawOnTheCanvas() {
        h1.u_2 canvas = new h1.u_2();
        k1.b_2 layer = new k1.b_2();
        Function2<h1.u_2, k1.b_2, Unit> block = (c, l) -> {
            seen.add(c);
            seen.add(l);
            return Unit.INSTANCE;
        };
        R0_2 owner = new R0_2(block);
        run(2, owner, new j1.f_2(new j1.DrawContext(canvas, layer)));
        run(4, block, canvas);
        owner.Z = null;
        run(2, owner, new j1.f_2(new j1.DrawContext(canvas, layer)));
        assertEquals(Arrays.asList(canvas, layer, canvas, null), seen);
    }

    @Test
    public void closedConnectionIsDisposedAndRemovedThenOwnerCalledWhenEmpty() {
        View view = new View(RuntimeEnvironment.getApplication());
        T0_2 owner = new T0_2(() -> seen.add("empty") ? Unit.INSTANCE : Unit.INSTANCE);
        o_2 first = new o_2(new BaseInputConnection(view, false) {
            @Override
            public void closeConnection() {
                seen.add("closed");
            }
        });
        o_2 second = new o_2(new BaseInputConnection(view, false));
        owner.d.d(new WeakReference<>(first));
        owner.d.d(new WeakReference<>(second));
        run(3, owner, first);
        assertNull(first.b);
        assertEquals(1, owner.d.Y);
        assertSame(second, ((WeakReference<?>) owner.d.s[0]).get());
        assertEquals(List.of("closed"), seen);
        run(3, owner, second);
        assertTrue(owner.d.m());
        assertEquals(List.of("closed", "empty"), seen);
    }

    @Test
    public void collectionAndMapNameThemselves() {
        A9.a_2 collection = new A9.a_2() {
            @Override
            public int getSize() {
                return 3;
            }

            @Override
            public Iterator<Object> iterator() {
                return Arrays.asList("x", this, null).iterator();
            }
        };
        assertEquals("[x, (this Collection), null]", collection.toString());
        A9.f_2 map = new A9.f_2() {
            @Override
            public Set<Map.Entry<Object, Object>> getEntries() {
                return Collections.singleton(new SimpleEntry<>("a", 1));
            }
        };
        assertEquals("{a=1}", map.toString());
        assertEquals("(this Map)=v", run(7, map, new SimpleEntry<>(map, "v")));
        assertEquals("k=(this Map)", run(7, map, new SimpleEntry<>("k", map)));
    }

    @Test
    public void selectionHandleSemanticsShowTheCursor() {
        G1.j_2 config = new G1.j_2();
        run(8, (G0.m) () -> 42L, config);
        assertEquals(new G0.A_2(C0.Z_2.Cursor, 42L, 2, true), config.props.get(G0.B_2.c));
    }

    @Test
    public void matrixGoesToTheOwnerOnlyWhenAttached() {
        x1.NodeOwner owner = new x1.NodeOwner();
        x1.s_2 node = new x1.s_2(owner);
        float[] values = {1f, 2f, 3f};
        run(9, node, new h1.M_2(values));
        assertArrayEquals(values, owner.matrices.get(node), 0f);
        node.owner = null;
        run(9, node, new h1.M_2(values));
        assertThrows(IllegalStateException.class, () -> x1.a0_2.g(node));
    }

    @Test
    public void scrollIsClampedAndReturnsWhatWasConsumed() {
        MutableValue<Float> offset = new MutableValue<>(8f);
        C0.U0_2 scroll = new C0.U0_2(offset, new MutableValue<>(10f));
        assertEquals(2f, run(10, scroll, 5f));
        assertEquals(10f, offset.i(), 0f);
        assertEquals(-10f, run(10, scroll, -12f));
        assertEquals(0f, offset.i(), 0f);
        assertEquals(3f, run(10, scroll, 3));
        assertEquals(3f, offset.i(), 0f);
    }

    @Test
    public void editCommandIsForwarded() {
        E0.C_2 target = new E0.C_2();
        O1.i_2 command = buffer -> { };
        run(11, target, command);
        assertEquals(List.of(command), target.commands);
    }

    @Test
    public void signalIsCancelledOnlyWithACause() {
        CancellationSignal signal = new CancellationSignal();
        run(12, signal, null);
        assertFalse(signal.isCanceled());
        run(12, signal, new IOException());
        assertTrue(signal.isCanceled());
    }

    @Test
    public void semanticsSetterSetsTheRole() {
        G1.j_2 config = new G1.j_2();
        run(13, new G1.g_2(3), config);
        assertEquals(3, config.props.get(G1.s_2.ROLE));
    }

    @Test
    public void dataStoreCompletionPublishesErrorAndFreesItsFile() {
        File file = new File(System.getProperty("java.io.tmpdir"), "switch-lambda-store");
        J2.H_2 store = new J2.H_2(() -> file);
        store.d();
        assertThrows(IllegalStateException.class, () -> new J2.H_2(() -> file).d());
        IOException error = new IOException();
        run(14, store, error);
        assertSame(error, ((J2.j_2) store.g.i()).a);
        assertFalse(J2.H_2.j.contains(file.getAbsolutePath()));
        J2.H_2 next = new J2.H_2(() -> file);
        next.d();
        run(14, next, null);
        assertNull(next.g.i());
        assertFalse(J2.H_2.j.contains(file.getAbsolutePath()));
    }

    @Test
    public void predictiveBackCounterScalesFromTheTop() {
        h1.Z_2 layer = new h1.Z_2(960f, 240f, 2f);
        run(15, new m0.d_2(0.5f), layer);
        // Width loses 48 dp * 2 * 0.5 of 960 (0.95), height 24 dp * 2 * 0.5 of 240 (0.9).
        assertEquals(0.95f / 0.9f, layer.scaleY, 1e-5f);
        assertEquals(L0.G1_2.c, layer.transformOrigin);
        assertEquals(0.5f, Float.intBitsToFloat((int) (L0.G1_2.c >>> 32)), 0f);
        // A fully shrunk height gives 1 rather than a division by zero; an empty width scales by 1.
        h1.Z_2 flat = new h1.Z_2(0f, 20f, 1f);
        run(15, new m0.d_2(1), flat);
        assertEquals(1f, flat.scaleY, 0f);
    }

    @Test
    public void fiftySixDpInPixels() {
        assertEquals(140f, run(16, new U1.b_2(2.5f), 0f));
    }

    @Test
    public void jobCompletionSettlesTheFuture() throws Exception {
        L4.m done = new L4.m(new SettableFuture());
        assertThrows(IllegalArgumentException.class, () -> run(17, done, null));
        done.s.set("ok");
        run(17, done, null);
        assertEquals("ok", done.s.get());
        L4.m cancelled = new L4.m(new SettableFuture());
        run(17, cancelled, new CancellationException());
        assertTrue(cancelled.s.isCancelled());
        IOException cause = new IOException();
        L4.m wrapped = new L4.m(new SettableFuture());
        run(17, wrapped, new RuntimeException(cause));
        assertSame(cause, assertThrows(ExecutionException.class, wrapped.s::get).getCause());
        IllegalStateException plain = new IllegalStateException();
        L4.m failed = new L4.m(new SettableFuture());
        run(17, failed, plain);
        assertSame(plain, assertThrows(ExecutionException.class, failed.s::get).getCause());
    }

    @Test
    public void futureIsCancelled() {
        SettableFuture future = new SettableFuture();
        run(18, future, null);
        assertTrue(future.isCancelled());
        assertFalse(future.set("late"));
    }

    @Test
    public void defaultTypefaceDropsTheFamily() {
        N1.e_2 resolver = new N1.e_2();
        Typeface typeface = (Typeface) run(19, resolver, new N1.p_2("serif", 700, 1, 0, null));
        assertSame(resolver.a(new N1.p_2(null, 700, 1, 0, null)).s, typeface);
        // Before API 28 a weight of 600 or more asks for bold.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            Typeface legacy = (Typeface) run(19, new N1.e_2(), new N1.p_2("serif", 700, 1, 0, null));
            assertEquals(Typeface.BOLD_ITALIC, legacy.getStyle());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void frameCallbackIsRemoved() {
        Choreographer.FrameCallback removed = time -> seen.add("removed");
        O0.D_2.X.postFrameCallback(removed);
        O0.D_2.X.postFrameCallback(time -> seen.add("kept"));
        run(20, removed, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("kept"), seen);
    }

    @Test
    public void effectJobCompletionShutsTheRecomposerDown() {
        C0_2 recomposer = new C0_2();
        Job runner = new Job();
        recomposer.c = runner;
        runner.f0(cause -> seen.add(recomposer.r.i()) && seen.add(cause));
        IOException cause = new IOException();
        run(21, recomposer, cause);
        assertEquals(w0_2.ShuttingDown, seen.get(0));
        CancellationException cancel = (CancellationException) seen.get(1);
        assertEquals("Recomposer effect job completed", cancel.getMessage());
        assertSame(cause, cancel.getCause());
        assertEquals(w0_2.ShutDown, recomposer.r.i());
        assertSame(cause, recomposer.d);

        C0_2 idle = new C0_2();
        run(21, idle, null);
        assertEquals(w0_2.ShutDown, idle.r.i());
        assertEquals("Recomposer effect job completed", idle.d.getMessage());
    }

    @Test
    public void runnerFailureIsKeptAsSuppressed() {
        C0_2 recomposer = new C0_2();
        IOException cause = new IOException();
        IllegalStateException failure = new IllegalStateException();
        new A1.g0_2(recomposer, 27, cause).invoke(failure);
        assertArrayEquals(new Throwable[] {failure}, cause.getSuppressed());
        assertEquals(w0_2.ShutDown, recomposer.r.i());
    }

    @Test
    public void readIsRecorded() {
        O0.w_2 composition = new O0.w_2();
        run(22, composition, "state");
        assertTrue(composition.reads.contains("state"));
    }

    @Test
    public void substringByRange() {
        assertEquals("ell", run(23, "hello", new S9.d_2(1, 3)));
    }

    @Test
    public void constantIsReturned() {
        assertEquals("fixed", run(24, new G.B_2("fixed"), null));
    }

    @Test
    public void mutableStateIsSavedWithItsPolicy() {
        O0.Q0_2 policy = new O0.Q0_2() { };
        Y0.n_2 saved = (Y0.n_2) run(25, (X0.m) value -> "saved " + value, O0.e_2.Q(5, policy));
        assertEquals("saved 5", saved.getValue());
        assertSame(policy, saved.a());
        X0.m refusing = value -> {
            throw new AssertionError("a null value is not handed to the saver");
        };
        assertNull(((Y0.n_2) run(25, refusing, O0.e_2.Q(null, policy))).getValue());
        O0.e0_2 other = new O0.e0_2() {
            public Object getValue() {
                return 1;
            }

            public void setValue(Object value) {
            }
        };
        assertThrows(IllegalArgumentException.class, () -> run(25, refusing, other));
    }

    @Test
    public void canBeSavedAsksTheRegistryElseTrue() {
        assertEquals(true, run(26, new X0.g_2(null), new Object()));
        X0.g_2 holder = new X0.g_2(value -> value instanceof String);
        assertEquals(false, run(26, holder, 1));
        assertEquals(true, run(26, holder, "a"));
    }

    @Test
    public void layoutNodeTakesTheDensity() {
        z1.D_2 node = new z1.D_2();
        U1.b_2 density = new U1.b_2(3f);
        run(27, node, density);
        assertSame(density, node.density);
    }

    @Test
    public void readIsRecordedForTheCurrentScopeUnlessPaused() {
        Y0.s_2 observer = new Y0.s_2();
        Y0.ObservedScopeMap map = new Y0.ObservedScopeMap();
        map.b = "scope";
        map.d = 7;
        observer.i = map;
        run(28, observer, "a");
        assertEquals(7, map.c.get("a"));
        assertSame(map.c, map.f.get("scope"));
        assertEquals(Set.of("scope"), map.valueToScopes.get("a"));
        observer.h = true;
        run(28, observer, "b");
        assertFalse(map.c.containsKey("b"));
    }

    @Test
    public void otherKindsResumeWithUnit() {
        X9.g_2 continuation = new X9.g_2(new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                seen.add(result);
            }
        });
        run(29, continuation, new IOException());
        run(40, continuation, null);
        assertEquals(Arrays.asList(Unit.INSTANCE, Unit.INSTANCE), seen);
    }
}
