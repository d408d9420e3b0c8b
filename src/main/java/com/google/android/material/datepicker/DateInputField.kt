package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

/** A date field [s] parsed with [X]; its error goes to [t0]'s description, then [r0] is told. */
class DateInputField(@JvmField val s: TextInputLayout, @JvmField val X: DateFormat, @JvmField val r0: Callback) {
    @JvmField
    val s0 = s
    @JvmField
    val t0 = Description()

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
