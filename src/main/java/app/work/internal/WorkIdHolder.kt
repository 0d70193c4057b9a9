/*
 * Carries one WorkSpecId; startWork returns it as the result of a launch.
 */
package app.work.internal

import app.work.model.WorkSpecId

class WorkIdHolder(val id: WorkSpecId)
