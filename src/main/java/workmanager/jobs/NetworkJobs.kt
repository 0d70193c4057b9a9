/*
 * Sets a job's required network from a nullable NetworkRequest.
 */
package workmanager.jobs

import android.app.job.JobInfo
import android.net.NetworkRequest

fun applyRequiredNetwork(builder: JobInfo.Builder, request: NetworkRequest?) {
    builder.setRequiredNetwork(request)
}
