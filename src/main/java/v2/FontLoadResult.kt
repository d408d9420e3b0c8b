package v2

import android.graphics.Typeface

/** The result of a font load: the typeface [typeface], and the code [resultCode], 0 on success. */
class FontLoadResult(@JvmField val typeface: Typeface?, @JvmField val resultCode: Int) {
    /** A failed load with error [resultCode]. */
    constructor(b: Int) : this(null, b)
}
