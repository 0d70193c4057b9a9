/*
 * Turns a PostGroup's feeds into widget rows. bindVhu maps the feeds, with the group's city and
 * connected page ids, into small post contracts. setItems converts each contract to a row type
 * chosen by its concrete class and caps long lists with a more banner. BaseFeedAdapter handles
 * creating and recycling holders, and row callbacks come from the ItemCallbacks last passed to
 * setListener.
 */
package app.feed2

import com.evtevan.cities.R

import app.ui.items2.BannerItem
import app.ui.items2.InfoItem
import app.ui.items2.OrganizationListItem
import app.ui.items2.PhotosFilesItem
import app.ui.items2.PhotosItem
import app.ui.items2.PlaceListItem
import app.ui2.TextHolder
import app.vhu.SmallResourcePostContract
import app.vhu.VhuPostMappers
import app.vhu.VhuSmallPost
import app.vhu.VhuSmallResourcePost
import app.vhu.VhuSmallResourcePostArticle
import app.vhu.VhuSmallResourcePostEvent
import app.vhu.VhuSmallResourcePostGeneric
import feed.model.PostGroup
import feed.model.TextModel
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import items.AdapterItem

class WidgetListAdapter @JvmOverloads constructor(
    items: List<Any> = ArrayList(),
    staticItems : Any? = null,
    distinctUntilChanged: Boolean = false
) : BaseFeedAdapter(items, staticItems, distinctUntilChanged), ItemWithLinkHost {

    private var listener: ItemCallbacks? = null

    override fun getItemCallbacks(): ItemCallbacks? {
        return listener
    }

    fun setListener(listener: ItemCallbacks?) {
        this.listener = listener
    }

    fun bindVhu(vhu: PostGroup) {
        val feeds = vhu.postGroup.feeds
        val posts = VhuPostMappers.toVhuPosts(feeds, vhu.cityId, vhu.connectedPageIds)
        setItems(posts)
    }

    fun setItems(items: List<SmallResourcePostContract>) {
        val delegates = mutableListOf<Any>()
        delegates.addAll(items.toWidgetItems())
        // Past ten rows, the last post row is swapped for a feed_more banner. The list is not
        // trimmed to ten: 12 posts give 11 post rows plus the banner, while 10 posts stay as they
        // are.
        if (delegates.size > 10) {
            delegates.removeAt(delegates.size - 1)
            delegates.add(BannerItem(TextModel(TextHolder(R.string.feed_more))))
        }
        updateItems(delegates)
    }

    private fun List<SmallResourcePostContract>.toWidgetItems(): List<AdapterItem> {
        return map { it.toWidgetItem() }
    }

    private fun SmallResourcePostContract.toWidgetItem(): AdapterItem {
        // The first matching branch wins, so the order of checks matters if any of these types
        // extend one another. A contract type not listed throws IllegalArgumentException, and the
        // message names the contract's own class.
        return when (this) {
            is VhuSmallResourcePost -> {
               PhotosItem(this)
            }
            is VhuSmallResourcePostArticle -> {
                PlaceListItem(this)
            }
            is VhuSmallResourcePostEvent -> {
                OrganizationListItem(this)
            }
            is VhuSmallResourcePostGeneric -> {
                InfoItem(this)
            }
            is VhuSmallPost -> {
                PhotosFilesItem(this)
            }
            else -> throw IllegalArgumentException("No widget row for ${javaClass.simpleName}")
        }
    }
}
