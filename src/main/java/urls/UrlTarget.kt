package urls

/** A web page of the town's site that the app opens for a page: its settings, or the editor of a new article or event. */
sealed interface UrlTarget {
    data class Page(val pageId: String) : UrlTarget
    data class Article(val pageId: String) : UrlTarget
    data class Event(val pageId: String) : UrlTarget
}
