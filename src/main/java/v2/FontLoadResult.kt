package v2

import android.graphics.Typeface

/** The result of a font load: the typeface [a], and the code [b], 0 on success. */
class FontLoadResult(@JvmField val a: Typeface?, @JvmField val b: Int) {
    /** A failed load with error [b]. */
    constructor(b: Int) : this(null, b)
}
