package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

/** A date field [s] parsed with [dateFormat]; its error goes to [description]'s description, then [callback] is told. */
class DateInputField(@JvmField val s: TextInputLayout, @JvmField val dateFormat: DateFormat, @JvmField val callback: Callback) {
    /**
     * s0 is the same layout object as s, not a copy.
     */
    @JvmField
    val s0 = s
    /**
     * One description per field, created with it and changed in place.
     */
    @JvmField
    val description = Description()

    /** The field's description for accessibility. */
    class Description {
        @JvmField
        var s: CharSequence? = null
    }

    /** Told when the field's error changed. */
    fun interface Callback {
        fun a()
    }
}
