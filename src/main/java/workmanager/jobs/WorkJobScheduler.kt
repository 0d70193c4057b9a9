/*
 * Returns a JobScheduler scoped to a fixed WorkManager job namespace.
 */
package workmanager.jobs

import android.app.job.JobScheduler

internal object WorkJobScheduler {
    fun forWorkManagerNamespace(jobScheduler: JobScheduler): JobScheduler = jobScheduler.forNamespace("androidx.work.systemjobscheduler")
}
