package apiclient

import android.content.Context
import com.google.android.gms.common.api.ApiClient
import com.google.android.gms.common.api.Api
import java.util.concurrent.locks.ReentrantLock

/**
 * The shared parts of an API client: its lock and state-change condition, the current [state],
 * the clients per API and the settings a new connecting state is built from.
 */
class ClientRuntime(
    @JvmField val context: Context,
    @JvmField val apiClient: ConnectionTracker,
    @JvmField val clients: Map<Api, ApiClient>,
    @JvmField val optionalApis: Map<Api, Boolean>,
    @JvmField val clientSettings: Any?,
    @JvmField val availability: Any?,
    @JvmField val clientBuilder: Any?,
) {
    @JvmField
    val lock = ReentrantLock()

    /**
     * Made from lock, so waiting on it requires holding lock. It is signalled when the state
     * changes.
     */
    @JvmField
    val stateCondition = lock.newCondition()

    /**
     * Reading this before the first state is set throws UninitializedPropertyAccessException.
     */
    lateinit var state: ApiClientState
}
