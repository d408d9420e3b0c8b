package G0

/**
 * Semantics keys of text selection.
 */
object SelectionSemanticsKeys {
    /** Where a selection handle is and whether it shows. */
    @JvmField
    val handleInfo = "SelectionHandleInfo"
}
