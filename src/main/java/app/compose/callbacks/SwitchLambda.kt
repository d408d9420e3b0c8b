/*
 * A single Function1 picks its behaviour by the integer `kind` fixed at construction and uses the
 * one `captured` value for that branch. Most branches cast `captured`, and often the argument, to
 * the types that branch expects, then do one callback action: returning dispose handles,
 * signalling a channel, drawing a layer, closing input connections, formatting collection and map
 * entries, clamping a scroll delta, reacting to job completion or saving state. The casts are not
 * checked against `kind`, so the caller must pair each kind with values of the matching types, or
 * invoke throws ClassCastException. Kinds outside 0..28 fall to the last branch, which resumes a
 * continuation.
 */
package app.compose.callbacks

import A1.EffectResource
import A1.GlobalSnapshotSignal
import A1.OwnedLayer
import A1.TextInputSession
import A1.DisposeHandle
import A1.SwitchFunction
import android.os.CancellationSignal
import android.view.Choreographer
import android.view.inputmethod.InputConnection
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

/**
 * Both constructor values are read-only, so one instance always runs the same branch with the same
 * captured object.
 */
class SwitchLambda(val kind: Int, val captured: Any?) : Function1<Any?, Any?> {

    // The second argument is accepted but not kept.
    constructor(target: A5.EffectCallback, extra: g.EffectCallbackDispatcher) : this(5, target)

    /**
     * Kinds 0, 5, 6, 7, 10, 16, 19, 23, 24, 25 and 26 return a computed value, and every other
     * kind returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The scope argument is only cast and never used; the handle wraps the captured
                // resource with 0 as its first argument, while kind 5 builds the same handle type
                // with 1.
                arg as O0.DisposableEffectScope
                val k0 = captured as EffectResource
                return DisposeHandle(0, k0)
            }
            1 -> {
                // compareAndSet flips the shared flag from false to true, so only a call that
                // finds it false sends to the channel; while it stays true, further calls send
                // nothing.
                val compareAndSet = GlobalSnapshotSignal.b.compareAndSet(false, true)
                if (compareAndSet) {
                    (captured as Z9.UnboundedChannel).trySend(Unit)
                }
                return Unit
            }
            2 -> {
                val scope = arg as j1.DrawScope
                val canvas = scope.U().getCanvas()
                val renderer = (captured as OwnedLayer).drawBlock
                // Nothing is drawn when the layer has no draw block.
                if (renderer != null) {
                    renderer.invoke(canvas, scope.U().graphicsLayer as k1.GraphicsLayer)
                }
                return Unit
            }
            3 -> {
                val connection = arg as O1.DisposableInputConnection
                val inputConnection: InputConnection? = connection.delegate
                // The delegate is passed to connection.a and then nulled, so invoking again with
                // the same connection skips this step.
                if (inputConnection != null) {
                    connection.a(inputConnection)
                    connection.delegate = null
                }
                val owner = captured as TextInputSession
                val refs = owner.connections
                val size = refs.size
                // Position of the first entry referring to the closed connection, or -1.
                var index = -1
                if (size > 0) {
                    val items = refs.content
                    // Entries are weak references, so one whose referent was collected reads as
                    // null and never matches; only the first matching entry is removed.
                    for (i in 0 until size) {
                        val ref: Any? = (items[i] as WeakReference<*>?)?.get()
                        if (ref == connection) {
                            index = i
                            break
                        }
                    }
                }
                val remaining = owner.connections
                if (index >= 0) {
                    remaining.removeAt(index)
                }
                // This check runs even when no entry matched, so the callback fires whenever the
                // list is empty after this call, including when it was already empty.
                if (remaining.isEmpty()) {
                    owner.onAllConnectionsClosed.invoke()
                }
                return Unit
            }
            4 -> {
                arg as h1.DrawCanvas
                val w = captured as Function2<h1.DrawCanvas, Any?, Any?>
                w.invoke(arg, null)
                return Unit
            }
            5 -> {
                arg as O0.DisposableEffectScope
                val effect = captured as A5.EffectCallback
                return DisposeHandle(1, effect)
            }
            6 -> {
                // Identity comparison substitutes "(this Collection)" for an element that is the
                // collection itself, which prevents endless recursion when a collection contains
                // itself; a null element prints as "null".
                return if (arg === captured as A9.ReadOnlyCollection) "(this Collection)" else arg.toString()
            }
            7 -> {
                val entry = arg as Map.Entry<*, *>
                val f = captured as A9.ReadOnlyMap
                val builder = StringBuilder()
                val key = entry.key
                // Builds "key=value" with the same self-reference guard on both sides; an entry
                // whose key is 1 and whose value is the map itself gives "1=(this Map)".
                val prefix = builder.append(if (key === f) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return prefix.append(if (value !== f) value.toString() else "(this Map)").toString()
            }
            8 -> {
                val receiver = arg as G1.SemanticsPropertyReceiver
                val property = G0.SelectionSemanticsKeys.handleInfo
                val type = C0.SelectionHandle.Cursor
                val position = (captured as G0.OffsetProvider).a()
                // The handle info records a cursor handle at the position returned by the
                // provider, with 2 and true passed as they stand.
                val data = G0.SelectionHandleInfo(type, position, 2, true)
                (receiver as G1.SemanticsConfiguration).e(property, data)
                return Unit
            }
            9 -> {
                val values = (arg as h1.TransformMatrix).values
                val node = captured as x1.OwnedNode
                // The matrix values are passed on only when node.k() returns true; otherwise
                // nothing happens.
                if (node.k()) {
                    x1.NodeOwnerHelpers.requireOwner(node).s(node, values)
                }
                return Unit
            }
            10 -> {
                var floatValue = (arg as Number).toFloat()
                val drag = captured as C0.TextFieldScrollerPosition
                // Worked case: with offset.i() at 40 and max.i() at 100, a delta of 80 gives a
                // target of 120, so the delta becomes 60 and offset.k receives 100; a delta of -50
                // gives -10, so the delta becomes -40 and offset.k receives 0. The returned value
                // is the adjusted delta.
                val target = drag.offset.i() + floatValue
                val max = drag.maximum
                val limit = max.i()
                val offset = drag.offset
                // Clamp the delta so the offset stays within [0, max].
                if (target > limit) {
                    floatValue = max.i() - offset.i()
                } else if (target < 0.0f) {
                    floatValue = -offset.i()
                }
                offset.k(offset.i() + floatValue)
                return floatValue
            }
            11 -> {
                arg as O1.EditCommand
                val ratio = captured as E0.EditCommandCollector
                ratio.a(arg)
                return Unit
            }
            12 -> {
                arg as Throwable?
                if (arg != null) (captured as CancellationSignal).cancel()
                return Unit
            }
            13 -> {
                G1.SemanticsSetters.setRole(arg as G1.SemanticsPropertyReceiver, (captured as G1.AccessibilityRole).value)
                return Unit
            }
            14 -> {
                val error = arg as Throwable?
                if (error != null) {
                    (captured as J2.FileDataStore).state.k(J2.DataStoreFinalState(error))
                }
                // The file's absolute path is removed from the shared set under its lock whether
                // or not an error arrived; on failure the final state has already been set.
                val lock = J2.FileDataStore.activeFilesLock
                val store = captured as J2.FileDataStore
                synchronized(lock) {
                    J2.FileDataStore.activeFiles.remove(store.d().absolutePath)
                }
                return Unit
            }
            15 -> {
                arg as h1.GraphicsLayerScope
                val layoutPercent = ((captured as m0.AnimatedValue).d() as Number).toFloat()
                val width = L0.PredictiveBackScale.scaleX(arg, layoutPercent)
                val height = L0.PredictiveBackScale.scaleY(arg, layoutPercent)
                // The zoom is the ratio of the two scale results, falling back to 1 when the
                // second is 0 to avoid dividing by zero; for example, 0.5 and 0.25 give 2.
                val zoom = if (height == 0f) 1f else width / height
                val layer = arg as h1.GraphicsLayerProperties
                layer.f(zoom)
                layer.l(L0.PredictiveBackScale.transformOrigin)
                return Unit
            }
            16 -> {
                (arg as Number).toFloat()
                // The argument is converted but discarded, so the result depends only on the
                // captured density and the constant 56.
                return (captured as U1.Density).T(56)
            }
            17 -> {
                val error = arg as Throwable?
                val owner = captured as L4.JobFuture
                // A null error requires the future to be done already, or require throws
                // IllegalArgumentException. A cancellation cancels the future with interruption,
                // and any other error is set as the exception after unwrapping one level of cause
                // when there is one.
                if (error == null) {
                    require(owner.future.isDone)
                } else if (error is CancellationException) {
                    owner.future.cancel(true)
                } else {
                    val v = owner.future
                    val cause = error.cause
                    v.setException(cause ?: error)
                }
                return Unit
            }
            18 -> {
                arg as Throwable?
                val p = captured as n7.ValueFuture
                // The future is cancelled without interruption whatever the throwable is,
                // including null.
                p.cancel(false)
                return Unit
            }
            19 -> {
                val p = arg as N1.TypefaceRequest
                val outputFormat = p.b
                val dataSize = p.d
                val error = p.e
                val dType = p.c
                // Rebuilds the request with null in the first position and the remaining fields
                // passed in the order b, c, d, e.
                val p1 = N1.TypefaceRequest(null, outputFormat, dType, dataSize, error)
                val e = captured as N1.TypefaceResolver
                return e.a(p1).typeface
            }
            20 -> {
                arg as Throwable?
                O0.ChoreographerFrameClock.choreographer.removeFrameCallback(captured as Choreographer.FrameCallback)
                return Unit
            }
            21 -> {
                val cause = arg as Throwable?
                val message = "Recomposer effect job completed"
                // The job's failure, or null on normal completion, becomes the cause of the
                // shutdown exception.
                val exception = CancellationException(message)
                exception.initCause(cause)

                val c0 = captured as O0.Recomposer
                synchronized(c0.b) {
                    val oldState = c0.c
                    // Under the lock c0.b, a non-null c0.c leads to ShuttingDown: the exception
                    // goes to oldState.b, o is cleared and a kind-27 SwitchFunction is handed to
                    // f0. Otherwise the exception is stored in d and the state goes straight to
                    // ShutDown.
                    if (oldState != null) {
                        c0.r.k(O0.RecomposerShutdownState.ShuttingDown)
                        oldState.b(exception)
                        c0.o = null
                        oldState.f0(SwitchFunction(c0, 27, cause))
                    } else {
                        c0.d = exception
                        c0.r.k(O0.RecomposerShutdownState.ShutDown)
                    }
                }
                return Unit
            }
            22 -> {
                val w = captured as O0.Composition
                w.recordRead(arg)
                return Unit
            }
            23 -> {
                arg as S9.ClosedIntRange
                // The captured text is sliced by the given closed range.
                return V9.TextHelpers.substring(captured as CharSequence, arg)
            }
            24 -> {
                arg as Void?
                return (captured as G.FixedValueHolder).value
            }
            25 -> {
                val state: O0.State = arg as O0.MutableState
                require(state is Y0.MutableStateImpl)
                // require throws unless the state is a MutableStateImpl; a null value stays null
                // without calling the saver, and the new state reuses the original's policy.
                val saved: Any? = if (state.value != null) {
                    val value = state.value!!
                    (captured as X0.Saver).save(value)
                } else {
                    null
                }
                val policy = state.a() as O0.StateChangePolicy
                return O0.StateFactories.mutableStateOf(saved, policy)
            }
            26 -> {
                val check = (captured as X0.SaveableRegistryHolder).registry
                // When there is no registry, every value counts as saveable.
                return check?.canBeSaved(arg) ?: true
            }
            27 -> {
                val b = arg as U1.Density
                val w = captured as z1.LayoutNode
                w.Z(b)
                return Unit
            }
            28 -> {
                val recomposeScope = captured as Y0.StateReadObserver
                // Nothing runs while h is set. Otherwise, under lock f, the dependency map is
                // created once, stored in c and registered through f.i, so later calls reuse it;
                // the !! reads throw NullPointerException if i or b is null.
                if (!recomposeScope.h) {
                    synchronized(recomposeScope.f) {
                        val record = recomposeScope.i!!
                        val instance = record.b!!
                        val parent = record.d
                        var derivedStateDependencies = record.c
                        if (derivedStateDependencies == null) {
                            derivedStateDependencies = j0.MutableObjectMap()
                            record.c = derivedStateDependencies
                            record.f.i(instance, derivedStateDependencies)
                        }
                        record.c(arg, parent, instance, derivedStateDependencies)
                    }
                }
                return Unit
            }
            else -> {
                // Any unlisted kind, including negatives and values above 28, resumes the
                // continuation with Unit and ignores the throwable, so failure and success resume
                // alike.
                arg as Throwable?
                val continuation = captured as X9.UnitContinuation
                continuation.resumeWith(Result.success(Unit))
                return Unit
            }
        }
    }
}
