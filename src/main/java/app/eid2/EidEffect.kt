package app.eid2

/**
 * Sealed eID effect: EidSucceeded holds only credentials, and EidResult adds the user.
 */
sealed interface EidEffect : ViewEvent {
    object BackStackFragment : EidEffect

    sealed interface Navigation : EidEffect {
        object ResultFragment : Navigation

        object LoginRedirect : Navigation
    }
}
