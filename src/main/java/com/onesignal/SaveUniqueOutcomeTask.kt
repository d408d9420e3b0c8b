package com.onesignal

import android.content.Context
import outcomes.OutcomeRequest

/**
 * A job posted for the outcome holder [owner]; kind 8 (the only one posted) adds a unique
 * outcome's notifications to those saved under its name in the SDK's preferences.
 */
class SaveUniqueOutcomeTask(@JvmField val owner: R0_2, @JvmField val kind: Int, @JvmField val request: OutcomeRequest) : Runnable {
    override fun run() {
        val source = request.source
        // Without a source there are no notifications to save, so nothing is written.
        if (kind != 8 || source == null) return
        val prefs = OneSignal.appContext.getSharedPreferences(OneSignalLog.TAG, Context.MODE_PRIVATE)
        val key = "unique_outcome." + request.name
        // Same lock as the outcome cache, so concurrent read-modify-writes of these preferences do
        // not lose updates.
        synchronized(OneSignal::class.java) {
            val ids = HashSet(prefs.getStringSet(key, emptySet())!!)
            source.direct?.let { ids.addAll(it) }
            source.indirect?.let { ids.addAll(it) }
            prefs.edit().putStringSet(key, ids).apply()
        }
    }
}
