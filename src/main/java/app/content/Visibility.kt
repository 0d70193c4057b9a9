/*
 * Maps the strings public and private to Visibility values, and unknown strings to null.
 */
package app.content

enum class Visibility(val string: String) {
    PUBLIC("public"),
    PRIVATE("private");
    companion object {
        fun fromString(string: String) = map[string]
        private val map = values().associateBy(Visibility::string)
    }
}
