package quirks

import java.util.concurrent.ConcurrentHashMap

/** The device quirks that apply, by class; device checks register each one that holds. */
object QuirkLookup {
    /**
     * A concurrent map, so checks can register while camera code reads. Null keys or values throw.
     */
    @JvmField
    val quirks: MutableMap<Class<*>, Any> = ConcurrentHashMap()
}
