package result

import android.content.Intent

/** Turns a raw activity result into the value a callback receives. */
fun interface ResultContract {
    /**
     * Must accept null data.
     */
    fun parseResult(resultCode: Int, data: Intent?): Any?
}
