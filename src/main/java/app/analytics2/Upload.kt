/*
 * Bundles an AppInfo with a list of logs of any element type.
 */
package app.analytics2

import app.insights.AppInfo

data class Upload(
    val appInfo: AppInfo,
    val logs: List<*>
)
