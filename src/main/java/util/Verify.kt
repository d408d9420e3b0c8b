package util

/** Checks that throw an IllegalStateException without a message. */
object Verify {
    @JvmStatic
    fun checkState(condition: Boolean) {
        // Throws with no message, so the stack trace alone points at the failure.
        if(!condition) throw IllegalStateException()
    }
}
