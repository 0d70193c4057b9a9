/*
 * Bundles a login method with the identifier and password entered for it.
 */
package app.user.model2

data class LoginCredentials(
	val method: LoginMethod,
	val emailOrPhone: String,
	val password: String,
)
