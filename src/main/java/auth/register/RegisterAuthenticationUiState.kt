/*
 * Screen state for entering an email or phone, the chosen login method, a loading flag and pending
 * one-shot events.
 */
package auth.register

import app.jobs.DefaultViewModel
import app.user.model2.LoginMethod

data class RegisterAuthenticationUiState(
    val email: String? = null,
    val loading: Boolean = false,
    val authenticationMethod: LoginMethod = LoginMethod.EMAIL,
    val phone: String? = null,
    val oneShotEvents: List<DefaultViewModel> = emptyList()
)
