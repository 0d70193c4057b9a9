package app.eid2

/**
 * Sealed eID effect: EidSucceeded holds only credentials, and EidResult adds the user.
 */
sealed interface EidEffect
