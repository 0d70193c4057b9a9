/*
 * Models the contact screen as one of three states: a loading flag, an error, or a folder tree
 * with its visible entries.
 */
package app.contact.state

import app.contacts.ContactFolder

sealed interface ContactViewState {
    data class Loading(val loading: Boolean) : ContactViewState {
        fun isLoading() = loading
    }
    data object ShowError : ContactViewState
    data class ShowFolder(
        val contactTree: ContactFolder,
        val visibleFolders: List<VisibleFolder>,
    ) : ContactViewState
}
