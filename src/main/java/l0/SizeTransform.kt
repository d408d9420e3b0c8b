package l0

/** How animated content changes size: clip [clip] while it does, and spec [sizeAnimationSpec] from initial to target size. */
class SizeTransform(@JvmField val clip: Boolean, @JvmField val sizeAnimationSpec: (Any?, Any?) -> Any?)
