/*
 * Lists every job still pending on the given JobScheduler.
 */
package workmanager.jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler

internal object PendingJobsReader {
    fun getPendingJobs(jobScheduler: JobScheduler): List<JobInfo> = jobScheduler.allPendingJobs
}
