/*
 * Dialog state: the loaded invitation entity, if any, plus the tosAndPpChecked flag.
 */
package app.relations4

import app.jobs.UiState
import app.model.permission.Entity

data class MemberInvitationUiState(
    val pendingPermission: Entity? = null,
    val tosAndPpChecked: Boolean = false
) : UiState
