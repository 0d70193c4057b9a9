/*
 * State of the step where the new password is typed and repeated.
 */
package app.resetpassword

data class ResetPasswordPasswordUiState(
    val loading: Boolean = false,
    val password: String? = null,
    val passwordRepeat: String? = null,
    val oneShotEvents: List<CredentialOneShotEvents> = emptyList()
)
