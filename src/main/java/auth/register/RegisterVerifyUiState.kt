/*
 * Screen state for the verification step: a loading flag and pending one-shot events.
 */
package auth.register

import app.jobs.DefaultViewModel

data class RegisterVerifyUiState(
    val loading: Boolean = false,
    val oneShotEvents: List<DefaultViewModel> = emptyList()
)
