package c3

/** Builds a new data source each time [g] is called. */
interface g_2 {
    fun g(): h_2
}
