/*
 * An eID flow effect that carries the credentials together with the eID user.
 */
package app.eid2

import app.eid.auth.EidCredentials
import app.eid.auth.EidUser

data class EidResult(
    val eidCredentials: EidCredentials,
    val eidUser: EidUser
) : EidEffect
