package camera

/** Tells that the output surface of [holder] is closed. */
class PreviewEvent(@JvmField val holder: Any?)
