/*
 * Holds a User together with the list of Organization entries returned with it.
 */
package app.user.model2

import app.model.permission.User

data class AuthResponse(
	val organizations: List<Organization>,
	val user: User,
)
