package gmscommon

import com.google.android.gms.common.api.ApiClient
import tasks.TaskCompletion

/**
 * A call made on a connected client; it completes [completion] when done.
 */
interface RemoteCall {
    /**
     * Runs against a connected client; completion carries the outcome back.
     */
    fun accept(client: ApiClient, completion: TaskCompletion)
}
