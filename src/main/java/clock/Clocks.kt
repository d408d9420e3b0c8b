package clock

import android.os.SystemClock

/**
 * Micros come from a millisecond clock, so values are always multiples of 1000.
 */
object Clocks {
    /** Time since boot, not counting deep sleep, in microseconds. */
    @JvmStatic
    fun uptimeMicros(): Long = SystemClock.uptimeMillis() * 1000L
}
