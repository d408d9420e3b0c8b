/*
 * Flattens an AtomicIntegerArray into a list and a Calendar into a map of named fields, for JSON
 * output.
 */
package io.sentry.util

import java.util.Calendar
import java.util.concurrent.atomic.AtomicIntegerArray

/**
 * Converts values with no JSON form of their own into lists and maps.
 */
object JsonSerializationUtils {
    /**
     * Each slot is read separately, in index order.
     */
    @JvmStatic
    fun atomicIntegerArrayToList(array: AtomicIntegerArray): List<Int> = List(array.length()) { array.get(it) }

    /**
     * Keys keep insertion order, and month stays Calendar's zero-based value, so March gives 2.
     */
    @JvmStatic
    fun calendarToMap(calendar: Calendar): Map<String, Int> = linkedMapOf(
        "year" to calendar.get(Calendar.YEAR),
        "month" to calendar.get(Calendar.MONTH),
        "dayOfMonth" to calendar.get(Calendar.DAY_OF_MONTH),
        "hourOfDay" to calendar.get(Calendar.HOUR_OF_DAY),
        "minute" to calendar.get(Calendar.MINUTE),
        "second" to calendar.get(Calendar.SECOND),
    )
}
