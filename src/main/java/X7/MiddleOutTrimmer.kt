package X7

/**
 * Middle-out trimmer: a trace longer than [maxFrames] keeps its first and last frames and loses
 * the middle, where repeated frames of a deep recursion usually are.
 */
class MiddleOutTrimmer @JvmOverloads constructor(private val maxFrames: Int = 1024) : Y7.StackTraceTrimmer {
    override fun e(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maxFrames) {
            return elements
        }
        // E.g. maxFrames 1024 keeps the first 512 and the last 512 frames; an odd limit gives the
        // tail one more.
        val head = maxFrames / 2
        val tail = maxFrames - head
        val trimmed = elements.copyOf(maxFrames)
        System.arraycopy(elements, elements.size - tail, trimmed, head, tail)
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }
}
