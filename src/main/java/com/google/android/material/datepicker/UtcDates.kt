/*
 * Builds the current UTC date truncated to midnight for the date picker.
 */
package com.google.android.material.datepicker

import java.util.Calendar
import java.util.TimeZone

/** Date picker time helpers. */
object UtcDates {
    /** Today at midnight, UTC. */
    @JvmStatic
    fun getTodayCalendar(): Calendar {
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // This set overload leaves milliseconds, so the next line zeroes them.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        today.set(Calendar.MILLISECOND, 0)
        return today
    }
}
