package s0

/** The axis a gesture scrolls along. */
enum class X_2 {
    Vertical,
    Horizontal,
}
