/*
 * Translates between the app's Shareable hierarchy and the share package's Shareable, and from the
 * latter to ShareableState. mapFirst and mapSecond pair mapToShare with mapFromShare, which mirror
 * each other field for field, so a round trip returns the same ids. Each when is an expression
 * with no else branch, so it compiles only while it covers every subtype; a new kind must be added
 * to all three whens. Every result is wrapped with right, so none of these mappings reports a
 * failure.
 */
package mapper

import app.either.right
import app.mapping3.Mapper
import app.media.Shareable
import app.share.ShareableState

class StateMapper : Mapper<Shareable, share.Shareable> {

    override fun mapFirst(item: Shareable) = mapToShare(item)

    override fun mapSecond(item: share.Shareable) = mapFromShare(item)

    /**
     * Field names differ between the two sides. A File2's url is stored in the share type's
     * pageId, the pageId of a Contact or Folder lands in clientId, and ContentCache becomes a
     * share Post. mapFromShare reads them back from the same fields. For example,
     * File2(shareableId = f, url = u) becomes File2(fileId = f, pageId = u) and maps back to the
     * first.
     */
    fun mapToShare(item: Shareable) = when (item) {
        is Shareable.Album -> share.Shareable.Album(albumId = item.shareableId, pageId = item.pageId)
        is Shareable.Article -> share.Shareable.Article(articleId = item.shareableId)
        is Shareable.City -> share.Shareable.City(cityId = item.shareableId)
        is Shareable.Contact -> share.Shareable.Contact(contactId = item.shareableId, clientId = item.pageId)
        is Shareable.Event -> share.Shareable.Event(eventId = item.shareableId)
        is Shareable.File2 -> share.Shareable.File2(fileId = item.shareableId, pageId = item.url)
        is Shareable.Folder -> share.Shareable.Folder(folderId = item.shareableId, clientId = item.pageId)
        is Shareable.Page -> share.Shareable.Page(pageId = item.shareableId)
        is Shareable.ContentCache -> share.Shareable.Post(postId = item.shareableId)
    }.right()

    /**
     * The shared item that the post editor gets as a parcel, as the editor loads it. A file shares
     * an outside address and a folder no post resource, so they become External and Other.
     */
    fun mapShareable(item: share.Shareable) = when (item) {
        is share.Shareable.Album -> ShareableState.Album(ownerId = item.pageId, albumId = item.albumId)
        is share.Shareable.Article -> ShareableState.Article(item.articleId)
        is share.Shareable.City -> ShareableState.City(item.cityId)
        is share.Shareable.Contact -> ShareableState.Contact(pageId = item.clientId, contactId = item.contactId)
        is share.Shareable.Event -> ShareableState.Event(item.eventId)
        is share.Shareable.File2 -> ShareableState.External
        is share.Shareable.Folder -> ShareableState.Other
        is share.Shareable.Page -> ShareableState.Page(item.pageId)
        is share.Shareable.Post -> ShareableState.Post(item.postId)
    }.right()

    /**
     * The parcel as the app's own Shareable of kind T, as the share screens hand it to their
     * listeners; a parcel of another kind gives null.
     */
    @JvmName("mapShareableAs")
    inline fun <reified T : Shareable> mapShareable(item: share.Shareable) = (mapFromShare(item).b as? T).right()

    /**
     * Reverse of mapToShare. The typed mapShareable reads the b of this result and casts it, so
     * changing the type returned for a case here changes which kinds those callers receive instead
     * of null.
     */
    fun mapFromShare(item: share.Shareable) = when (item) {
        is share.Shareable.Album -> Shareable.Album(shareableId = item.albumId, pageId = item.pageId)
        is share.Shareable.Article -> Shareable.Article(shareableId = item.articleId)
        is share.Shareable.City -> Shareable.City(shareableId = item.cityId)
        is share.Shareable.Contact -> Shareable.Contact(shareableId = item.contactId, pageId = item.clientId)
        is share.Shareable.Event -> Shareable.Event(shareableId = item.eventId)
        is share.Shareable.File2 -> Shareable.File2(shareableId = item.fileId, url = item.pageId)
        is share.Shareable.Folder -> Shareable.Folder(shareableId = item.folderId, pageId = item.clientId)
        is share.Shareable.Page -> Shareable.Page(shareableId = item.pageId)
        is share.Shareable.Post -> Shareable.ContentCache(shareableId = item.postId)
    }.right()

}
