// Stand-in for Firebase's datatransport JobInfoSchedulerService (no registry here serves it): the
// job that would upload queued events. Nothing is uploaded here (the stand-ins log their events
// instead), so each job ends at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log

class JobInfoSchedulerService : JobService() {

    /** False: no work goes on after this call, so the job is finished. */
    override fun onStartJob(params: JobParameters): Boolean {
        Log.d("DataTransport", "upload job ${params.jobId} started: nothing queued")
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false
}
