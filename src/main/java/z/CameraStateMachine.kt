package z

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A camera's state machine: the internal state [state] (9 while a session is being configured, 10
 * once it is open, 4 after an error), its [captureSession] and its attached use cases [attachState].
 */
class CameraStateMachine(@JvmField val id: String) {
    /** The session configs of the use cases attached to the camera. */
    class AttachState {
        @JvmField
        val configs = CopyOnWriteArrayList<I.SessionConfig>()

        /**
         * Returns the live list, not a copy; iterating it sees a snapshot while attachments
         * change.
         */
        fun h(): Collection<I.SessionConfig> = configs
    }

    /** The camera device: [state] is 2 while it is open. */
    class DeviceState {
        @JvmField
        @Volatile
        var state = 0
    }

    @JvmField
    val attachState = AttachState()

    @JvmField
    val deviceState = DeviceState()

    @JvmField
    @Volatile
    var state = 0

    @JvmField
    @Volatile
    var error: G.CameraStateError? = null

    @JvmField
    @Volatile
    var captureSession: CaptureSession? = CaptureSession()

    /** The states published to observers, in order. */
    @JvmField
    val publishedStates = CopyOnWriteArrayList<Int>()

    /** Logs [message] for this camera at debug level. */
    fun debugLog(message: String, throwable: Throwable?) {
        // The template puts braces around toString, for example {Camera@0}.
        Log.d("Camera2CameraImpl", "{$this} $message", throwable)
    }

    /** Moves to [state] with [error] (null when none); [notify] publishes it to observers. */
    fun F(state: Int, error: G.CameraStateError?, notify: Boolean) {
        // Logged before the fields change, so the message shows both the old and the new state.
        debugLog("Transitioning camera internal state: ${this.state} --> $state", null)
        this.state = state
        this.error = error
        // Without notify the state changes but observers are not told.
        if (notify) {
            publishedStates.add(state)
        }
    }

    fun G(state: Int) {
        // A transition with no error that observers are told about.
        F(state, null, true)
    }

    /** Drops the failed capture session and starts a fresh one. */
    fun E() {
        // The old session is closed first, so it is marked closed before it is replaced.
        captureSession?.close()
        captureSession = CaptureSession()
    }

    override fun toString(): String = "Camera@$id"
}
