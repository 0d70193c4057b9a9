/*
 * Keeps the rows of a feed list adapter in step with feed models. It turns each post model into
 * its matching row class, and it rebuilds single rows when a post's expansion, page connection or
 * content changes. The methods that change the list read the adapter's current rows through the
 * NodeBuilder passed in and build replacement rows from copies of their state. They hand those
 * rows back through updateItem, setItems, addItems or removeAt. Rows are matched to a post by a
 * value read from the row state, so one call can rebuild several rows of the same post. The
 * List<Any?> and Set<Any?> overloads filter by type and then call the typed versions.
 */
package app.feed2

import items.AdapterItem
import adapters.setItems
import app.config.TimeZones
import app.content.ContentItem
import app.listing.UpdateType
import app.model.permission.Entity
import app.ui.list.SectionHeaderItem
import feed.model.AlbumResourcePost
import feed.model.ArticleResourcePost
import feed.model.Builder
import feed.model.CityResourcePost
import feed.model.ContactFolderResourcePost
import feed.model.ContactResourcePost
import feed.model.CreateContentState
import feed.model.DeletedResourcePost
import feed.model.DetailedContent
import feed.model.EventResourcePost
import feed.model.FeedLabelItem
import feed.model.FileFolderResourcePost
import feed.model.FileResourcePost
import feed.model.GroupedFeedItem
import feed.model.OffersFeedItem
import feed.model.PageResourcePost
import feed.model.PostResourcePost
import feed.model.ItemData as PostState
import feed.model.RegularFeedItem
import feed.model.ResourcePost
import feed.model.UnpublishedPost
import feed.model.UnsupportedResourcePost

/**
 * Holds no fields, so each call works only on the builder passed in and the adapter it returns.
 */
object FeedItemUtils {

    /**
     * Appends rows built from items after the last current row; the insert index is the adapter's
     * current item count, so existing rows keep their positions.
     */
    fun appendItems(builder: NodeBuilder, items: List<Builder>) { with(builder) {
        // The argument is evaluated before addItems runs, so if building a row throws, nothing is
        // inserted.
        adapter().addItems(adapter().itemCount, wrapItems(items))
    } }

    /**
     * Picks the timestamp that fits the row's kind and formats it as month and day. Post rows use
     * their post's startedAt, while rows that hold a list take its first entry, so an empty list
     * yields null rather than a date.
     */
    fun formatItemDate(builder: NodeBuilder, item: BaseDelegate<*>): String? { return with(builder) {
        val instant = when (item) {
            is DetailedContentItem -> item.vhu.externalNews.publishedAt
            is VhuItemDelegate -> item.vhu.externalNews.firstOrNull()?.publishedAt
            is FeedPostItem -> item.itemState.post.startedAt
            is CityFeedAdapterDelegate -> item.updateObject.contents.items.firstOrNull()?.createdAt
            is OffersItem -> item.vhu.externalNews.firstOrNull()?.publishedAt
            is AlbumItem -> item.itemState.post.startedAt
            is ArticleItem -> item.itemState.post.startedAt
            is CityItem -> item.itemState.post.startedAt
            is ContactItem -> item.itemState.post.startedAt
            is ContactFolderItem -> item.itemState.post.startedAt
            is DeletedItem -> item.itemState.post.startedAt
            is EventItem -> item.itemState.post.startedAt
            is ReactableFileItem -> item.itemState.post.startedAt
            is ReactableFolderItem -> item.itemState.post.startedAt
            is UnsupportedResourceItem -> item.itemState.post.startedAt
            is PageResourceItem -> item.itemState.post.startedAt
            is PostResourceItem -> item.itemState.post.startedAt
            is UnpublishedPostItem -> item.itemState.post.startedAt
        }
        // Only a non-null instant is formatted; a null one is returned unchanged to the caller.
        return instant?.let { TimeZones.DateFormats.monthDay.format(it) }
    } }

    /**
     * Header row for the create-content state; setFeedItems adds it only when that state has page
     * permission.
     */
    fun wrapVhuItem(builder: NodeBuilder, vhu: CreateContentState): PageItem = with(builder) { PageItem(vhu) }

    /**
     * Chooses the row class from the model's runtime type. The branches are tried in order, so
     * RegularFeedItem and GroupedFeedItem are checked before ResourcePost. A ResourcePost subtype
     * that is not listed, or any other model type, throws IllegalArgumentException naming the
     * class.
     */
    fun wrapItem(builder: NodeBuilder, item: Builder): AdapterItem = with(builder) { when (item) {
        is RegularFeedItem -> FeedPostItem(item)
        is GroupedFeedItem -> CityFeedAdapterDelegate(item)
        is ResourcePost -> when (item) {
            is AlbumResourcePost -> AlbumItem(item)
            is ArticleResourcePost -> ArticleItem(item)
            is CityResourcePost -> CityItem(item)
            is ContactFolderResourcePost -> ContactFolderItem(item)
            is ContactResourcePost -> ContactItem(item)
            is DeletedResourcePost -> DeletedItem(item)
            is EventResourcePost -> EventItem(item)
            is FileFolderResourcePost -> ReactableFolderItem(item)
            is FileResourcePost -> ReactableFileItem(item)
            is UnsupportedResourcePost -> UnsupportedResourceItem(item)
            is PageResourcePost -> PageResourceItem(item)
            is PostResourcePost -> PostResourceItem(item)
            is UnpublishedPost -> UnpublishedPostItem(item)
            else -> throw IllegalArgumentException("No feed row for ${item.javaClass.simpleName}")
        }
        is DetailedContent -> DetailedContentItem(item)
        is FeedLabelItem -> VhuItemDelegate(item)
        is OffersFeedItem -> OffersItem(item)
        else -> throw IllegalArgumentException("No feed row for ${item.javaClass.simpleName}")
    } }

    /**
     * Keeps input order one to one: row n comes from items[n]. One unknown model type makes the
     * whole call throw through wrapItem, so no partial list is returned.
     */
    fun wrapItems(builder: NodeBuilder, items: List<Builder>): List<AdapterItem> = with(builder) { items.map { wrapItem(this, it) } }

    /** The feed rows of the items that are feed items; the others are left out. */
    @JvmName("wrapAnyItems")
    fun wrapItems(builder: NodeBuilder, items: List<Any?>): List<AdapterItem> = wrapItems(builder, items.filterIsInstance<Builder>())

    /**
     * JvmName is needed because Set<Any?> and Set<String> erase to the same JVM signature.
     * Elements that are not String are dropped, so a set holding no strings acts as an empty set
     * and clears the flag on rows that are active.
     */
    @JvmName("updateConnectedAnyPages")
    fun updateConnectedPages(builder: NodeBuilder, connectedPageIds: Set<Any?>) =
        updateConnectedPages(builder, connectedPageIds.filterIsInstance<String>().toSet())

    /**
     * Same erasure reason for JvmName; entries that are not Builder are dropped before the
     * header-keeping replacement runs.
     */
    @JvmName("replaceAnyFeedItems")
    fun replaceFeedItems(builder: NodeBuilder, items: List<Any?>) = replaceFeedItems(builder, items.filterIsInstance<Builder>())

    /**
     * Brings each post row's page-connection flag in line with connectedPageIds. For each
     * composite row it reads the id from the row state and builds a replacement whose flag is the
     * id's membership in the set. It hands that row to the adapter only when it differs from the
     * current one. Example: with ids {"p1"}, an inactive row with id p1 passes the skip check and
     * gets connectedWithPage = true; an active row with id p2 gets false.
     */
    fun updateConnectedPages(builder: NodeBuilder, connectedPageIds: Set<String>) { with(builder) {
        // Each composite row's state is cast to ItemData, so a row whose state has another type
        // throws ClassCastException here.
        adapter().getCurrentItems().filterIsInstance<BaseCompositeDelegate<*, *>>().forEach { item ->
            // Items whose connection flag already matches the given ids stay untouched.
            if ((item.itemState as PostState).isActive && connectedPageIds.contains((item.itemState as PostState).id) || !(item.itemState as PostState).isActive && !connectedPageIds.contains((item.itemState as PostState).id)) return@forEach
            // UnsupportedResourcePost gets the membership written into open rather than
            // connectedWithPage. A state type not listed leaves its row untouched through
            // return@forEach.
            val updatedItem: BaseCompositeDelegate<*, *> = when (val current = item.itemState as PostState) {
                is AlbumResourcePost -> AlbumItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is ArticleResourcePost -> ArticleItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is CityResourcePost -> CityItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is ContactResourcePost -> ContactItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is ContactFolderResourcePost -> ContactFolderItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is DeletedResourcePost -> DeletedItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is EventResourcePost -> EventItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is FileResourcePost -> ReactableFileItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is FileFolderResourcePost -> ReactableFolderItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is UnsupportedResourcePost -> UnsupportedResourceItem(
                    current.copy(
                        open = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is PageResourcePost -> PageResourceItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is PostResourcePost -> PostResourceItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is UnpublishedPost -> UnpublishedPostItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                is RegularFeedItem -> FeedPostItem(
                    current.copy(
                        connectedWithPage = connectedPageIds.contains(
                            (item.itemState as PostState).id
                        )
                    )
                )

                else -> return@forEach
            }
            // Only a replacement that differs from the current row reaches the adapter, so rows
            // whose flag already had the new value send no update.
            if (item.hasChangedFrom(updatedItem)) {
                adapter().updateItem(updatedItem, UpdateType.UPDATE)
            }
        }
    } }

    /**
     * Collapses the rows of one post: every composite row whose post id equals postId is rebuilt
     * with extended = false, not only the first. UnsupportedResourceItem rows are never touched.
     * Rows of other posts give null and are skipped.
     */
    fun updateItemsForPost(builder: NodeBuilder, postId: String) { with(builder) {
        adapter().getCurrentItems().filterIsInstance<BaseCompositeDelegate<*, *>>().forEach { item ->
            val updatedItem: BaseCompositeDelegate<*, *>? = when (item) {
                is FeedPostItem -> if (item.itemState.post.id == postId) FeedPostItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is AlbumItem -> if (item.itemState.post.id == postId) AlbumItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is ArticleItem -> if (item.itemState.post.id == postId) ArticleItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is CityItem -> if (item.itemState.post.id == postId) CityItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is ContactItem -> if (item.itemState.post.id == postId) ContactItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is ContactFolderItem -> if (item.itemState.post.id == postId) ContactFolderItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is DeletedItem -> if (item.itemState.post.id == postId) DeletedItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is EventItem -> if (item.itemState.post.id == postId) EventItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is ReactableFileItem -> if (item.itemState.post.id == postId) ReactableFileItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is ReactableFolderItem -> if (item.itemState.post.id == postId) ReactableFolderItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is UnsupportedResourceItem -> null

                is PageResourceItem -> if (item.itemState.post.id == postId) PageResourceItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is PostResourceItem -> if (item.itemState.post.id == postId) PostResourceItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null

                is UnpublishedPostItem -> if (item.itemState.post.id == postId) UnpublishedPostItem(
                    item.itemState.copy(
                        extended = false
                    )
                ) else null
            }
            // Each match is updated in place with UpdateType.UPDATE; nothing is added or removed,
            // so an unknown postId changes nothing.
            updatedItem?.let { adapter().updateItem(it, UpdateType.UPDATE) }
        }
    } }

    /**
     * Removes the first composite row whose state name equals postId; the match is on name, not on
     * the post id most other methods here use. If no row matches, the list is left as it is.
     */
    fun removeItemAndJoinRange(builder: NodeBuilder, postId: String) { with(builder) {
        val currentItems = adapter().getCurrentItems()
        // Only the first match is removed; further rows with the same name stay.
        val item = currentItems.filterIsInstance<BaseCompositeDelegate<*, *>>()
            .firstOrNull { (it.itemState as PostState).name == postId } ?: return
        // indexOf is taken on the live adapter, so the position is that of the row found above.
        adapter().removeAt(adapter().indexOf(item))
        // When exactly two section headers are left next to each other, both are dropped.
        val indices = adapter().getCurrentItems().mapIndexedNotNull { index, adapterItem ->
            if (adapterItem is SectionHeaderItem) index to adapterItem else null
        }
        // Headers are found again after the removal because removing a row shifts positions.
        // Example: [H, A, H, B] minus A leaves headers at 0 and 1, which are adjacent, so
        // mergeRange gets [0, 1]. With three headers left, or two with a row between them, nothing
        // more happens.
        if (indices.size == 2 && indices[0].first + 1 == indices[1].first) {
            adapter().mergeRange(indices.map { it.first })
        }
    } }

    /**
     * Expands the rows of one post: every composite row whose post id equals postId gets extended
     * = true, while UnsupportedResourceItem rows and rows of other posts are left alone. Nothing
     * here resets other rows, so rows expanded earlier stay expanded until updateItemsForPost runs
     * for them.
     */
    fun markPostSelected(builder: NodeBuilder, postId: String) { with(builder) {
        adapter().getCurrentItems().filterIsInstance<BaseCompositeDelegate<*, *>>().forEach { item ->
            val updatedItem: BaseCompositeDelegate<*, *>? = when (item) {
                is FeedPostItem -> if (item.itemState.post.id == postId) FeedPostItem(
                    item.itemState.copy(extended = true)
                ) else null

                is AlbumItem -> if (item.itemState.post.id == postId) AlbumItem(
                    item.itemState.copy(
                        extended = true
                    )
                ) else null

                is ArticleItem -> if (item.itemState.post.id == postId) ArticleItem(
                    item.itemState.copy(
                        extended = true
                    )
                ) else null

                is CityItem -> if (item.itemState.post.id == postId) CityItem(
                    item.itemState.copy(
                        extended = true
                    )
                ) else null

                is ContactItem -> if (item.itemState.post.id == postId) ContactItem(
                    item.itemState.copy(
                        extended = true
                    )
                ) else null

                is ContactFolderItem -> if (item.itemState.post.id == postId) ContactFolderItem(
                    item.itemState.copy(
                        extended = true
                    )
                ) else null

                is DeletedItem -> if (item.itemState.post.id == postId) DeletedItem(
                    item.itemState.copy(
                        extended = true
                    )
                ) else null

                is EventItem -> if (item.itemState.post.id == postId) EventItem(
                    item.itemState.copy(
                        extended = true
                    )
                ) else null

                is ReactableFileItem -> if (item.itemState.post.id == postId) ReactableFileItem(
                    item.itemState.copy(
                        extended = true
                    )
                ) else null

                is ReactableFolderItem -> if (item.itemState.post.id == postId) ReactableFolderItem(
                    item.itemState.copy(
                        extended = true
                    )
                ) else null

                is UnsupportedResourceItem -> null

                is PageResourceItem -> if (item.itemState.post.id == postId) PageResourceItem(
                    item.itemState.copy(extended = true)
                ) else null

                is PostResourceItem -> if (item.itemState.post.id == postId) PostResourceItem(
                    item.itemState.copy(extended = true)
                ) else null

                is UnpublishedPostItem -> if (item.itemState.post.id == postId) UnpublishedPostItem(
                    item.itemState.copy(extended = true)
                ) else null
            }
            updatedItem?.let { adapter().updateItem(it, UpdateType.UPDATE) }
        }
    } }

    /**
     * Swaps in new content for the rows of one post in two passes. First it keeps the composite
     * rows that refer to postId. Then it rebuilds each kept row only when newContent is the
     * ContentItem subtype that fits its state. A mismatch, such as an Album row given an Article,
     * yields null and the row stays unchanged.
     */
    fun updateItemContent(builder: NodeBuilder, postId: String, newContent: ContentItem) { with(builder) {
        // Most states match on post.id. Deleted and unpublished states also match on
        // post.data.status.id, post-with-resource states also on post.resource.id, and
        // RegularFeedItem matches on name. UnsupportedResourcePost can pass this filter but has no
        // branch below, so it is never replaced.
        adapter().getCurrentItems().filterIsInstance<BaseCompositeDelegate<*, *>>().filter { item ->
            when (val current = item.itemState as PostState) {
                is ArticleResourcePost -> current.post.id == postId
                is AlbumResourcePost -> current.post.id == postId
                is CityResourcePost -> current.post.id == postId
                is ContactResourcePost -> current.post.id == postId
                is ContactFolderResourcePost -> current.post.id == postId
                is DeletedResourcePost -> current.post.id == postId || current.post.data.status.id == postId
                is EventResourcePost -> current.post.id == postId
                is FileResourcePost -> current.post.id == postId
                is FileFolderResourcePost -> current.post.id == postId
                is UnsupportedResourcePost -> current.post.id == postId
                is PageResourcePost -> current.post.id == postId
                is PostResourcePost -> current.post.id == postId || current.post.resource.id == postId
                is UnpublishedPost -> current.post.id == postId || current.post.data.status.id == postId
                is RegularFeedItem -> current.name == postId
                else -> false
            }
        }.forEach { item ->
            val updatedItem: BaseCompositeDelegate<*, *>? = when (val current = item.itemState as PostState) {
                is AlbumResourcePost -> if (newContent is ContentItem.ResourceItem.Album) AlbumItem(
                    current.copy(post = newContent)
                ) else null

                is ArticleResourcePost -> if (newContent is ContentItem.ResourceItem.Article) ArticleItem(
                    current.copy(post = newContent)
                ) else null

                is CityResourcePost -> if (newContent is ContentItem.ResourceItem.City) CityItem(
                    current.copy(post = newContent)
                ) else null

                is ContactResourcePost -> if (newContent is ContentItem.ResourceItem.Contact) ContactItem(
                    current.copy(post = newContent)
                ) else null

                is ContactFolderResourcePost -> if (newContent is ContentItem.ResourceItem.ContactFolder) ContactFolderItem(
                    current.copy(post = newContent)
                ) else null

                is DeletedResourcePost -> if (newContent is ContentItem.ResourceItem.Deleted) DeletedItem(
                    current.copy(post = newContent)
                ) else null

                is EventResourcePost -> if (newContent is ContentItem.ResourceItem.Event) EventItem(
                    current.copy(post = newContent)
                ) else null

                is FileResourcePost -> if (newContent is ContentItem.ResourceItem.File2) ReactableFileItem(
                    current.copy(post = newContent)
                ) else null

                is FileFolderResourcePost -> if (newContent is ContentItem.ResourceItem.FileFolder) ReactableFolderItem(
                    current.copy(post = newContent)
                ) else null

                is PageResourcePost -> if (newContent is ContentItem.ResourceItem.Page) PageResourceItem(
                    current.copy(post = newContent)
                ) else null

                is PostResourcePost -> when {
                    // A whole replacement needs both the row's name equal to postId and a
                    // PostWithResource payload. A row kept only because its post.id matched does
                    // not take this branch unless its name holds the same value.
                    current.name == postId && newContent is ContentItem.ResourceItem.PostWithResource -> PostResourceItem(
                        current.copy(post = newContent)
                    )

                    // When postId names the embedded resource, only that resource's data.content
                    // is replaced with newContent.items and the rest of the post is kept. Example:
                    // for a post wrapping resource r1, updateItemContent(builder, "r1", post)
                    // keeps the outer post and swaps r1's content list.
                    current.post.resource.id == postId && newContent is ContentItem.Post -> PostResourceItem(
                        current.copy(
                            post = current.post.copy(
                                resource = current.post.resource.copy(
                                    data = current.post.resource.data.copy(content = newContent.items)
                                )
                            )
                        )
                    )

                    else -> null
                }

                is UnpublishedPost -> if (newContent is ContentItem.ResourceItem.Unpublished) UnpublishedPostItem(
                    current.copy(post = newContent)
                ) else null

                is RegularFeedItem -> if (newContent is ContentItem.Post) FeedPostItem(
                    current.copy(post = newContent)
                ) else null

                else -> null
            }
            // updateItem is called here without an UpdateType, unlike the other methods in this
            // object.
            updatedItem?.let { adapter().updateItem(it) }
        }
    } }

    /**
     * Only the first PostResourceItem whose post id matches is changed, with connectedWithPage set
     * to false. Other rows for the same post keep their flag, and an unknown id does nothing.
     */
    fun clearPostSelection(builder: NodeBuilder, postId: String) { with(builder) {
        val item = adapter().getCurrentItems().filterIsInstance<PostResourceItem>()
            .firstOrNull { it.itemState.post.id == postId } ?: return
        adapter().updateItem(PostResourceItem(item.itemState.copy(connectedWithPage = false)), UpdateType.UPDATE)
    } }

    /**
     * Counterpart of clearPostSelection: the first PostResourceItem with a matching post id gets
     * connectedWithPage = true, and an unknown id does nothing.
     */
    fun markPostActive(builder: NodeBuilder, postId: String) { with(builder) {
        val item = adapter().getCurrentItems().filterIsInstance<PostResourceItem>()
            .firstOrNull { it.itemState.post.id == postId } ?: return
        adapter().updateItem(PostResourceItem(item.itemState.copy(connectedWithPage = true)), UpdateType.UPDATE)
    } }

    /**
     * Rebuilds the first PageItem with the new page permission. A list with no PageItem, as after
     * setFeedItems without a permitted header, is left unchanged.
     */
    fun updateHeaderPage(builder: NodeBuilder, newPage: Entity.Page) { with(builder) {
        val headerItem = adapter().getCurrentItems().filterIsInstance<PageItem>().firstOrNull() ?: return
        adapter().updateItem(
            PageItem(
                headerItem.item.copy(
                    pagePermission = newPage
                )
            ), UpdateType.UPDATE
        )
    } }

    /**
     * Replaces the feed rows while keeping every row that is not a BaseDelegate. The kept rows go
     * first in their current order and the new rows follow, so a kept row that sat among the feed
     * rows ends up ahead of all of them.
     */
    fun replaceFeedItems(builder: NodeBuilder, items: List<Builder>) { with(builder) {
        val currentItems = adapter().getCurrentItems()
        val headerItems = currentItems.filter { it !is BaseDelegate }
        adapter().setItems(headerItems + wrapItems(items), true)
    } }

    /** [setFeedItems] for a list of any rows: what is not a post model is left out. */
    fun setFeedItemsWithHeader(builder: NodeBuilder, items: List<Any>, header: CreateContentState?) =
        setFeedItems(builder, items.filterIsInstance<Builder>(), header)

    /**
     * Replaces the whole list: unlike replaceFeedItems, no current row is kept. The header row
     * comes first, and only when header is not null and has page permission; the post rows follow
     * in input order. With an empty items list and no header, the adapter ends up empty.
     */
    fun setFeedItems(builder: NodeBuilder, items: List<Builder>, header: CreateContentState? = null) { with(builder) {
        val newItems = mutableListOf<AdapterItem>()
        if (header != null && header.hasPagePermission) {
            newItems.add(wrapVhuItem(this, header))
        }
        newItems.addAll(wrapItems(items))
        // The list is built in full first and then passed to setItems in one call.
        adapter().setItems(newItems, true)
    } }
}
