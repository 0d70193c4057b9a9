package share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the share dialog shares, handed between screens as a parcel: the id of the shared item and,
 * for items that belong to a page, the page (or client) id.
 */
sealed class Shareable : Parcelable {

    @Parcelize
    data class Album(val albumId: String, val pageId: String) : Shareable()

    @Parcelize
    data class Article(val articleId: String) : Shareable()

    @Parcelize
    data class City(val cityId: String) : Shareable()

    @Parcelize
    data class Contact(val contactId: String, val clientId: String) : Shareable()

    @Parcelize
    data class Event(val eventId: String) : Shareable()

    @Parcelize
    data class File2(val fileId: String, val pageId: String) : Shareable()

    @Parcelize
    data class Folder(val folderId: String, val clientId: String) : Shareable()

    @Parcelize
    data class Page(val pageId: String) : Shareable()

    @Parcelize
    data class Post(val postId: String) : Shareable()
}
