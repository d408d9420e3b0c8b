package l0

/** How animated content changes size: clip [a] while it does, and spec [b] from initial to target size. */
class SizeTransform(@JvmField val a: Boolean, @JvmField val b: (Any?, Any?) -> Any?)
