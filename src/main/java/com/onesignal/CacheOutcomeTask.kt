package com.onesignal

import android.content.Context
import app.events.tasks.OutcomeEventCache
import org.json.JSONArray
import org.json.JSONObject
import outcomes.OutcomeRequest

/**
 * A job on a failed outcome send; kind 3 (the only one posted) caches the sender's request, as
 * JSON in the SDK's "cached_outcomes" preference, to be sent again on the next cold start.
 */
class CacheOutcomeTask(@JvmField val kind: Int, @JvmField val sender: OutcomeEventCache) : Runnable {
    override fun run() {
        if (kind != 3) return
        // The sender's timestamps field must hold the request; anything else throws
        // ClassCastException.
        val request = sender.timestamps as OutcomeRequest
        val json = JSONObject().put("name", request.name).put("timestamp", System.currentTimeMillis())
            .put("direct", request.source?.direct?.let { JSONArray(it) })
            .put("indirect", request.source?.indirect?.let { JSONArray(it) })
        val prefs = OneSignal.appContext.getSharedPreferences(OneSignalLog.TAG, Context.MODE_PRIVATE)
        // Same lock as SaveUniqueOutcomeTask, so read-modify-writes of these preferences do not
        // interleave.
        synchronized(OneSignal::class.java) {
            // Copied, because the set returned by getStringSet must not be modified.
            val cached = HashSet(prefs.getStringSet("cached_outcomes", emptySet())!!)
            cached.add(json.toString())
            prefs.edit().putStringSet("cached_outcomes", cached).apply()
        }
    }
}
