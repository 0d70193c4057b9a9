/*
 * Effects the invitation view model emits once each: close the dialog, entity loaded, invitation
 * expired, or one of two failure kinds.
 */
package app.relations4

import app.model.permission.Entity

sealed interface InvitationEffect {

    data object CloseDialog : InvitationEffect

    data class EntityForPermissionLoaded(val entity: Entity) : InvitationEffect

    data object InvitationExpired : InvitationEffect

    sealed interface Failure : InvitationEffect {
        data object MissingRequirements : Failure
        data object Generic : Failure
    }
}
