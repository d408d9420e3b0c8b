package core

/** The exposure compensation index in force. */
class ExposureStateImpl {
    /**
     * Volatile so an index set on one thread is read by others.
     */
    @Volatile
    var exposureIndex = 0
        private set

    fun setIndex(index: Int) {
        exposureIndex = index
    }
}
