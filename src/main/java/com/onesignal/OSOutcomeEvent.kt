package com.onesignal

import outcomes.OutcomeRequest

/** A sent outcome as the app sees it: its name, the session that led to it and those notifications. */
class OSOutcomeEvent(@JvmField val name: String, @JvmField val session: String, @JvmField val notificationIds: List<String>) {
    companion object {
        /** Direct notifications win over indirect ones; with neither the outcome is unattributed. */
        @JvmStatic
        fun a(request: OutcomeRequest): OSOutcomeEvent {
            // The session string is one of "direct", "indirect" or "unattributed".
            val source = request.source
            return when {
                // An empty direct list still counts as direct; only null falls through.
                source?.direct != null -> OSOutcomeEvent(request.name, "direct", source.direct)
                source?.indirect != null -> OSOutcomeEvent(request.name, "indirect", source.indirect)
                else -> OSOutcomeEvent(request.name, "unattributed", emptyList())
            }
        }
    }
}
