/*
 * Holds one contact's screen state: the contact, a loading flag and permissions, each null or
 * false by default.
 */
package app.contact.state

import app.contacts.Contact
import app.jobs.UiState
import app.model.permission.CombinedUserPermissions

data class ContactDetailUiState(
    val contact: Contact? = null,
    val loading: Boolean = false,
    val userPermissions: CombinedUserPermissions? = null,
) : UiState
