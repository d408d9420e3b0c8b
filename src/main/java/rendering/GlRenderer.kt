// Stand-in for the GL renderer: there is no GL under Robolectric, so texture ids come from a counter.
package rendering

import android.view.Surface
import gl.InputFormat
import java.util.concurrent.atomic.AtomicBoolean

/** The GL renderer of a surface processor, owned by its [glThread]. */
class GlRenderer(@JvmField val glThread: Thread) {
    /**
     * Atomic, so other threads can see that init has finished.
     */
    @JvmField
    val initialized = AtomicBoolean(false)
    @JvmField
    var inputFormat = InputFormat.UNKNOWN
    @JvmField
    var currentSurface: Surface? = null
    /** The input format the shader program was last built for. */
    @JvmField
    var programFormat = InputFormat.UNKNOWN
    @JvmField
    var programSurface: Surface? = null

    /** Rebuilds the shader program for [inputFormat], drawing to [surface]. */
    fun reconfigure(surface: Surface?) {
        // Records what the program now matches. Later changes to inputFormat take effect only at
        // the next call.
        programFormat = inputFormat
        programSurface = surface
    }

    /** Texture ids of the single input, and of a dual processor's video and preview inputs. */
    @JvmField
    var textureId = 0
    @JvmField
    var videoTextureId = 0
    @JvmField
    var previewTextureId = 0

    /**
     * Never reset, so ids stay distinct across repeated init calls.
     */
    private var lastTextureId = 0

    /** Marks the renderer ready and gives each input texture its own id, as glGenTextures would. */
    fun init() {
        // The first init gives 1, 2, 3; a second gives 4, 5, 6.
        textureId = ++lastTextureId
        videoTextureId = ++lastTextureId
        previewTextureId = ++lastTextureId
        // Set last: a thread that reads true also sees the ids written before it.
        initialized.set(true)
    }

    /** Makes [surface] the output drawn to. */
    fun setSurface(surface: Surface?) {
        currentSurface = surface
    }
}
