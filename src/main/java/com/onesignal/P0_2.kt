package com.onesignal

import outcomes.OutcomeRequest

/** A sent outcome as the app sees it: its name, the session that led to it and those notifications. */
class P0_2(@JvmField val name: String, @JvmField val session: String, @JvmField val notificationIds: List<String>) {
    companion object {
        /** Direct notifications win over indirect ones; with neither the outcome is unattributed. */
        @JvmStatic
        fun a(request: OutcomeRequest): P0_2 {
            val source = request.source
            return when {
                source?.direct != null -> P0_2(request.name, "direct", source.direct)
                source?.indirect != null -> P0_2(request.name, "indirect", source.indirect)
                else -> P0_2(request.name, "unattributed", emptyList())
            }
        }
    }
}
