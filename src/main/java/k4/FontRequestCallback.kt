package k4

import android.graphics.Typeface

/** Told the outcome of a font request. */
interface FontRequestCallback {
    fun onTypefaceRetrieved(typeface: Typeface?)

    fun onTypefaceRequestFailed(reason: Int)
}
