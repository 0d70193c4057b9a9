/*
 * Turns official feed items into list rows. It also exposes the screen's ItemCallbacks to row
 * holders, which read them by casting the adapter to ItemWithLinkHost.
 */
package app.feed2

import app.adapter.media.IconTextAdapterDelegate
import app.adapter.media.PhotoAcronymItem
import app.adapter.media.PhotoGalleryAdapterDelegate
import app.adapter.media.PostItem
import app.adapter.media.SimplePhotoItem
import feed.model.Item
import feed.model.OfficialArticleItem
import feed.model.OfficialEventItem
import feed.model.OfficialPostItem
import feed.model.OfficialResourcePostGeneric
import feed.model.OfficialResourcePostPost
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost

class MixedItemListSection(
    items: List<Any> = mutableListOf(),
    extractor: Any? = null,
    allowNull: Boolean = false
) : BaseFeedAdapter(items, extractor, allowNull),
    ItemWithLinkHost {

    private var callback: ItemCallbacks? = null

    /** The screen told of the taps on the official posts. */
    fun setCallback(listener: ItemCallbacks?) {
        callback = listener
    }

    override fun getItemCallbacks(): ItemCallbacks? = callback

    fun setItems(items: List<Item>) {
        // Because the when is an expression with no else, it compiles only if these five branches
        // cover every subtype of Item. Each item yields exactly one row, in the same order.
        submitItems(items.map {
            when (it) {
                is OfficialArticleItem -> SimplePhotoItem(it)
                is OfficialEventItem -> PhotoAcronymItem(it)
                is OfficialPostItem -> PostItem(it)
                is OfficialResourcePostGeneric -> IconTextAdapterDelegate(it)
                is OfficialResourcePostPost -> PhotoGalleryAdapterDelegate(it)
            }
        })
    }

}
