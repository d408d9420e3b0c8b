package recorder

/** A recording session that resets its state on its [errorCode]. */
class RecorderSession(@JvmField val errorCode: Any?) {
    @JvmField
    var state: Any? = null

    /**
     * Only state is cleared; errorCode stays after a reset.
     */
    fun resetState() {
        state = null
    }
}
