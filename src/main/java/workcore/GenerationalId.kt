package workcore

/** A work id together with its generation. */
data class GenerationalId(@JvmField val workSpecId: String, @JvmField val generation: Int)
