package app.eid2

import app.eid.auth.EidCredentials

/**
 * Outcome that holds eID credentials with no EidUser.
 */
data class Succeeded(val eidCredentials: EidCredentials) : EidOutcome
