/*
 * Maps user roles to their lowercase strings and back. A lookup is case-sensitive, so "Admin"
 * gives null.
 */
package app.user.model2

enum class UserRole(private val string: String) {
    ADMIN("admin"),
    EDITOR("editor");


    companion object {
        private val map = UserRole.values().associateBy(UserRole::string)
        fun fromValue(type: String) = map[type]
    }

    val value: String
        get() = string
}
