/*
 * Describes a search to be saved as recent: its query text, plus an optional kind and an optional
 * id.
 */
package app.feed3

data class SaveRecentSearch(
    val query: String,
    val type: SaveSearchType?,
    val id: String?
) {
    /**
     * Each kind holds a lowercase string, which getString returns.
     */
    enum class SaveSearchType(private val string: String) {
        GENERAL("general"),
        CITY("city"),
        PAGE("page");

        fun getString(): String = string

        companion object {
            private val map: Map<String, SaveSearchType> =
                values().associateBy(SaveSearchType::string)
        }
    }
}
