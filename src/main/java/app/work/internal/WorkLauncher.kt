/*
 * Helpers around WorkLauncher: startWork launches work by the spec's workSpecId, and the other two
 * return the default launcher or one created for the expedited flag.
 */
package app.work.internal

import app.work.model.WorkSpec
import app.work.model.workSpecId

fun WorkLauncher.startWork(spec: WorkSpec): WorkIdHolder {
    return launch(spec.workSpecId)
}

fun getDefaultLauncher(): WorkLauncher = WorkLauncher.defaultLauncher

fun createLauncher(expedited: Boolean): WorkLauncher =
    WorkLauncher.createLauncher(expedited)
