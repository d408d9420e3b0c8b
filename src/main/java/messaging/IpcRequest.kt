package messaging

import android.os.Bundle

/**
 * One request to the messaging service: its id, message code, data and flags.
 */
class IpcRequest(@JvmField val id: Int, @JvmField val what: Int, @JvmField val data: Bundle, flags: Int)
