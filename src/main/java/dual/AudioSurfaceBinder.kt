package dual

import android.graphics.SurfaceTexture
import android.view.Surface
import consumers.Consumer

/** Told that one of [task]'s input surfaces is done: releases [texture] and [surface]. */
class AudioSurfaceBinder(@JvmField val task: AudioTask, @JvmField val texture: SurfaceTexture, @JvmField val surface: Surface) :
    Consumer<Any?> {
    override fun accept(value: Any?) {
        // The listener is cleared first so no frame callback reaches the released texture.
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
    }
}
