package auth.register

/**
 * Carries only a loading flag and queued events, no form fields.
 */
data class RegisterVerifyUiState(
    val loading: Boolean = false,
    val oneShotEvents: List<Any> = emptyList()
)
