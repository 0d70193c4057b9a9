package app.errors.messages

/**
 * Switch for the eID screens' error messages: when on, a started eID flow goes home on errors
 * instead of offering a retry.
 */
object ErrorMessageFeature {
    val isEnabled: Boolean = true
}
