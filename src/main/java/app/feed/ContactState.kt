/*
 * Models the three states of loading a contact: in progress, loaded with the contact and optional
 * combined permissions, or failed with error data.
 */
package app.feed

import app.config.ErrorData
import app.contacts.Contact
import app.model.permission.CombinedUserPermissions

sealed interface ContactState {
    data class ContactLoading(
        val loading: Boolean,
    ) : ContactState {
        override fun toString(): String = "Loading(loading=$loading)"
    }

    data class ContactLoaded(
        val contact: Contact,
        val userPermissions: CombinedUserPermissions?,
    ) : ContactState {
        /**
         * The printed label InitialDataLoaded differs from the class name, so logs show that label
         * rather than ContactLoaded.
         */
        override fun toString(): String =
            "InitialDataLoaded(contact=$contact, userPermissions=$userPermissions)"
    }

    data class ContactError(val errorData: ErrorData) : ContactState {
        override fun toString(): String = "Error(errorData=$errorData)"
    }
}
