package result

import android.content.Intent
import android.os.Bundle

/**
 * Maps request codes to keys and keys to callbacks; a result for a key without a callback is
 * kept, raw in [pendingResults] or parsed in [parsedPendingResults], until one registers.
 */
open class ResultRegistry {
    @JvmField
    val requestCodeToKey = HashMap<Int, String>()

    @JvmField
    val keyToCallback = HashMap<String, CallbackEntry>()

    @JvmField
    val pendingResults = Bundle()

    @JvmField
    val parsedPendingResults = HashMap<String, Any?>()

    /** Keys launched and waiting for their result. */
    @JvmField
    val launchedKeys = ArrayList<String>()

    /**
     * Delivers a raw result: parsed to the key's callback while the key is launched, else kept
     * in [pendingResults] (result code and data). False when the request code has no key.
     */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // An unmapped request code returns false and stores nothing.
        val key = requestCodeToKey[requestCode] ?: return false
        val entry = keyToCallback[key]
        // remove both tests and clears the launched mark, so only the first result of a launch
        // reaches the callback. Later results are kept pending.
        if(entry != null && launchedKeys.remove(key)) {
            entry.callback.onResult(entry.contract.parseResult(resultCode, data))
        } else {
            // Drops an older parsed result, so the raw one stored next is the key's only pending
            // result.
            parsedPendingResults.remove(key)
            // putBundle replaces any earlier pending result for the same key.
            pendingResults.putBundle(key, Bundle().apply {
                putInt(RESULT_CODE, resultCode)
                putParcelable(RESULT_DATA, data)
            })
        }
        return true
    }

    companion object {
        /**
         * Keys inside a pending result's Bundle; reads must use the same names.
         */
        const val RESULT_CODE = "resultCode"
        const val RESULT_DATA = "data"
    }
}
