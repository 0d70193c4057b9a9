/*
 * An EidEvent signalling a connection and carrying the connected EidUser.
 */
package app.eid2

import app.eid.auth.EidUser

data class Connected(val eidUser: EidUser) : EidEvent
