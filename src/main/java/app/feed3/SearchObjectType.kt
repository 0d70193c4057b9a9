/*
 * Lists the kinds of searchable object, each with its own string value, and turns either a string
 * or a found search result into one of those kinds.
 */
package app.feed3

enum class SearchObjectType(val string: String) {
    ALBUM("album"),
    ARTICLE("article"),
    CITY("city"),
    CONTACT("contact"),
    CONTACT_GROUP("contact-group"),
    EVENT("event"),
    FILE("file"),
    FOLDER("folder"),
    OFFICIAL_NOTICE("official-notice"),
    PAGE("page"),
    POST("post");

    companion object {
        /**
         * Built once from all entries, keyed by string value, so fromValue needs an exact match:
         * "contact-group" gives CONTACT_GROUP, while "Contact-Group" gives null.
         */
        private val map: Map<String, SearchObjectType> = entries.associateBy(SearchObjectType::string)

        fun fromValue(string: String): SearchObjectType? = map[string]

        /** The object type of a found result. */
        fun from(result: SearchResult): SearchObjectType = result.toObjectType()

        /**
         * This when has no else branch, so each SearchResult subtype needs its own case here.
         */
        fun SearchResult.toObjectType(): SearchObjectType = when (this) {
            is SearchResult.Article -> ARTICLE
            is SearchResult.City -> CITY
            is SearchResult.Contact -> CONTACT
            is SearchResult.Event -> EVENT
            is SearchResult.File2 -> FILE
            is SearchResult.FileFolder -> FOLDER
            is SearchResult.Page -> PAGE
        }
    }
}
