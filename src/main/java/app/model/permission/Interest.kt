package app.model.permission

/** The id of an interest that a user picked; it travels to the server as it is. */
typealias Interest = String
