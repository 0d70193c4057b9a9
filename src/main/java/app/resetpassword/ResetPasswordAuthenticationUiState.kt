/*
 * State of the reset password step that collects an email or phone, defaulting to email.
 */
package app.resetpassword

import app.user.model2.LoginMethod

data class ResetPasswordAuthenticationUiState(
    val email: String? = null,
    val loading: Boolean = false,
    val authenticationMethod: LoginMethod = LoginMethod.EMAIL,
    val phone: String? = null,
    val oneShotEvents: List<CredentialOneShotEvents> = emptyList()
)
