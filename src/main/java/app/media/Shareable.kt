/*
 * Describes each kind of shareable content by its id as a parcelable value, plus the page id or
 * URL that some kinds need.
 */
package app.media

import android.os.Parcelable
import feed.model.Builder
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed class Shareable : Parcelable {
    abstract val shareableId: String

    @Parcelize
    data class Album(override val shareableId: String, val pageId: String) : Shareable()

    @Parcelize
    data class Article(override val shareableId: String) : Shareable()

    @Parcelize
    data class City(override val shareableId: String) : Shareable()

    @Parcelize
    data class Contact(override val shareableId: String, val pageId: String) : Shareable()

    @Parcelize
    data class Event(override val shareableId: String) : Shareable()

    @Parcelize
    data class File2(override val shareableId: String, val url: String) : Shareable()

    @Parcelize
    data class Folder(override val shareableId: String, val pageId: String) : Shareable()

    @Parcelize
    data class Page(override val shareableId: String) : Shareable()

    /**
     * Only shareableId goes into the parcel, so a ContentCache rebuilt from a parcel has a null
     * post.
     */
    @Parcelize
    data class ContentCache(override val shareableId: String) : Shareable() {
        /** The post model behind the id, where a feed hands it on (it stays in this process). */
        @IgnoredOnParcel
        var post: Builder? = null

        /**
         * Sets post after the primary constructor runs. Because post is not a constructor
         * property, equals and hashCode ignore it, so two values with the same id are equal
         * whatever their post.
         */
        constructor(shareableId: String, post: Builder) : this(shareableId) { this.post = post }
    }
}
