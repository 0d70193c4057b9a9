package app.eid2

/**
 * Sealed eID outcome: Succeeded holds only credentials, and EID adds the user.
 */
sealed interface EidOutcome
