package api2

import app.eid.auth.EidCredentials

/** The credentials of a finished eID flow, to connect or sync an eID. */
data class EidPayloadParams(val payload: EidCredentials)
