package v2

import android.graphics.Typeface

/** The result of a font load: the typeface [a], and the code [b], 0 on success. */
class d_2(@JvmField val a: Typeface?, @JvmField val b: Int) {
    /** A failed load with error [b]. */
    constructor(b: Int) : this(null, b)
}
