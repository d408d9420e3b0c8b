package priorities

/** A transport event's priority, lowest first. */
enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
