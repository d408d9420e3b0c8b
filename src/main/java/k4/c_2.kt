package k4

import android.graphics.Typeface

/** Told the outcome of a font request. */
interface c_2 {
    fun onTypefaceRetrieved(typeface: Typeface?)

    fun onTypefaceRequestFailed(reason: Int)
}
