package app.config

/**
 * Whose content a list or search is about: a city, a page, or a user (the signed-in one, looked up
 * when needed, or one whose id is known).
 */
sealed class MediaSource {

    data class City(val cityId: String) : MediaSource()

    data class Page(val pageId: String) : MediaSource()

    sealed class User : MediaSource(), Unknown {

        data object Lookup : User()

        data class Known(val userId: String) : User()
    }

    /**
     * A source that is neither a city nor a page (a user), which the connections screen can't
     * connect with.
     */
    sealed interface Unknown

    /**
     * What a paged request is made for.
     */
    sealed interface Scope {
        val pageId: String
    }

    /**
     * The articles of one page.
     */
    data class Article(override val pageId: String) : Scope

    companion object {
        /** The place whose connections a screen lists: its entity is a city. */
        fun Entity(entityId: String): MediaSource = City(entityId)
    }
}

/** The city's or page's id, under the name the connections screen reads. */
val MediaSource.City.id: String get() = cityId

val MediaSource.Page.id: String get() = pageId
