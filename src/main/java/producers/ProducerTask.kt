package producers

import consumers.Consumer
import dual.AudioTask
import rendering.SurfaceProcessor

/** Told that [holder]'s output closed: kind 2 drops it from a single processor, 3 from a dual one. */
class ProducerTask(@JvmField val owner: Any?, @JvmField val kind: Int, @JvmField val holder: Any?) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Any kind other than 2 casts owner to AudioTask. The accepted value is not used.
        if (kind == 2) (owner as SurfaceProcessor).surfaces.remove(holder) else (owner as AudioTask).surfaces.remove(holder)
    }
}
