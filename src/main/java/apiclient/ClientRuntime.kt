package apiclient

import android.content.Context
import com.google.android.gms.common.api.c_2
import com.google.android.gms.common.api.e_2
import java.util.concurrent.locks.ReentrantLock

/**
 * The shared parts of an API client: its lock and state-change condition, the current [state],
 * the clients per API and the settings a new connecting state is built from.
 */
class ClientRuntime(
    @JvmField val context: Context,
    @JvmField val apiClient: ConnectionTracker,
    @JvmField val clients: Map<e_2, c_2>,
    @JvmField val optionalApis: Map<e_2, Boolean>,
    @JvmField val clientSettings: Any?,
    @JvmField val availability: Any?,
    @JvmField val clientBuilder: Any?,
) {
    @JvmField
    val lock = ReentrantLock()

    @JvmField
    val stateCondition = lock.newCondition()

    lateinit var state: ApiClientState
}
