package app.events.tasks

import android.app.job.JobParameters

/**
 * A job service that can be told its job is done.
 */
interface JobCallbacks {
    /**
     * params is nullable, so implementations must accept null.
     */
    fun finishJob(params: JobParameters?)
}
