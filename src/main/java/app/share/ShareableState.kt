package app.share

/**
 * What a new post shares, as the post editor loads it: the ids of the shared album, article, city,
 * contact, event, page or post.
 */
sealed class ShareableState {

    data class Album(val ownerId: String, val albumId: String) : ShareableState()

    data class Article(val id: String) : ShareableState()

    data class City(val id: String) : ShareableState()

    data class Contact(val pageId: String, val contactId: String) : ShareableState()

    data class Event(val id: String) : ShareableState()

    /** A file that lives outside the app's pages. */
    data object External : ShareableState()

    /** A shareable that no post resource stands for, such as a folder. */
    data object Other : ShareableState()

    data class Page(val id: String) : ShareableState()

    data class Post(val id: String) : ShareableState()
}
