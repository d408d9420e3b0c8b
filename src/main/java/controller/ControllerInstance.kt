package controller

import org.json.JSONObject

/**
 * The controller whose session is restored from a saved file.
 */
class ControllerInstance {
    /**
     * Both fields start null.
     */
    @JvmField
    var session: JSONObject? = null

    @JvmField
    var sessionId: String? = null
}
