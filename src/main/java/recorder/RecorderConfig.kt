package recorder

/** Settings of a recording. */
class RecorderConfig {
    /**
     * In microseconds; 0 until a caller sets it.
     */
    @JvmField
    var timestampUs = 0L
}
