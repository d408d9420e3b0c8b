package M0

/** Reports of a scroll to [a]: the amount used [Deltas.j] and left over [Deltas.k] by the last delta. */
class ScrollReport {
    class Deltas {
        /**
         * Both start at zero, before any delta is reported.
         */
        @JvmField
        val j: Any = O0.MutableFloatState(0.0f)

        @JvmField
        val k: Any = O0.MutableFloatState(0.0f)
    }

    @JvmField
    val a = Deltas()
}
