// Stand-in for Google datatransport's JobInfoSchedulerService (not served by Maven Central), the job service for scheduled uploads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

/** Keeps each started job open until its upload ends it with jobFinished. */
open class JobInfoSchedulerService : JobService() {
    /**
     * Starts no upload here, unlike the library, so the job stays open.
     */
    override fun onStartJob(params: JobParameters): Boolean = true

    /** A job stopped before it finished is to be rescheduled. */
    override fun onStopJob(params: JobParameters): Boolean = true
}
