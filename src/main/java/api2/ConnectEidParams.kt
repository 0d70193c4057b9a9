package api2

/** The code of a finished eID flow, to connect its eID with the signed-in user. */
data class ConnectEidParams(val code: String)
