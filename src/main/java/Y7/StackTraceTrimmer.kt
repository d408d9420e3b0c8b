package Y7

/** A strategy that shortens a stack trace; it returns the trace itself when it has nothing to cut. */
interface StackTraceTrimmer {
    /**
     * The result may be the input array itself, not a copy.
     */
    fun e(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
