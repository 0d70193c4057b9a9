package app.eid2

import app.eid.auth.EidAuthenticationError
import app.eid.auth.EidCredentials
import app.eid.auth.EidUser

/** Actions of the eID login flow that carry data; the plain ones are objects in UserAction. */
data class ForwardAction(val payload: Any) : UserAction

data class UpdateTempDataAction(val eidCredentials: EidUser, val isNew: Boolean = false) : UserAction

data class EidLoginAction(val eidCredentials: EidCredentials) : UserAction

/** The embedded eID flow ended with an error instead of a code. */
data class EidAuthFailed(val error: EidAuthenticationError) : UserAction
