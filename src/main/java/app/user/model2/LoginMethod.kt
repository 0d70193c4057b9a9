/*
 * Lists the login methods, each tied to a string that fromValue maps back to the constant.
 */
package app.user.model2

enum class LoginMethod(val string: String) {

	EMAIL("email"),
	PHONE("phoneNumber"), ;

	companion object {

		private val map: Map<String, LoginMethod> = LoginMethod.values().associateBy(LoginMethod::string)

		/**
		 * Matches the string field, such as "phoneNumber", and not the constant name PHONE; any
		 * unknown string gives null.
		 */
		fun fromValue(type: String): LoginMethod? = map[type]
	}
}
