package work

/** Identifies one start of a piece of work; [stopReason] stays -1 until the work is stopped. */
class StartToken(@JvmField val workSpecId: String) {
    /**
     * Volatile, so a stop reason set on one thread is seen on others.
     */
    @Volatile @JvmField var stopReason: Int = -1
}
