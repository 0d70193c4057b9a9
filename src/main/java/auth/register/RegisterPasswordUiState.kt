/*
 * Screen state for the two password entries, a loading flag and pending one-shot events.
 */
package auth.register

import app.jobs.DefaultViewModel

data class RegisterPasswordUiState(
    val loading: Boolean = false,
    val password: String? = null,
    val passwordRepeat: String? = null,
    val oneShotEvents: List<DefaultViewModel> = emptyList()
)
