package G0

/**
 * A selection handle's semantics: which handle, its packed position, its anchor and whether it
 * shows.
 */
data class SelectionHandleInfo(val handle: C0.SelectionHandle, val position: Long, val anchor: Int, val visible: Boolean)
