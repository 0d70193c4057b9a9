/*
 * State of the code verification step: a loading flag and pending one-shot events.
 */
package app.resetpassword

data class ResetPasswordVerifyUiState(
    val loading: Boolean = false,
    val oneShotEvents: List<CredentialOneShotEvents> = emptyList()
)
