package G0

/** The state of a pointer interop filter: [state] is 2 when the view took the gesture, 3 when not, 0 before. */
class InteropFilterState {
    /**
     * Starts at 0, before any decision about the gesture.
     */
    @JvmField
    var state = 0
}
