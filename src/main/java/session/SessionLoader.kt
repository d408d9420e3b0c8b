/*
 * Stores a saved session's JSON and its session_id on a controller, or does nothing without one.
 */
package session

import android.content.Context
import controller.ControllerInstance
import org.json.JSONObject

/**
 * Restores a saved session into its controller.
 */
object SessionLoader {
    @JvmStatic
    fun load(session: JSONObject, controller: ControllerInstance?, context: Context?) {
        if (controller == null) {
            return
        }
        controller.session = session
        // A missing session_id gives null.
        controller.sessionId = session.optString("session_id", null)
    }
}
