/*
 * Runs a single deferred action, chosen by opcode when the instance is built, against the target
 * and payload it captures, so a caller can hand one Runnable to an executor or handler. Each
 * branch of run casts target and payload to the types that opcode expects, so pairing an opcode
 * with objects of other types fails with a ClassCastException only when run executes, not at
 * construction. The branches attach surfaces for camera and audio renderers, forward events and
 * results to listeners and futures, swap or release audio source buffers, do queue entry
 * bookkeeping, and compose error text for a date input field. Some branches build further
 * ProducerTask, DispatchAdapter or MetadataTask instances that call back into the same target
 * later.
 */
package R

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import androidx.lifecycle.DispatchQueue
import androidx.media3.ui.PlayerView
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.dispatch2.DispatchAdapter
import app.events.tasks.IntentForwarder
import audiosource.AudioSourceException
import recording.RecordingStream as AudioSourceWrapper
import binding.ItemBinding2
import bitmaps.BitmapHelper
import bitmaps.BitmapSink
import callbacks.ListenerEntry
import camera.CameraLog as Logger
import camera.PreviewEvent
import camera.SurfaceRequest as PreviewSource
import channels.SinkWrapper
import gl.GlChecks
import com.google.android.material.datepicker.UtcDates
import com.google.firebase.messaging.FirebaseMessaging
import completion.CompletionCallback
import rendering.SurfaceProcessor as CameraController
import concurrent.InnerFuture
import dual.AudioSurfaceBinder
import dual.AudioTask
import encoder.AudioBuffer
import encoder.BufferSink
import encoder.SurfaceSink
import events.EventSender
import consumers.Consumer
import status.CancelledState
import futures.SettableResult
import io.sentry.i1_2
import listeners.ListenerOwner
import logging.LogTags
import priorities.Priority
import producers.ProducerTask
import queue.EntryCallback
import queue.EntryState
import queue.QueueEntry
import recorder.RecorderConfig
import recorder.RecorderEvent
import recorder.RecorderHolder
import recorder.RecorderListener
import recorder.RecorderSession
import results.RetryResult
import samples.SampleProvider
import sampling.SampleConsumer
import scheduler.TaskQueue
import tasks.ResultCallback
import transport.TransportFactory
import transport.TransportRegistry
import util.ClampUtils
import work.WorkerTask
import workutil.MetadataTask
import workutil.WorkerConstants
import java.util.Date
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several actions, chosen by [opcode], on [target] and [payload].
 */
class TaskRunner(@JvmField val target: Any?, @JvmField val opcode: Int, @JvmField val payload: Any?) : Runnable {

    /**
     * Stores the reference as target and the holder as payload under opcode 2, so run reads
     * whatever consumer the reference holds at that moment and passes it a PreviewEvent for this
     * holder.
     */
    constructor(holder: SurfaceHolder, reference: AtomicReference<*>) : this(reference, 2, holder)

    /**
     * Fixes opcode 28 with the string "none" as payload, so run reports that string as the success
     * value on the wrapper's channel.
     */
    constructor(wrapper: SinkWrapper) : this(wrapper, 28, "none")

    /**
     * Moves the payload entry from the queue's pending set to its active set and refreshes it,
     * together with every entry that was active beforehand, all while holding the queue's monitor
     * so other synchronized callers never see the sets half updated.
     */
    private fun completeEntry() {
        val queue = target as TaskQueue
        val entry = payload as QueueEntry
        synchronized(queue) {
            // The copy is taken before the entry is added, so the loop below refreshes only
            // entries that were already active, and the moved entry is not refreshed twice.
            val snapshot = HashSet(queue.activeEntries as HashSet<QueueEntry>)
            (queue.pendingEntries as HashSet<QueueEntry>).remove(entry)
            (queue.activeEntries as HashSet<QueueEntry>).add(entry)
            val callback = entry.callback
            val handle = callback?.handle
            // An entry with no callback, no handle, or a handle whose state is not active loses
            // its mapping in entriesByKey; an entry with an active handle keeps it, and a null key
            // skips the removal.
            if (callback == null || handle == null || !(handle.state as EntryState).isActive()) {
                val current = entry.callback
                if ((current?.key()) != null) {
                    val keyed = queue.entriesByKey as HashMap<Any?, Any?>
                    val latest = entry.callback
                    keyed.remove(latest?.key())
                }
            }
            queue.refresh(entry)
            for (other in snapshot) {
                queue.refresh(other)
            }
        }
    }

    override fun run() {
        when (opcode) {
            0 -> {
                val controller = target as CameraController
                val executor = controller.executor
                val holder = payload as SurfaceHolder
                // The holder is given the controller's executor and a ProducerTask built with
                // opcode 2 for the same holder, and the surface it returns goes to the renderer.
                val surface = holder.provideSurface(
                    executor, ProducerTask(controller, 2, holder))
                controller.renderer.setSurface(surface)
                // The surface is recorded per holder after it is handed to the renderer, so it can be
                // looked up later by that holder.
                controller.surfaces.put(holder, surface)
            }
            1 -> {
                val controller = target as CameraController
                // The counter is incremented before the checks below, so it rises even if a check
                // throws.
                controller.frameCount++
                val state = controller.renderer
                // Both checks run before any texture is made, so an uninitialised renderer or a call from
                // the wrong thread stops here without creating a SurfaceTexture.
                GlChecks.checkState(state.initialized as AtomicBoolean, true)
                GlChecks.checkThread(state.glThread as Thread)
                val texture = SurfaceTexture(state.textureId)
                val source = payload as PreviewSource
                // The texture's default buffer takes the preview source's size, e.g. a 1280 by 720
                // source gives 1280x720 buffers, before it is wrapped in the Surface handed to the
                // source.
                texture.setDefaultBufferSize(source.size.width, source.size.height)
                val surface = Surface(texture)
                val attachCallbacks =
                    DispatchAdapter(controller, 9, source)
                val executor = controller.executor
                // prepare runs before attach, and both use the controller's executor, so the
                // DispatchAdapter with opcode 9 is registered before the surface reaches the
                // source.
                source.prepare(executor, attachCallbacks)
                source.attach(surface, executor,
                    AttachCallback(controller, source, texture, surface))
                // The frame listener is set only after attach, and its notifications go to the
                // controller on the controller's handler.
                texture.setOnFrameAvailableListener(controller, controller.handler)
            }
            2 -> {
                val holder = payload as SurfaceHolder
                ((target as AtomicReference<*>).get() as Consumer<Any?>).accept(PreviewEvent(holder))
            }
            3 -> {
                val audioTask = target as AudioTask
                audioTask.pendingCount++
                val preview = payload as PreviewSource
                val isVideo = preview.isVideo
                val state = audioTask.state
                GlChecks.checkState(state.initialized as AtomicBoolean, true)
                GlChecks.checkThread(state.glThread as Thread)
                // After the same initialised-state and GL-thread checks as opcode 1, a source
                // flagged as video gets the video texture id and any other source the preview
                // texture id.
                val raw = if (isVideo) state.videoTextureId else state.previewTextureId
                val texture = SurfaceTexture(raw)
                val size = preview.size
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                val callback = AudioSurfaceBinder(audioTask, texture, surface)
                preview.attach(surface, audioTask.executor, callback)
                // Only the preview texture gets a frame listener on the task's handler; the video
                // texture is stored without one.
                if (preview.isVideo) {
                    audioTask.videoTexture = texture
                } else {
                    audioTask.previewTexture = texture
                    texture.setOnFrameAvailableListener(audioTask, audioTask.handler)
                }
            }
            4 -> {
                val audioTask = target as AudioTask
                val executor = audioTask.executor
                val holder = payload as SurfaceHolder
                // Same sequence as opcode 0 but for the audio task: the ProducerTask uses opcode
                // 3, and the surface goes to the task's renderer state before being recorded per
                // holder.
                val surface = holder.provideSurface(
                    executor, ProducerTask(audioTask, 3, holder))
                audioTask.state.setSurface(surface)
                audioTask.surfaces.put(holder, surface)
            }
            5 -> {
                val listeners = target as List<*>
                val owner = payload as ListenerOwner
                // Every listener entry receives the owner's current state; an empty list notifies
                // nobody.
                for (entry in listeners) (entry as ListenerEntry).onChanged(owner.state)
            }
            6 -> {
                val workerTask = target as WorkerTask
                val future = payload as SettableResult<Any?>
                // The future follows the worker's foreground info future unless the task state is
                // already cancelled, in which case the future is cancelled with interruption
                // allowed.
                if (workerTask.state.value !is CancelledState) future.setFuture(workerTask.worker.getForegroundInfoAsync()) else future.cancel(true)
            }
            7 -> {
                val sender = target as EventSender
                // Any Exception while building or sending the event is caught, so the latch below
                // is counted down in that case too and a thread waiting on it is released.
                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    // Only a TransportFactory transport sends, at HIGHEST priority with a second
                    // argument of 1; any other type logs a warning, and only when the tag is
                    // loggable at WARN.
                    if (transport is TransportFactory) {
                        val event = transport.backend.event(priority)
                        TransportRegistry.instance().dispatcher.send(event, 1)
                    } else {
                        val tag = LogTags.tagFor("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) Log.w(tag, "Expected instance of `TransportImpl`, got `$transport`.")
                    }
                } catch (e: Exception) {
                }
                (payload as CountDownLatch).countDown()
            }
            8 -> (target as Executor).execute(payload as Runnable?)
            9 -> (target as RecorderHolder).eventListener.accept(payload as RecorderEvent?)
            10 -> {
                val session = target as RecorderSession
                // Reference equality is used, so only the very object held in errorCode resets the
                // session; an equal but distinct value does nothing.
                if (payload === session.errorCode) session.resetState()
            }
            11 -> {
                val listener = target as RecorderListener
                val binding = payload as ItemBinding2
                (binding.group.items as ArrayList<Any?>).remove(listener)
                binding.listeners.remove(listener)
            }
            12 -> ((target as StreamState).sink as SurfaceSink).onSurfaceReady(payload as Surface?)
            13 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = payload as InnerFuture<*>
                synchronized(worker.X) {
                    if (worker.Y) {
                        val future = worker.Z
                        WorkerConstants.TAG
                        future.setResult(RetryResult())
                    } else {
                        worker.Z.setFuture(innerFuture)
                    }
                }
            }
            14 -> {
                val task = target as QueueEntry
                val callback = payload as EntryCallback
                // onStart runs before the callback is stored on the entry and onComplete only
                // after, so code run by onComplete sees the new callback.
                callback.onStart.run()
                task.callback = callback
                task.onComplete.run()
            }
            15 -> completeEntry()
            16 -> {
                val holder = target as i1_2
                val error = payload as Throwable?
                Logger.error("Recorder", "Error occurred after audio source started.", error)
                // Every error is logged, but only an AudioSourceException goes further.
                if (error is AudioSourceException) (holder.X as Consumer<Any?>).accept(error)
            }
            17 -> {
                val wrapper = target as AudioSourceWrapper
                // States 0 and 1 replace the buffer only when a different instance is passed, so
                // re-sending the current buffer is a no-op; state 2 raises an AssertionError, and
                // any other state does nothing.
                when (ClampUtils.stateOf(wrapper.state)) {
                    0, 1 -> {
                        val current = wrapper.buffer
                        val buffer = payload as AudioBuffer?
                        if (current !== buffer) wrapper.setBuffer(buffer)
                    }
                    2 -> throw AssertionError("AudioSource is released")
                }
            }
            18 -> {
                val callback = payload as CompletionCallback
                val wrapper = target as AudioSourceWrapper
                // Teardown runs only in states 0 and 1: the buffer is cleared first, then the
                // encoder and source are released, the wrapper finishes and moves to state 3;
                // other states go straight to completion, and any Throwable from these steps is
                // reported through fail instead.
                try {
                    when (ClampUtils.stateOf(wrapper.state)) {
                        0, 1 -> {
                            wrapper.setBuffer(null)
                            wrapper.encoder.release()
                            wrapper.source.release()
                            wrapper.finish()
                            wrapper.moveToState(3)
                        }
                    }
                    callback.complete(null)
                } catch (e: Throwable) {
                    callback.fail(e)
                }
            }
            19 -> {
                val timestamp = (target as AudioSourceWrapper).timestamp
                ((payload as i1_2).Y as RecorderConfig).timestampUs = timestamp
            }
            20 -> {
                val provider = target as SampleProvider
                // The sample count is read when run executes and passed straight to the consumer.
                val count = provider.sampleCount()
                (payload as SampleConsumer).consume(count)
            }
            21 -> {
                val view = target as PlayerView?
                val bitmap = payload as Bitmap?
                PlayerView.a(view, bitmap)
            }
            22 -> {
                val dispatchQueue = target as DispatchQueue?
                val callback2 = payload as Runnable?
                DispatchQueue.a(dispatchQueue, callback2)
            }
            23 -> {
                val sink = target as BitmapSink?
                BitmapHelper.write(sink, payload as LongSparseArray<*>?)
            }
            24 -> {
                val c = target as com.google.android.material.datepicker.DateInputField
                val textInputLayout = c.s
                val context = textInputLayout.context
                // The first resource string is used as is, the second is a format filled with the
                // payload text and the third a format filled with today's date from UtcDates, each
                // inserted value with spaces turned into non-breaking spaces so it stays on one
                // line.
                val inputMode = context.getString(2131886819)
                val dataSelected = payload as String
                val inputFieldError = String.format(
                    context.getString(2131886821),
                    dataSelected.replace(' ', '\u00a0'))
                val helper = context.getString(2131886820)
                val millis: Long =
                    UtcDates.getTodayCalendar().getTimeInMillis()
                val current = Date(millis)
                val inputFieldHelper = String.format(helper,
                    c.dateFormat.format(current).replace(' ', '\u00a0'))
                // The three pieces are joined with newlines into a single error, e.g. parts A, B
                // and C become "A\nB\nC".
                textInputLayout.error = "$inputMode\n$inputFieldError\n$inputFieldHelper"
                val descriptionText = c.s0.getError()
                c.description.s = descriptionText
                c.callback.a()
            }
            25 -> {
                val forwarder = target as IntentForwarder
                forwarder.forward(payload as Intent?)
            }
            26 -> {
                val taskResult = payload as ResultCallback
                FirebaseMessaging.k
                val messaging = target as FirebaseMessaging
                try {
                    taskResult.onSuccess(messaging.a())
                } catch (e: Exception) {
                    taskResult.onFailure(e)
                }
            }
            27 -> {
                val taskResult2 = payload as ResultCallback
                val source = target as com.google.firebase.messaging.MessagingCall
                // An Exception thrown by getResult goes to onFailure; otherwise its value goes to
                // onSuccess.
                try {
                    taskResult2.onSuccess(source.getResult())
                } catch (e: Exception) {
                    taskResult2.onFailure(e)
                }
            }
            // The payload string, "none" when built by the one-argument constructor, is reported
            // as success on the channel.
            28 -> {
                val wrapper2 = target as SinkWrapper
                val result = payload as String?
                wrapper2.channel.success(result)
            }
            else -> {
                // Every opcode not matched above, negatives and values above 28 included, lands
                // here; a null payload throws from requireNonNull before any MetadataTask with
                // opcode 14 is built or handed to the target executor.
                val sink2 = payload as BufferSink?
                Objects.requireNonNull(sink2)
                val task = MetadataTask(14, sink2)
                (target as Executor).execute(task)
            }
        }
    }
}
