package io.sentry.android.replay.util

/**
 * The text layout a session replay masks: line geometry and the dominant text colour.
 */
interface ReplayTextLayout {
    fun q(): Int
    fun h(line: Int): Int
    fun i(line: Int, text: Int): Float
    fun l(line: Int): Int
    fun n(line: Int): Int
    fun w(line: Int): Int
    fun y(line: Int): Int
    fun t(): Int?
}
