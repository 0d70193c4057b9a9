package share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the share dialog shares, handed between screens as a parcel: the id of the shared item and,
 * for items that belong to a page, the page (or client) id. shareableId is the shared item's own
 * id whatever its kind, as the share texts read it.
 */
sealed class Shareable : Parcelable {

    abstract val shareableId: String

    @Parcelize
    data class Album(val albumId: String, val pageId: String) : Shareable() {
        override val shareableId: String get() = albumId
    }

    @Parcelize
    data class Article(val articleId: String) : Shareable() {
        override val shareableId: String get() = articleId
    }

    @Parcelize
    data class City(val cityId: String) : Shareable() {
        override val shareableId: String get() = cityId
    }

    @Parcelize
    data class Contact(val contactId: String, val clientId: String) : Shareable() {
        override val shareableId: String get() = contactId
        val pageId: String get() = clientId
    }

    @Parcelize
    data class Event(val eventId: String) : Shareable() {
        override val shareableId: String get() = eventId
    }

    /** A file carries its download address in pageId (StateMapper puts the url there). */
    @Parcelize
    data class File2(val fileId: String, val pageId: String) : Shareable() {
        override val shareableId: String get() = fileId
        val url: String get() = pageId
    }

    @Parcelize
    data class Folder(val folderId: String, val clientId: String) : Shareable() {
        override val shareableId: String get() = folderId
        val pageId: String get() = clientId
    }

    @Parcelize
    data class Page(val pageId: String) : Shareable() {
        override val shareableId: String get() = pageId
    }

    @Parcelize
    data class Post(val postId: String) : Shareable() {
        override val shareableId: String get() = postId
    }
}
