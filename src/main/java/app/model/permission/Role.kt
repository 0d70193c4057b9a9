/*
 * Maps the lowercase labels admin and editor to roles.
 */
package app.model.permission

enum class Role(private val string: String) {
    ADMIN("admin"),
    EDITOR("editor");

    companion object {
        private val map: Map<String, Role> = values().associateBy(Role::string)

        /**
         * Any other label, including a different case, returns null.
         */
        fun fromLabel(type: String): Role? {
            return map[type]
        }
    }
}
