/*
 * Maps the strings "city" and "page" to targets; fromType returns null otherwise.
 */
package app.shortcuts2

enum class ShortcutTarget(val value: String) {
    CITY("city"),
    PAGE("page");

    companion object {

        private val map = ShortcutTarget.values().associateBy(ShortcutTarget::value)

        fun fromType(type: String) = map[type]

    }
}
