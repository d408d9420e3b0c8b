package t1

/** A pointer's change: the time [a] in milliseconds it was seen at position ([b], [c]). */
class PointerChange(@JvmField val a: Long, @JvmField val b: Float, @JvmField val c: Float)
