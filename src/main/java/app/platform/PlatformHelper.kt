package app.platform

/** The value that [PlatformAdapter.get] supplies, tagged with its kind. */
class PlatformHelper(@JvmField val kind: Int)
