package app.user.model2

/**
 * The verification id that a password reset request returns.
 */
data class ValueModel(val value: String)
