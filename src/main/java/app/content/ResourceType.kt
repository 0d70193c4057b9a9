/*
 * Lists the resource kinds with the exact strings that identify them.
 */
package app.content

enum class ResourceType(val string: String) {
    ALBUM("album"),
    ARTICLE("article"),
    CITY("city"),
    CONTACT("contact"),
    CONTACT_FOLDER("contactFolder"),
    DELETED("deleted"),
    EVENT("event"),
    FILE("file"),
    FILE_FOLDER("fileFolder"),
    OFFICIAL_NOTICE("officialNotice"),
    PAGE("page"),
    PHOTO("photo"),
    POST("post"),
    UNPUBLISHED("unpublished");

    /** The wire string, under the names the list taps hand on. */
    val id: String get() = string
    val key: String get() = string

    companion object {

        /**
         * Exact, case-sensitive lookup: "fileFolder" gives FILE_FOLDER, while "filefolder" or any
         * unlisted string gives null.
         */
        fun fromString(type: String) = map[type]

        /**
         * Built once from all entries, keyed by their string.
         */
        private val map = ResourceType.values().associateBy(ResourceType::string)
    }
}
