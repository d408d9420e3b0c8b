package t1

/** A pointer's change: the time [uptimeMillis] in milliseconds it was seen at position ([x], [y]). */
class PointerChange(@JvmField val uptimeMillis: Long, @JvmField val x: Float, @JvmField val y: Float)
