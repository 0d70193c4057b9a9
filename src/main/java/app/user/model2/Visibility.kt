/*
 * Maps visibility to its lowercase string and back. fromValue returns null for any unmatched text,
 * including text in a different case.
 */
package app.user.model2

enum class Visibility(private val string: String) {
    PUBLIC("public"),
    PRIVATE("private");


    companion object {
        private val map = Visibility.values().associateBy(Visibility::string)
        fun fromValue(type: String) = map[type]
    }

    fun getValue(): String {
        return string
    }
}
