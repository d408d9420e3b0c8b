/*
 * Runs one-argument callbacks through a single class. The constructor stores two captured values
 * and an integer kind, and invoke casts the argument and both captures to the types that kind
 * expects before running the matching body. The bodies cover modifier updates, popup positioning,
 * navigation options and lifecycle observers, transition bookkeeping that returns a disposer,
 * placement and drawing, replay capture and masking, drag velocity, scrolling and touch filtering.
 * A kind paired with captures of other types fails at its first cast, and any kind outside 0 to 28
 * falls into the MotionEvent branch.
 */
package app.view.dispatch

import A1.CompositionLocals
import A1.TransitionEffectDisposer
import A1.PlatformViewConfiguration

import M4.t_2

import O0.State

import S7.FileHelpers

import X9.DeferredResult

import Y1.PopupLayout
import Y1.PopupPositionProvider

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent

import androidx.lifecycle.LifecycleOwner

import b4.NavDestination
import b4.NavHostController
import b4.NavOptionsBuilder

import c4.NavEffectResult

import h1.PathOutline
import h1.AndroidPath
import h1.BlockGraphicsLayerNode

import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import l0.SizeTransform
import l0.ContentPlacementData

import m0.SpringAnimationSpec
import m0.TransitionSegment
import m0.TransitionAnimation
import m0.TransitionFinishBlock
import m0.Transition
import m0.VectorConverter
import m0.VectorConverters

import s0.ScrollDispatcher
import s0.ScrollingLogic
import s0.ScrollableNode
import s0.Orientation
import s0.PendingScroll

import x1.PlacementScope
import x1.Placeable

import z1.LayoutNode

/**
 * Several single-argument function bodies sharing one class; [kind] selects the body,
 * [first] and [second] are the values it captured.
 */
class DispatchingFunction(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Secondary constructor fixes the kind to 16, so the callback is handed the animation value
     * and its velocity; the second slot is always VectorConverters.floatConverter.
     */
    constructor(onUpdate: (Any?, Any?) -> Any?) : this(onUpdate, 16, VectorConverters.floatConverter)

    /**
     * Dispatches on kind. Most branches return Unit; the masking branch returns a Boolean, the
     * effect-style branches return a disposer or a result object, and kind 14 returns an animation
     * spec.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The incoming chain is the receiver of j and the captured chain its argument, and
                // the result goes to the captured layout node's d0.
                val combined = (p1 as a1.ModifierChain).j(second as a1.ModifierChain)
                (first as LayoutNode).d0(combined)
                return Unit
            }
            1 -> {
                // The provider is set on the popup before j is called on it, and each call returns
                // a new PopupEffectResult.
                val popup = first as PopupLayout
                popup.setPositionProvider(second as PopupPositionProvider)
                popup.j()
                return Y1.PopupEffectResult()
            }
            2 -> {
                (first as Y9.HandlerHolder).handler.removeCallbacks(second as Runnable)
                return Unit
            }
            3 -> {
                val options = p1 as NavOptionsBuilder
                // The four builder fields are reset before any branching, so every call, including
                // the early return below, leaves them at 0, 0, -1 and -1.
                val builder = options.a
                builder.e = 0
                builder.f = 0
                builder.g = -1
                builder.h = -1
                val destination = first as NavDestination
                // The remaining options are changed only for a b4.NavGraph destination that is not yet
                // an ancestor of the controller's current entry.
                if (destination is b4.NavGraph) {
                    val controller = second as b4.NavController
                    // Each element is cast to a non-null NavDestination, so when g() returns null
                    // no element can match and the options below are always applied.
                    val iterator = com.google.android.gms.internal.auth.o_2.V(destination).iterator()
                    while (iterator.hasNext()) {
                        val parent = iterator.next() as NavDestination
                        // already inside the current graph: leave the options untouched
                        if (parent == controller.g()?.X) {
                            return Unit
                        }
                    }
                    // This is reached only when no element matched. d is taken from r0 of the
                    // result of p applied to the controller's i(), then f becomes false and g
                    // true.
                    options.d = io.sentry.config.a_2.p(controller.i()).r0
                    options.f = false
                    options.g = true
                }
                return Unit
            }
            4 -> {
                val controller: b4.NavController = first as NavHostController
                val owner = second as LifecycleOwner
                // The observer s is moved only when the owner changed. It is removed from the
                // previous owner's lifecycle, if there is one, before o is replaced, so repeated
                // calls with the same owner register nothing again. The result is
                // NavEffectResult(0) in both cases.
                if (owner != controller.o) {
                    val previous = controller.o
                    val observer = controller.s
                    previous?.lifecycle?.removeObserver(observer)
                    controller.o = owner
                    owner.lifecycle.addObserver(observer)
                }
                return NavEffectResult(0)
            }
            5 -> {
                // Nothing runs now; the disposer simply holds the state and the navigator.
                return TransitionEffectDisposer(first as State, 6, second as c4.TransitionNavigator)
            }
            6 -> {
                // The layer block is read from the node on each call, so a block replaced between
                // calls is used on the next placement.
                PlacementScope.j(p1 as PlacementScope, first as Placeable, (second as h1.GraphicsLayerNode).layerBlock)
                return Unit
            }
            7 -> {
                // Same placement as kind 6, but the layer block comes from a
                // BlockGraphicsLayerNode.
                PlacementScope.j(p1 as PlacementScope, first as Placeable, (second as BlockGraphicsLayerNode).layerBlock)
                return Unit
            }
            8 -> {
                // Completion handler. A null error means success, so the deferred's d() result
                // goes to b. A CancellationException calls c, and any other throwable is passed to
                // d.
                val error = p1 as Throwable?
                val completer = first as Z1.CallbackCompleter
                if (error != null) {
                    if (error is CancellationException) {
                        completer.c()
                    } else {
                        completer.d(error)
                    }
                } else {
                    completer.b((second as DeferredResult).d())
                }
                return Unit
            }
            9 -> {
                // Returns true for hidden or zero-sized nodes as well, which draw nothing. Only a
                // visible, non-empty node without a visibleRect returns false.
                val node = p1 as io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
                if (node.isVisible && node.width > 0 && node.height > 0) {
                    val bounds = node.visibleRect ?: return false
                    val recorder = first as io.sentry.android.replay.ScreenshotRecorder
                    val masked: Pair<List<*>, Int>
                    if (node is io.sentry.android.replay.viewhierarchy.ImageViewHierarchyNode) {
                        // An image node is masked as one rectangle covering its whole visible
                        // bounds.
                        val list = t_2.T(bounds)
                        val bitmap = recorder.screenshot
                        // The bounds are copied into a Rect and a RectF, so the node's visibleRect
                        // is left unchanged. The prescaledMatrix is applied to the RectF, and
                        // round writes the mapped values back into rect, which then serves as the
                        // source area drawn below.
                        val rect = Rect(bounds)
                        val rectF = RectF(rect)
                        (recorder.prescaledMatrix.value as Matrix).mapRect(rectF)
                        rectF.round(rect)
                        // sample the dominant color by scaling the area down to a single pixel
                        (recorder.singlePixelBitmapCanvas.value as Canvas).drawBitmap(bitmap, rect, Rect(0, 0, 1, 1), null)
                        val color = (recorder.singlePixelBitmap.value as Bitmap).getPixel(0, 0)
                        masked = Pair(list, color)
                    } else if (node is io.sentry.android.replay.viewhierarchy.TextViewHierarchyNode) {
                        // For text, the layout's dominant color takes priority over the node's.
                        // Without a layout, the whole bounds form a single mask rectangle.
                        val layout = node.layout
                        // Opaque black is used when neither the layout nor the node supplies a color.
                        var color = Color.BLACK
                        (layout?.dominantTextColor() ?: node.dominantColor)?.let { color = it }
                        val list: List<*>
                        if (layout == null) {
                            list = t_2.T(bounds)
                        } else {
                            val lineRects = ArrayList<Rect>()
                            val lineCount = layout.getLineCount()
                            for (line in 0 until lineCount) {
                                // lineStart is the x position of the line's first character.
                                val lineStart = layout.getPrimaryHorizontal(line, layout.getLineStart(line)).toInt()
                                val ellipsisCount = layout.getEllipsisCount(line)
                                val lineVisibleEnd = layout.getLineVisibleEnd(line)
                                // When the line is ellipsized, the measuring offset is pulled back
                                // by the ellipsis count and then moved one forward. For example,
                                // visible end 20 with 3 ellipsized characters measures at offset
                                // 18.
                                var lineEnd = layout.getPrimaryHorizontal(
                                    line,
                                    lineVisibleEnd - ellipsisCount + (if (ellipsisCount > 0) 1 else 0)
                                ).toInt()
                                // A non-empty line measuring 0 is given the x of its last visible
                                // character plus 1 instead, so for example 57 becomes 58 and the
                                // rect does not end at x 0.
                                if (lineEnd == 0 && lineVisibleEnd > 0) {
                                    lineEnd = layout.getPrimaryHorizontal(line, lineVisibleEnd - 1).toInt() + 1
                                }
                                val lineTop = layout.getLineTop(line)
                                val lineBottom = layout.getLineBottom(line)
                                val rect = Rect()
                                // Per-line rects are offset by the node bounds plus its left and top
                                // padding; for example bounds.left 100, paddingLeft 8 and lineStart 4 give
                                // left 112.
                                rect.left = bounds.left + node.paddingLeft + lineStart
                                // Right and bottom keep the line's own width and height, so a line
                                // from x 4 to x 60 yields a rect 56 wide.
                                rect.right = rect.left + (lineEnd - lineStart)
                                rect.top = bounds.top + node.paddingTop + lineTop
                                rect.bottom = rect.top + (lineBottom - lineTop)
                                lineRects.add(rect)
                            }
                            list = lineRects
                        }
                        masked = Pair(list, color)
                    } else {
                        // Any other node type is masked as its whole bounds in black.
                        masked = Pair(t_2.T(bounds), Color.BLACK)
                    }
                    val rects = masked.first
                    val color = masked.second
                    (recorder.maskingPaint.value as Paint).color = color
                    for (rect in rects) {
                        val rectF = RectF(rect as Rect)
                        val paint = recorder.maskingPaint.value as Paint
                        (second as Canvas).drawRoundRect(rectF, 10.0f, 10.0f, paint)
                    }
                }
                return true
            }
            10 -> {
                // Buffered segments are flushed first. Each is taken from the front of
                // bufferedSegments and sent with the strategy's scopes, with a 100 ms sleep after
                // every sent segment, so the calling thread blocks for 100 ms per buffered
                // segment.
                val segment = p1 as io.sentry.android.replay.capture.ReplaySegment
                val strategy = first as io.sentry.android.replay.capture.BufferCaptureStrategy
                val bufferedSegments = strategy.bufferedSegments
                var pending = A9.ListHelpers.removeFirstOrNull(bufferedSegments) as io.sentry.android.replay.capture.CreatedReplaySegment?
                while (pending != null) {
                    io.sentry.android.replay.capture.CreatedReplaySegment.a(pending, strategy.scopes)
                    pending = A9.ListHelpers.removeFirstOrNull(bufferedSegments) as io.sentry.android.replay.capture.CreatedReplaySegment?
                    Thread.sleep(100L)
                }
                // The callback receives the segment's timestamp only when the current segment is a
                // CreatedReplaySegment; other segments skip it.
                if (segment is io.sentry.android.replay.capture.CreatedReplaySegment) {
                    // The current segment is sent only after the buffer is empty, so it follows
                    // every earlier buffered segment. Its timestamp is read from segment.a.F0.
                    io.sentry.android.replay.capture.CreatedReplaySegment.a(segment, strategy.scopes)
                    val timestamp: Date = segment.a.F0
                    (second as (Any?) -> Any?).invoke(timestamp)
                }
                return Unit
            }
            11 -> {
                val event = p1 as io.sentry.rrweb.RRWebEvent
                // The cutoff is inclusive: with a cutoff of 5000, an event at 5000 is kept and one
                // at 4999 is dropped.
                if (event.timestamp >= (first as Date).time) {
                    (second as MutableList<Any?>).add(event)
                }
                return Unit
            }
            12 -> {
                val segment = p1 as io.sentry.android.replay.capture.ReplaySegment
                // Only CreatedReplaySegment instances are sent, using the session strategy's
                // scopes.
                if (segment is io.sentry.android.replay.capture.CreatedReplaySegment) {
                    io.sentry.android.replay.capture.CreatedReplaySegment.a(
                        segment,
                        (first as io.sentry.android.replay.capture.SessionCaptureStrategy).scopes
                    )
                }
                // The file passed in second is handed to FileHelpers.deleteQuietly after any segment handling,
                // whatever the segment type.
                FileHelpers.deleteQuietly(second as File)
                return Unit
            }
            13 -> {
                val scope = p1 as PlacementScope
                // The z-index is read from the placement data on each call. The placeable is
                // placed at the origin plus its apparentToRealOffset, after PlacementScope.a has
                // been called with it.
                val zIndex = (second as ContentPlacementData).zIndex.i()
                val position = packing.IntPairs.pack(0, 0)
                val placeable = first as Placeable
                PlacementScope.a(scope, placeable)
                placeable.placeAt(U1.IntOffsets.plus(position, placeable.apparentToRealOffset), zIndex, null)
                return Unit
            }
            14 -> {
                val scope = p1 as TransitionSegment
                val transition = first as l0.AnimatedContentScope
                // The sizes for the segment's a() and c() states are looked up in targetSizeMap,
                // and a missing entry counts as packed size 0L.
                val initialState = transition.targetSizeMap.e(scope.a()) as State?
                val initialSize = if (initialState != null) (initialState.value as U1.IntSize).a else 0L
                val target = scope.c()
                val targetState = transition.targetSizeMap.e(target) as State?
                var targetSize = 0L
                if (targetState != null) {
                    targetSize = (targetState.value as U1.IntSize).a
                }
                val sizeTransform = (second as l0.SizeTransformModifier).sizeTransform.value as SizeTransform?
                if (sizeTransform != null) {
                    // The size transform is asked for a spec from the initial size to the target
                    // size, and a non-null result is returned as it is.
                    val spec = sizeTransform.sizeAnimationSpec.invoke(U1.IntSize(initialSize), U1.IntSize(targetSize)) as SpringAnimationSpec?
                    if (spec != null) {
                        return spec
                    }
                }
                // With no size transform, or one that yields null, the default spec from m0.AnimationSpecFactories.spring
                // is returned.
                return m0.AnimationSpecFactories.spring(0.0f, 0.0f, null, 7)
            }
            15 -> {
                val state = first as m0.InfiniteTransition
                val handles = state.animations
                val handle = second as m0.InfiniteTransitionAnimation
                // The handle is added and the transition is marked running before the disposer is
                // built from the same two values.
                handles.add(handle)
                state.isRunning.value = true
                return TransitionEffectDisposer(state, 7, handle)
            }
            16 -> {
                val animation = p1 as m0.AnimationState
                // The value and the converted velocity are read when the callback runs, and they
                // are passed to the captured two-argument function in that order.
                val value = animation.valueState.value
                val velocity = (second as VectorConverter).convertFromVector.invoke(animation.velocityVector)
                (first as (Any?, Any?) -> Any?).invoke(value, velocity)
                return Unit
            }
            17 -> {
                // TransitionFinishBlock is launched for the captured transition in the captured
                // scope, and the call then returns NavEffectResult(1).
                X9.CoroutineBuilders.launch(first as X9.ContextScope, null, X9.CoroutineStartMode.UNDISPATCHED, TransitionFinishBlock(second as Transition, null), 1)
                return NavEffectResult(1)
            }
            18 -> {
                val owner = first as Transition
                val child = second as Transition
                // The child is added to the owner's transitions before the disposer over the pair
                // is returned.
                owner.transitions.add(child)
                return TransitionEffectDisposer(owner, 8, child)
            }
            19 -> {
                // Unlike kinds 18 and 20, nothing is added now; only the disposer is built.
                return TransitionEffectDisposer(first as Transition, 9, second as m0.DeferredTransitionAnimation)
            }
            20 -> {
                val owner = first as Transition
                val item = second as TransitionAnimation
                // The animation is added to the owner's animations before the disposer over the
                // pair is returned.
                owner.animations.add(item)
                return TransitionEffectDisposer(owner, 10, item)
            }
            21 -> {
                val scope = p1 as z1.ContentDrawScope
                // The content is drawn first, so the outline path is painted on top of it in the
                // captured color.
                scope.drawContent()
                j1.DrawScopeHelpers.drawPath(scope, (first as PathOutline).path, second as h1.SolidColor, 0.0f, null, 60)
                return Unit
            }
            22 -> {
                val scope = p1 as z1.ContentDrawScope
                scope.drawContent()
                // Same as kind 21, but the path is given directly instead of being taken from an
                // outline.
                j1.DrawScopeHelpers.drawPath(scope, first as AndroidPath, second as h1.SolidColor, 0.0f, null, 60)
                return Unit
            }
            23 -> {
                (first as u0.MutableInteractionSource).b(second as u0.Interaction)
                return Unit
            }
            24 -> {
                (first as s0.DelegatingGestureNode).delegatingNode.o(second as s0.GestureNode)
                return Unit
            }
            25 -> {
                // At drag end, the final change is fed to the tracker through t_2.e. A capped
                // velocity is then computed, the tracker is reset, and DragStopped is sent.
                val change = p1 as t1.PointerChange
                val tracker = first as E6.PointerVelocityTracker
                t_2.e(tracker, change)
                val node = second as s0.DraggableNode
                val maxVelocity = (z1.ModifierNodeHelpers.currentValueOf(node, CompositionLocals.viewConfiguration) as PlatformViewConfiguration).e()
                // The same maximum is packed for both axes, so a maximum of 8000 caps x and y at
                // 8000 each.
                val velocityLimit = K.q_2.f(maxVelocity, maxVelocity)
                // Both velocity limits must be strictly positive; a zero, negative or NaN limit
                // goes to s6.ArgumentChecks.throwIllegalArgument with the offending value.
                if (!(U1.PackedVelocity.x(velocityLimit) > 0.0f) || !(U1.PackedVelocity.y(velocityLimit) > 0.0f)) {
                    s6.ArgumentChecks.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + U1.PackedVelocity.format(velocityLimit))
                }
                val limitX = U1.PackedVelocity.x(velocityLimit)
                val xTracker = tracker.X as N2.AxisVelocityTracker
                // Both axis velocities are read before the sample arrays are cleared below.
                val velocityX = xTracker.b(limitX)
                val limitY = U1.PackedVelocity.y(velocityLimit)
                val yTracker = tracker.Y as N2.AxisVelocityTracker
                val velocity = K.q_2.f(velocityX, yTracker.b(limitY))
                // reset the tracker for the next gesture
                A9.ArrayHelpers.fill(xTracker.samples as Array<u1.VelocitySample?>, null)
                xTracker.nextIndex = 0
                A9.ArrayHelpers.fill(yTracker.samples as Array<u1.VelocitySample?>, null)
                yTracker.nextIndex = 0
                tracker.s = 0L
                val channel = node.channel
                if (channel != null) {
                    // NaN components become 0, so the stop event carries numbers only. When there
                    // is no channel, the send is skipped, but the tracker has already been reset.
                    val sanitized = K.q_2.f(
                        if (U1.PackedVelocity.x(velocity).isNaN()) 0.0f else U1.PackedVelocity.x(velocity),
                        if (!U1.PackedVelocity.y(velocity).isNaN()) U1.PackedVelocity.y(velocity) else 0.0f
                    )
                    channel.trySend(s0.DragStopped(sanitized))
                }
                return Unit
            }
            26 -> {
                val delta = (p1 as s0.DragDelta).delta
                val node = second as ScrollableNode
                // Reverse direction negates the whole delta, and only the component for the node's
                // orientation is used. For example, a reversed vertical node with delta (3, -10)
                // scrolls by 10.
                val adjusted = g1.PackedOffsets.times(delta, if (node.reverseDirection) -1.0f else 1.0f)
                val orientation = node.orientation
                val offset = if (orientation == Orientation.Vertical) g1.PackedOffsets.y(adjusted) else g1.PackedOffsets.x(adjusted)
                val state: U4.ScrollState = (first as M0.ScrollStateConnection).scrollState
                val holder = state.n as M0.ScrollReport
                // On every call, the amount returned by r is written to the report target's j and
                // its k is set to 0.
                val consumed = state.r(offset)
                val target = holder.a
                (target.j as O0.MutableFloatState).k(consumed)
                (target.k as O0.MutableFloatState).k(0.0f)
                return Unit
            }
            27 -> {
                val delta = (p1 as s0.DragDelta).delta
                val available = if ((second as ScrollingLogic).orientation == Orientation.Horizontal) {
                    g1.PackedOffsets.copy(0.0f, 1, delta)
                } else {
                    g1.PackedOffsets.copy(0.0f, 2, delta)
                }
                val logic = (first as ScrollDispatcher).scrollingLogic
                // The scroll source is set before either path is chosen, so overscroll.c and
                // ScrollingLogic.a both see it.
                logic.latestScrollSource = 1
                val overscroll = logic.overscroll
                // Overscroll is used only if it exists and the scroll state can scroll forward or backward;
                // otherwise the delta goes to ScrollingLogic.a directly.
                if (overscroll != null && (logic.scrollState.canScrollForward() || logic.scrollState.canScrollBackward())) {
                    overscroll.c(available, logic.latestScrollSource, logic.performScroll)
                } else {
                    ScrollingLogic.a(logic, logic.scrollScope, available, 1)
                }
                return Unit
            }
            28 -> {
                val state = first as PendingScroll
                // The amount is zeroed before the callback runs, so any amount added during the
                // callback is kept for the next call.
                val pending = state.amount
                state.amount = 0.0f
                (second as (Any?) -> Any?).invoke(pending)
                return Unit
            }
            else -> {
                // Every event goes to the filter. On ACTION_DOWN, the Boolean result sets the
                // interop state to 2 when true and 3 when false; other actions ignore the result.
                val event = p1 as MotionEvent
                val actionMasked = event.actionMasked
                val filter = second as t1.MotionEventFilter
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    val state = if (!(filter.onTouchEvent.invoke(event) as Boolean)) 3 else 2
                    (first as G0.InteropFilterState).state = state
                } else {
                    filter.onTouchEvent.invoke(event)
                }
                return Unit
            }
        }
    }
}
