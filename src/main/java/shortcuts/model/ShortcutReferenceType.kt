package shortcuts.model

/**
 * The kind of content a shortcut pointed to, as the server names it (for deleted or unpublished targets).
 */
enum class ShortcutReferenceType(val string: String) {
    ARTICLE("article"),
    CITY("city"),
    EVENT("event"),
    POST("post"),
    ALBUM("album"),
    CONTACT("contact"),
    CONTACT_FOLDER("contactFolder"),
    FILE_FOLDER("fileFolder"),
    FILE("file"),
    PAGE("page"),
    URL("url");

    companion object {
        /** Null for a name no type has; the match ignores case. */
        fun fromTypeName(name: String): ShortcutReferenceType? = entries.find { it.string.equals(name, ignoreCase = true) }
    }
}
