package app.eid2

import app.eid.auth.EidCredentials
import app.eid.auth.EidUser

/**
 * Outcome that pairs the eID credentials with their EidUser.
 */
data class EID(
    val eidCredentials: EidCredentials,
    val eidUser: EidUser
) : EidOutcome
