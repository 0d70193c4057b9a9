package app.user.model2

/**
 * The verification id that a registration returns for the new, not yet verified user.
 */
data class LabelModel(val value: String)
