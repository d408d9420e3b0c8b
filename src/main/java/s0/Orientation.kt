package s0

/** The axis a gesture scrolls along. */
enum class Orientation {
    /**
     * ScrollingLogic scrolls along y for anything other than Horizontal.
     */
    Vertical,
    Horizontal,
}
