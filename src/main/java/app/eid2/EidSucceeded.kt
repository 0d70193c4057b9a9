/*
 * An eID flow effect that carries only the credentials, with no user.
 */
package app.eid2

import app.eid.auth.EidCredentials

data class EidSucceeded(val eidCredentials: EidCredentials) : EidEffect
