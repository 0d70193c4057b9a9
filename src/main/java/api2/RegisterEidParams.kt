package api2

/** The code of a finished eID flow, to register a new user with it. */
data class RegisterEidParams(val code: String)
