package app.user.model2

/**
 * A new password with the verification id and code that allow setting it.
 */
data class ItemModel(
    val password: String,
    val verificationId: String,
    val verificationCode: String,
)
