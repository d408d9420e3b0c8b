package app.events.tasks

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Handler
import android.os.Looper

/**
 * The engine's upload job: the upload request is handled on the main looper, then the job finishes.
 */
class AppMeasurementJobService : JobService(), JobCallbacks {
    private val logger = Logger("Measurement").apply { initialize() }

    override fun onStartJob(params: JobParameters?): Boolean {
        Handler(Looper.getMainLooper()).post(TaskRunnable(params, JobServiceHelper(this), logger, 8))
        // True tells the system the job keeps running after this returns; finishJob ends it.
        return true
    }

    /**
     * False means a stopped job is not rescheduled.
     */
    override fun onStopJob(params: JobParameters?): Boolean = false

    override fun finishJob(params: JobParameters?) {
        // False: the job has finished and is not to be rescheduled.
        jobFinished(params, false)
    }
}
