package gmscommon

import com.google.android.gms.common.api.c_2
import tasks.TaskCompletion

/**
 * A call made on a connected client; it completes [completion] when done.
 */
interface RemoteCall {
    fun accept(client: c_2, completion: TaskCompletion)
}
