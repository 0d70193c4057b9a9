/*
 * Maps server reaction strings to reaction types; fromValue gives null for any unknown string.
 */
package app.media

enum class ReactionType(val apiValue: String) {
    LIKE("like");

    companion object {
        private val map = values().associateBy(ReactionType::apiValue)
        fun fromValue(type: String) = map[type]
    }
}
