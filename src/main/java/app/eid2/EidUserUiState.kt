/*
 * Holds the optional eID user plus loading and synchronizing flags as UI state.
 */
package app.eid2

import app.eid.auth.EidUser
import app.jobs.UiState

data class EidUserUiState(
    val eidUser: EidUser? = null,
    val loading: Boolean = false,
    val synchronizing: Boolean = false,
) : UiState
