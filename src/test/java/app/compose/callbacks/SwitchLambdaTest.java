/*
 * Drives SwitchLambda, which takes a kind number and a captured object and, when invoked with one
 * argument, performs the action chosen by that kind. Each test groups several kinds and checks the
 * effect on the captured object or the argument, or the returned value. Callbacks write into the
 * shared seen list, so assertions depend on the order of the run calls within a test. Robolectric
 * provides Android classes such as CancellationSignal, Choreographer and InputConnectionWrapper.
 */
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
    /**
     * Records callback arguments in call order; tests read it by position, so new run calls must
     * keep that order.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Builds a fresh SwitchLambda for each call: kind picks the branch and captured is its fixed
     * state.
     */
    private Object run(int kind, Object captured, Object arg) {
        return new SwitchLambda(kind, captured).invoke(arg);
    }

    @Test
    public void layersDrawScaleAndNodesTakeTheirMatrixAndDensity() {
        var canvas = new h1.DrawCanvas();
        var layer = new k1.GraphicsLayer();
        var scope = new j1.DrawScope(new j1.DrawContext(canvas, layer));
        // The draw block records the canvas and layer it receives and returns Unit because both
        // adds return true.
        var owner = new A1.OwnedLayer((c, l) -> seen.add(c) && seen.add(l) ? Unit.INSTANCE : null);
        // Kind 2 hands the scope's canvas and layer to the owner's draw block; kind 4 below calls
        // the block directly with just the canvas, so the layer recorded is null.
        run(2, owner, scope);
        run(4, owner.drawBlock, canvas);
        // With the block cleared, kind 2 must add nothing to seen and must not fail.
        owner.drawBlock = null;
        run(2, owner, scope);
        assertEquals(Arrays.asList(canvas, layer, canvas, null), seen);
        var backLayer = new h1.GraphicsLayerProperties(960f, 240f, 2f);
        run(15, new m0.AnimatedValue(0.5f), backLayer);
        // 2 px a dp, half progress: width 960 - 48, height 240 - 24
        assertEquals(0.95f / 0.9f, backLayer.scaleY, 1e-5f);
        assertEquals(L0.PredictiveBackScale.transformOrigin, backLayer.transformOrigin);
        var flat = new h1.GraphicsLayerProperties(0f, 20f, 1f);
        // At progress 1 with a zero-width layer, scaleY must come out as exactly 1.
        run(15, new m0.AnimatedValue(1), flat);
        assertEquals(1f, flat.scaleY, 0f);
        x1.NodeOwner nodeOwner = new x1.NodeOwner();
        var node = new x1.OwnedNode(nodeOwner);
        var matrix = new h1.TransformMatrix(new float[] {1f, 2f, 3f});
        // Kind 9 gives the matrix values to the node's owner, filed under that node.
        run(9, node, matrix);
        assertArrayEquals(matrix.values, nodeOwner.matrices.get(node), 0f);
        // With no owner, kind 9 must return without failing.
        node.owner = null;
        run(9, node, matrix);
        var layoutNode = new z1.LayoutNode();
        var density = new U1.Density(3f);
        // Kind 27 sets the density on the layout node, checked by identity.
        run(27, layoutNode, density);
        assertSame(density, layoutNode.density);
    }

    @Test
    public void closedConnectionIsDisposedAndRemovedThenOwnerCalledWhenEmpty() {
        // The session callback records "empty", and the test expects it only after the second
        // connection.
        var owner = new A1.TextInputSession(() -> seen.add("empty") ? Unit.INSTANCE : null);
        var first = new O1.DisposableInputConnection(new android.view.inputmethod.InputConnectionWrapper(null, false) {
            public void closeConnection() { seen.add("closed"); }
        });
        var second = new O1.DisposableInputConnection(null);
        owner.connections.add(new WeakReference<>(first));
        owner.connections.add(new WeakReference<>(second));
        // Kind 3 closes the connection, clears its delegate and drops it from the session's list;
        // the session callback runs once that list is empty.
        run(3, owner, first);
        assertNull(first.delegate);
        assertEquals(List.of("closed"), seen);
        run(3, owner, second);
        assertEquals(List.of("closed", "empty"), seen);
        var collection = new A9.ReadOnlyCollection() {
            public int getSize() { return 2; }
            public Iterator<Object> iterator() { return List.of("x", this).iterator(); }
        };
        // A collection containing itself prints "(this Collection)" instead of recursing.
        assertEquals("[x, (this Collection)]", collection.toString());
        var map = new A9.ReadOnlyMap() {
            public Set<Map.Entry<Object, Object>> getEntries() { return null; }
        };
        // Kind 7 formats one map entry, writing the map itself as "(this Map)" on either side of
        // the equals sign.
        assertEquals("(this Map)=v", run(7, map, new AbstractMap.SimpleEntry<>(map, "v")));
        assertEquals("k=(this Map)", run(7, map, new AbstractMap.SimpleEntry<>("k", map)));
    }

    private L4.JobFuture settle(Throwable error) {
        var owner = new L4.JobFuture(new L4.SettableFuture());
        // Kind 17 settles the owner's future from the given throwable.
        run(17, owner, error);
        return owner;
    }

    @Test
    public void completionCancelsOrSettlesTheTargetOrFreesTheFile() {
        IOException cause = new IOException();
        android.os.CancellationSignal signal = new android.os.CancellationSignal();
        // Kind 12 cancels the signal only for a non-null cause; null leaves it uncanceled.
        run(12, signal, null);
        assertFalse(signal.isCanceled());
        run(12, signal, cause);
        assertTrue(signal.isCanceled());
        // A null throwable is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> settle(null));
        // A CancellationException cancels the future; a RuntimeException is unwrapped to its
        // cause, and a checked exception is used as is, both ending up as the ExecutionException
        // cause.
        assertTrue(settle(new CancellationException()).future.isCancelled());
        assertSame(cause,
                assertThrows(ExecutionException.class, settle(new RuntimeException(cause)).future::get).getCause());
        assertSame(cause, assertThrows(ExecutionException.class, settle(cause).future::get).getCause());
        L4.SettableFuture future = new L4.SettableFuture();
        // Kind 18 cancels the captured future.
        run(18, future, null);
        assertTrue(future.isCancelled());
        File file = new File("store");
        var store = new J2.FileDataStore(() -> file);
        // Kind 14 with a cause stores it as the final exception in the store's state; with null
        // the state stays null, and afterwards the file path must not be in activeFiles.
        run(14, store, cause);
        assertSame(cause, ((J2.DataStoreFinalState) store.state.i()).finalException);
        var next = new J2.FileDataStore(() -> file);
        run(14, next, null);
        assertNull(next.state.i());
        assertFalse(J2.FileDataStore.activeFiles.contains(file.getAbsolutePath()));
        android.view.Choreographer.FrameCallback removed = time -> seen.add("removed");
        // Both callbacks are posted; kind 20 must remove the first, so only "kept" runs when the
        // looper drains.
        O0.ChoreographerFrameClock.choreographer.postFrameCallback(removed);
        O0.ChoreographerFrameClock.choreographer.postFrameCallback(time -> seen.add("kept"));
        run(20, removed, null);
        // Runs the posted frame callbacks, delayed ones included, on the main looper.
        org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(List.of("kept"), seen);
    }

    @Test
    public void effectsReturnHandlesShutTheRecomposerDownOrResume() {
        var recomposer = new O0.Recomposer();
        recomposer.c = new O0.Job();
        // The completion handler records r.i() at that moment and the cause it receives, so the
        // test sees the state during completion.
        recomposer.c.f0(cause -> seen.add(recomposer.r.i()) && seen.add(cause));
        IOException cause = new IOException();
        // Kind 21 with a cause: during completion the state reads ShuttingDown, the handler's
        // cause wraps the given exception, and afterwards the state is ShutDown.
        run(21, recomposer, cause);
        assertEquals(O0.RecomposerShutdownState.ShuttingDown, seen.get(0));
        assertSame(cause, ((Throwable) seen.get(1)).getCause());
        assertEquals(O0.RecomposerShutdownState.ShutDown, recomposer.r.i());
        var idle = new O0.Recomposer();
        // With null on a fresh recomposer, the state still ends at ShutDown and d holds an
        // exception carrying the effect-job message.
        run(21, idle, null);
        assertEquals(O0.RecomposerShutdownState.ShutDown, idle.r.i());
        assertEquals("Recomposer effect job completed", idle.d.getMessage());
        // Kind 29 resumes the wrapped continuation with Unit even though a throwable is passed.
        run(29, new X9.UnitContinuation(new Continuation<Unit>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { seen.add(result); }
        }), new IOException());
        assertEquals(Unit.INSTANCE, seen.get(2));
        var resource = new A1.EffectResource();
        // Kind 0 returns a dispose handle of kind 0 targeting the captured resource; the
        // two-argument constructor below yields kind 1 targeting the callback.
        var handle = (A1.DisposeHandle) run(0, resource, new O0.DisposableEffectScope());
        assertEquals(0, handle.kind);
        assertSame(resource, handle.target);
        var callback = new A5.EffectCallback();
        handle = (A1.DisposeHandle) new SwitchLambda(callback, new g.EffectCallbackDispatcher()).invoke(new O0.DisposableEffectScope());
        assertEquals(1, handle.kind);
        assertSame(callback, handle.target);
    }

    @Test
    public void smallKindsSignalForwardReadSliceResolveScrollOrSetSemantics() {
        var target = new E0.EditCommandCollector();
        O1.EditCommand command = buffer -> { };
        // Kind 11 appends the command to the collector's list.
        run(11, target, command);
        assertEquals(List.of(command), target.commands);
        var composition = new O0.Composition();
        // Kind 22 records the argument as a read on the composition.
        run(22, composition, "state");
        assertTrue(composition.reads.contains("state"));
        // The range 1..3 is closed, so the slice includes index 3 and gives "ell".
        assertEquals("ell", run(23, "hello", new S9.ClosedIntRange(1, 3)));
        // Kind 24 ignores its argument and returns the holder's value.
        assertEquals("fixed", run(24, new G.FixedValueHolder("fixed"), null));
        assertEquals(140f, run(16, new U1.Density(2.5f), 0f));
        // The flag is set to false first; after that, two kind 1 runs must leave just one element
        // in the channel.
        A1.GlobalSnapshotSignal.b.set(false);
        var channel = new Z9.UnboundedChannel();
        run(1, channel, null);
        run(1, channel, null);
        assertEquals(1, channel.size());
        var resolver = new N1.TypefaceResolver();
        // The family "serif" must not change the result, which matches resolving the same request
        // with a null family.
        Object typeface = run(19, resolver, new N1.TypefaceRequest("serif", 700, 1, 0, null));
        assertSame(resolver.a(new N1.TypefaceRequest(null, 700, 1, 0, null)).typeface, typeface);
        var config = new G1.SemanticsConfiguration();
        // Kind 8 stores selection handle info built from Cursor, the provider's offset 42, 2 and
        // true under the handleInfo key.
        run(8, (G0.OffsetProvider) () -> 42L, config);
        assertEquals(new G0.SelectionHandleInfo(C0.SelectionHandle.Cursor, 42L, 2, true), config.props.get(G0.SelectionSemanticsKeys.handleInfo));
        // Kind 13 sets the role number from the captured AccessibilityRole.
        run(13, new G1.AccessibilityRole(3), config);
        assertEquals(3, config.props.get(G1.SemanticsSetters.ROLE));
        O0.MutableValue<Float> offset = new O0.MutableValue<>(8f);
        var scroll = new C0.TextFieldScrollerPosition(offset, new O0.MutableValue<>(10f));
        // The offset 8 plus 5 gives 13 but ends at 10, so only 2 is consumed; then 10 - 12 gives
        // -2, ends at 0 and consumes -10, which fits clamping to the range 0 to 10.
        assertEquals(2f, run(10, scroll, 5f));
        assertEquals(10f, offset.i(), 0f);
        assertEquals(-10f, run(10, scroll, -12f));
    }

    @Test
    public void stateIsSavedWithItsPolicyAndReadsRecordedUnlessPaused() {
        var policy = new O0.StateChangePolicy() { };
        // Kind 25 saves the state's value through the saver, and the new state keeps the original
        // policy.
        var saved = (Y0.MutableStateImpl) run(25, (X0.Saver) value -> "saved " + value, O0.StateFactories.mutableStateOf(5, policy));
        assertEquals("saved 5", saved.getValue());
        assertSame(policy, saved.a());
        X0.Saver refusing = value -> { throw new AssertionError(); };
        // A null value never reaches the saver: the refusing saver would throw, yet the saved
        // value is null.
        assertNull(((Y0.MutableStateImpl) run(25, refusing, O0.StateFactories.mutableStateOf(null, policy))).getValue());
        // Kind 26 accepts a plain Object when the predicate is null; with a predicate, 1 fails the
        // String check.
        assertEquals(true, run(26, new X0.SaveableRegistryHolder(null), new Object()));
        assertEquals(false, run(26, new X0.SaveableRegistryHolder(value -> value instanceof String), 1));
        var observer = new Y0.StateReadObserver();
        Y0.ObservedScopeMap map = new Y0.ObservedScopeMap();
        // The fields b and d are seeded so the recorded read can be checked against them.
        map.b = "scope";
        map.d = 7;
        observer.i = map;
        run(28, observer, "a");
        // After the run, map.c maps "a" to the seeded 7, and map.f files map.c under the seeded
        // "scope".
        assertEquals(7, map.c.get("a"));
        assertSame(map.c, map.f.get("scope"));
        // With h set to true, kind 28 must leave no entry for "b".
        observer.h = true;
        run(28, observer, "b");
        assertFalse(map.c.containsKey("b"));
    }
}
