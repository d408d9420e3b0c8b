/*
 * Exercises DispatchingFunction, which captures two objects and an integer kind and, on invoke,
 * performs the action that kind selects on them and its argument. Each test builds receivers, runs
 * one or more kinds through run, and checks either the returned value or the state left on those
 * objects. Kinds are grouped by area: modifiers and lifecycles, navigation options, disposable
 * registrations, placement and deferred completion, replay masking and drawing, replay segments,
 * transitions, drag velocity, scrolling and pointer filtering. Lambdas report into the seen list,
 * so a test can check both that a callback ran and in what order.
 */
package app.view.dispatch;

import static org.junit.Assert.*;

import android.graphics.*;
import android.os.Handler;
import android.os.Looper;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import androidx.lifecycle.Lifecycle;
import io.sentry.android.replay.capture.CreatedReplaySegment;
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode;
import java.util.*;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Robolectric supplies working Android classes such as Handler, Bitmap and MotionEvent on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchingFunctionTest {
    /**
     * Test lambdas fill this list, and JUnit creates a new instance for each test method, so every
     * test starts with it empty.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Invokes one kind with its two captured objects. The argument is null for kinds that act only
     * on what they capture.
     */
    private static Object run(Object first, int kind, Object second, Object arg) {
        return new DispatchingFunction(first, kind, second).invoke(arg);
    }

    @Test
    public void modifierPopupHandlerAndLifecycleOwner() {
        var node = new z1.LayoutNode();
        // Kind 0 sets the node's modifier to the invoked chain [a] followed by the captured chain
        // [b], giving [a, b].
        run(node, 0, new a1.ModifierChain(List.of("b")), new a1.ModifierChain(List.of("a")));
        assertEquals(List.of("a", "b"), node.modifier.elements);
        var popup = new Y1.PopupLayout(new Rect(10, 20, 30, 40), 5, 5);
        // Kind 1 asks the provider for a position from anchor (10, 20, 30, 40) and the popup's 5
        // by 5 size. The lambda returns (left, top - height) = (10, 20 - 5) = (10, 15), and the
        // popup stores that point.
        run(popup, 1, (Y1.PopupPositionProvider) (anchor, width, height) -> new Point(anchor.left, anchor.top - height), null);
        assertEquals(new Point(10, 15), popup.position);
        var handler = new Handler(Looper.getMainLooper());
        Runnable callback = () -> seen.add("ran");
        // The callback is posted but the looper is never idled, so it stays pending until kind 2
        // removes it from the held handler.
        handler.post(callback);
        run(new Y9.HandlerHolder(handler), 2, callback, null);
        assertTrue(!handler.hasCallbacks(callback));
        var controller = new b4.NavHostController(new b4.NavGraph(1, 2));
        var first = new Lifecycle();
        var second = new Lifecycle();
        // Kind 4 attaches the controller's observer to the given owner's lifecycle, and this first
        // call returns a result of kind 0.
        assertEquals(0, ((c4.NavEffectResult) run(controller, 4, (androidx.lifecycle.LifecycleOwner) () -> first, null)).kind);
        // Passing the owner already stored in o again must not add a second observer, so first
        // still holds exactly one.
        run(controller, 4, controller.o, null);
        assertEquals(1, first.observers.size());
        // A new owner moves the observer s off the old lifecycle and onto the new one.
        run(controller, 4, (androidx.lifecycle.LifecycleOwner) () -> second, null);
        assertTrue(first.observers.isEmpty() && second.observers.contains(controller.s));
    }

    @Test
    public void navigationOptionsPopUpToTheStartOnlyOutsideTheCurrentGraph() {
        var graph = new b4.NavGraph(1, 2);
        var start = new b4.NavDestination(2);
        graph.add(start);
        var controller = new b4.NavHostController(graph);
        var options = new b4.NavOptionsBuilder();
        // With no current destination, kind 3 sets d to the graph's start id 2 and sets g to true.
        run(graph, 3, controller, options);
        assertEquals(List.of(0, 0, 2, true), List.of(options.a.e, options.a.f, options.d, options.g));
        // Once the current destination is the start inside this graph, the same call leaves d at
        // -1 and g false.
        controller.current = start;
        var inside = new b4.NavOptionsBuilder();
        run(graph, 3, controller, inside);
        var plain = new b4.NavOptionsBuilder();
        // A destination receiver that is not a graph also leaves d at -1.
        run(start, 3, controller, plain);
        assertEquals(List.of(0, -1, false, -1), List.of(inside.a.e, inside.d, inside.g, plain.d));
    }

    @Test
    public void disposeHandlesUndoTheirRegistration() {
        // Kind 5 returns a disposer whose a() hands the state's value [e1] to the navigator's
        // completed list.
        var navigator = new c4.TransitionNavigator();
        ((A1.TransitionEffectDisposer) run((O0.State) () -> List.of("e1"), 5, navigator, null)).a();
        assertEquals(List.of("e1"), navigator.completed);
        var infinite = new m0.InfiniteTransition(new O0.MutableState() {
            public Object getValue() { return seen; }
            public void setValue(Object value) { seen.add(value); }
        });
        // Kind 15 adds the animation to the infinite transition and writes true to its state,
        // which setValue routes into seen.
        run(infinite, 15, new m0.InfiniteTransitionAnimation(0f), null);
        assertEquals(List.of(1, true), List.of(infinite.animations.size, seen.get(0)));
        var owner = new m0.Transition("a", "b");
        var child = new m0.Transition("c", "d");
        var animation = new m0.TransitionAnimation(0, 1);
        // Kinds 18 and 20 register the child transition and the animation on the owner. Kind 18's
        // handle is kept so its registration can be undone later.
        var childHandle = (A1.TransitionEffectDisposer) run(owner, 18, child, null);
        run(owner, 20, animation, null);
        assertEquals(List.of(List.of(child), List.of(animation)), List.of(owner.transitions, owner.animations));
        // Calling a() on kind 18's handle removes the child. Kind 19 wraps the same animation in a
        // deferred holder, and its handle removes that animation, so both lists end empty.
        childHandle.a();
        ((A1.TransitionEffectDisposer) run(owner, 19, new m0.DeferredTransitionAnimation(animation), null)).a();
        assertTrue(owner.transitions.isEmpty() && owner.animations.isEmpty());
    }

    @Test
    public void placementAndDeferredCompletion() throws Exception {
        // A no-op layer block, compared by identity after placement.
        Function1<Object, Unit> block = layer -> Unit.INSTANCE;
        var placeable = new x1.Placeable(7L);
        // Kind 6 places at the captured position 7 with the node's layer block and copies the
        // scope's true flag into motionFrame.
        run(placeable, 6, new h1.GraphicsLayerNode(block), new x1.PlacementScope(true));
        assertEquals(List.of(7L, block, true), List.of(placeable.position, placeable.layerBlock, placeable.motionFrame));
        // Kind 7 takes its block from a block node; with a scope flag of false, motionFrame
        // becomes false.
        run(placeable, 7, new h1.BlockGraphicsLayerNode(block), new x1.PlacementScope(false));
        assertEquals(false, placeable.motionFrame);
        // Kind 13 places at the same position 7 and reads the z-index 3 from the mutable value.
        run(placeable, 13, new l0.ContentPlacementData(new O0.MutableValue<>(3f)), new x1.PlacementScope(false));
        assertEquals(List.of(7L, 3f), List.of(placeable.position, placeable.zIndex));
        var done = new Z1.CallbackCompleter();
        // Kind 8 completes the future from its argument in one of three ways. A deferred result
        // gives its value v, a CancellationException cancels the future, and any other exception
        // fails it without cancelling.
        run(done, 8, new X9.DeferredResult(kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred("v")), null);
        var cancelled = new Z1.CallbackCompleter();
        run(cancelled, 8, null, new java.util.concurrent.CancellationException());
        var failed = new Z1.CallbackCompleter();
        run(failed, 8, null, new IllegalStateException());
        assertEquals("v", done.future.get());
        assertTrue(cancelled.future.isCancelled() && failed.future.isCompletedExceptionally() && !failed.future.isCancelled());
    }

    /**
     * Native graphics mode makes Canvas draw real pixels, so getPixel reads what kind 9 painted.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void replayMasksAndBorderDrawing() {
        Bitmap screenshot = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The screenshot is solid red, and the image node's rect comes out red to match it.
        screenshot.eraseColor(Color.RED);
        var recorder = new io.sentry.android.replay.ScreenshotRecorder(screenshot, 1f, 1f);
        Bitmap out = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        var canvas = new Canvas(out);
        run(recorder, 9, canvas, new io.sentry.android.replay.viewhierarchy.ImageViewHierarchyNode(4, 4, true, new Rect(0, 0, 4, 4)));
        // A plain view node's rect is filled black.
        run(recorder, 9, canvas, new ViewHierarchyNode(4, 4, true, new Rect(10, 0, 14, 4)));
        StaticLayout layout = StaticLayout.Builder.obtain("mm", 0, 2, new TextPaint(), 100).build();
        int width = (int) layout.getLineWidth(0);
        // The text node masks only its laid-out line. At row 13, inside the rect's top of 10, the
        // pixel halfway along the measured width is blue. The pixel at x = 2 + width lies past the
        // line and stays transparent 0.
        run(recorder, 9, canvas, new io.sentry.android.replay.viewhierarchy.TextViewHierarchyNode(9, 9, true, new Rect(0, 10, 90, 39),
                new io.sentry.android.replay.viewhierarchy.TextLayout(layout), Color.BLUE, 1, 2));
        assertEquals(List.of(Color.RED, Color.BLACK, Color.BLUE, 0), List.of(out.getPixel(2, 2), out.getPixel(12, 2), out.getPixel(1 + width / 2, 13), out.getPixel(2 + width, 13)));
        // With no rect, kind 9 returns false for the first node and true for the node whose first
        // argument is 0.
        assertEquals(List.of(false, true), List.of(run(recorder, 9, canvas, new ViewHierarchyNode(4, 4, true, null)), run(recorder, 9, canvas, new ViewHierarchyNode(0, 4, true, null))));
        Bitmap border = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        var path = new Path();
        path.addRect(0, 0, 5, 5, Path.Direction.CW);
        // The content lambda adds to seen each time the scope draws its content.
        var scope = new z1.ContentDrawScope(new Canvas(border), () -> seen.add("content") ? Unit.INSTANCE : null);
        // Kinds 21 and 22 each fill the 5 by 5 rectangle path with green and draw the content
        // once. The centre pixel is therefore green, and seen holds two entries.
        run(new h1.PathOutline(new h1.AndroidPath(path)), 21, new h1.SolidColor(Color.GREEN), scope);
        run(new h1.AndroidPath(path), 22, new h1.SolidColor(Color.GREEN), scope);
        assertEquals(List.of(Color.GREEN, 2), List.of(border.getPixel(2, 2), seen.size()));
    }

    @Test
    public void replaySegmentsAreDrainedKeptAndCleanedUp() throws Exception {
        // Every captured replay adds its hint to seen, so seen records the capture order.
        io.sentry.IScopes scopes = (replay, hint) -> seen.add(hint);
        var buffering = new io.sentry.android.replay.capture.BufferCaptureStrategy(scopes);
        buffering.bufferedSegments.add(new CreatedReplaySegment(new CreatedReplaySegment.Event(new Date(1)), "old"));
        Function1<Object, Object> timestamp = seen::add;
        // Kind 10 first captures the buffered segment old, then the new segment now, and then
        // passes the new event's timestamp Date(3) to the function.
        run(buffering, 10, timestamp, new CreatedReplaySegment(new CreatedReplaySegment.Event(new Date(3)), "now"));
        // A ReplaySegment that is not a created segment adds nothing.
        run(buffering, 10, timestamp, new io.sentry.android.replay.capture.ReplaySegment());
        assertEquals(List.of("old", "now", new Date(3)), seen);
        List<Object> kept = new ArrayList<>();
        // Of the events at 999 and 1000, checked against the captured Date(1000), exactly one ends
        // up in kept.
        run(new Date(1000), 11, kept, new io.sentry.rrweb.RRWebEvent(999));
        run(new Date(1000), 11, kept, new io.sentry.rrweb.RRWebEvent(1000));
        java.io.File file = java.io.File.createTempFile("segment", ".mp4");
        // Kind 12 captures the segment, whose hint cut becomes the fourth entry in seen, and
        // deletes the given file.
        run(new io.sentry.android.replay.capture.SessionCaptureStrategy(scopes), 12, file, new CreatedReplaySegment(new CreatedReplaySegment.Event(new Date(4)), "cut"));
        assertEquals(List.of(1, false, "cut"), List.of(kept.size(), file.exists(), seen.get(3)));
    }

    @Test
    public void sizeTransformAnimationCallbackAndTransitionLaunch() {
        var content = new l0.AnimatedContentScope();
        content.targetSizeMap.put("A", () -> new U1.IntSize(10));
        content.targetSizeMap.put("B", () -> new U1.IntSize(20));
        var transform = new l0.SizeTransform(true, (from, to) -> new m0.SpringAnimationSpec(1f, ((U1.IntSize) from).a + ((U1.IntSize) to).a, null));
        var segment = new m0.TransitionSegment("A", "B");
        // Kind 14 looks up the target sizes of A and B, 10 and 20, and passes them to the
        // transform's spec function, so stiffness is 10 + 20 = 30.
        assertEquals(30f, ((m0.SpringAnimationSpec) run(content, 14, new l0.SizeTransformModifier(() -> transform), segment)).stiffness, 0f);
        // When the supplier gives no transform, a spring with stiffness 1500 comes back instead.
        assertEquals(1500f, ((m0.SpringAnimationSpec) run(content, 14, new l0.SizeTransformModifier(() -> null), segment)).stiffness, 0f);
        // The single-argument form passes the state's value 3 and its velocity 2.0 to the
        // callback, which records them as 3/2.0.
        new DispatchingFunction((value, velocity) -> seen.add(value + "/" + velocity)).invoke(new m0.AnimationState(() -> 3, new float[] {2f}));
        var transition = new m0.Transition("a", "b");
        // Kind 17 launches the transition in the scope. It returns a result of kind 1, and the
        // transition's current state becomes the target b.
        Object result = run(new X9.ContextScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE), 17, transition, null);
        assertEquals(List.of("3/2.0", 1, "b"), List.of(seen.get(0), ((c4.NavEffectResult) result).kind, transition.current));
        var source = new u0.MutableInteractionSource();
        var hover = new u0.Interaction();
        // Kind 23 records the interaction on the source, and kind 24 below sets the gesture node
        // as the delegating node's delegate.
        run(source, 23, hover, null);
        var delegating = new z1.DelegatingNode();
        var gesture = new s0.GestureNode();
        run(new s0.DelegatingGestureNode(delegating), 24, gesture, null);
        assertEquals(List.of(List.of(hover), gesture), List.of(source.interactions, delegating.delegate));
    }

    /**
     * Builds a draggable node whose view configuration returns maxVelocity from e(), the limit
     * that kind 25 applies. The configuration is reached through the composition locals of the
     * node's layout node.
     */
    private static s0.DraggableNode dragNode(float maxVelocity) {
        var node = new s0.DraggableNode();
        node.layoutNode = new z1.LayoutNode();
        node.layoutNode.locals.put(A1.CompositionLocals.viewConfiguration, new A1.PlatformViewConfiguration(ViewConfiguration.get(RuntimeEnvironment.getApplication())) {
            @Override
            public float e() { return maxVelocity; }
        });
        return node;
    }

    @Test
    public void dragStopSendsTheLimitedVelocityAndResetsTheTracker() {
        var tracker = new E6.PointerVelocityTracker();
        // Five samples that advance along x and keep y at 0 give the tracker motion along x only.
        for (int step = 0; step < 5; step++) {
            M4.t_2.e(tracker, new t1.PointerChange(step * 10, step * 10f, 0f));
        }
        s0.DraggableNode node = dragNode(800f);
        node.channel = new Z9.UnboundedChannel();
        // Kind 25 adds the last change, limits the velocity to 800, sends it as DragStopped on the
        // channel and resets the tracker. As a result, x is 800, y is 0, and both nextIndex and s
        // are 0.
        run(tracker, 25, node, new t1.PointerChange(50, 50f, 0f));
        long velocity = ((s0.DragStopped) node.channel.poll()).velocity;
        assertEquals(List.of(800f, 0f, 0, 0L), List.of(U1.PackedVelocity.x(velocity), U1.PackedVelocity.y(velocity), ((N2.AxisVelocityTracker) tracker.X).nextIndex, tracker.s));
        // A zero limit fails the positive-value check, and the message names both components.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> run(tracker, 25, dragNode(0f), new t1.PointerChange(60, 0f, 0f)));
        assertTrue(error.getMessage().startsWith("maximumVelocity should be a positive value. You specified=(0.0, 0.0)"));
    }

    @Test
    public void scrollDeltasOverscrollAndPendingValue() {
        var scroll = new U4.ScrollState(new M0.ScrollReport(), 100f);
        // Only the y component -30 of the packed (7, -30) delta applies to the vertical node.
        // scroll.value ends at 30, and the report's float state shows the same 30.
        run(new M0.ScrollStateConnection(scroll), 26, new s0.ScrollableNode(s0.Orientation.Vertical, true), new s0.DragDelta(K.q_2.f(7f, -30f)));
        assertEquals(List.of(30f, 30f), List.of(scroll.value, ((O0.MutableFloatState) ((M0.ScrollReport) scroll.n).a.j).i()));
        var logic = new s0.ScrollingLogic(scroll, s0.Orientation.Horizontal, new s0.ScrollingLogic.Overscroll());
        // Kind 27 scrolls horizontally by 150 starting from 30. The value stops at 100 after using
        // 70, the remaining 150 - 70 = 80 goes to overscroll, and latestScrollSource becomes 1.
        run(new s0.ScrollDispatcher(logic), 27, logic, new s0.DragDelta(K.q_2.f(150f, 5f)));
        var plain = new U4.ScrollState(null, 100f);
        var direct = new s0.ScrollingLogic(plain, s0.Orientation.Vertical, null);
        // Without overscroll, the vertical logic takes only the y part 5, so the plain state ends
        // at 5.
        run(new s0.ScrollDispatcher(direct), 27, direct, new s0.DragDelta(K.q_2.f(150f, 5f)));
        assertEquals(List.of(1, 100f, 80f, 5f), List.of(logic.latestScrollSource, scroll.value, g1.PackedOffsets.x(logic.overscroll.overscroll), plain.value));
        var pending = new s0.PendingScroll();
        pending.amount = 5f;
        // Kind 28 hands the pending amount 5 to the function and resets the amount to 0.
        run(pending, 28, (Function1<Object, Object>) seen::add, null);
        assertEquals(List.of(5f, 0f), List.of(seen.get(0), pending.amount));
    }

    @Test
    public void pointerInteropFilterStateIsSetOnDown() {
        var filterState = new G0.InteropFilterState();
        // The filter records each action and accepts only events whose x is greater than 0.
        var filter = new t1.MotionEventFilter(event -> seen.add(event.getActionMasked()) && event.getX() > 0);
        // The down at x = 1 is accepted. The state stays 2 through a rejected move, because it is
        // decided on down.
        run(filterState, 29, filter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        run(filterState, 29, filter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1, 0));
        assertEquals(2, filterState.state);
        // A rejected down sets state 3. seen shows the filter saw all three events, with actions
        // 0, 2 and 0.
        run(filterState, 29, filter, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1, 0));
        assertEquals(List.of(3, List.of(0, 2, 0)), List.of(filterState.state, seen));
    }
}
