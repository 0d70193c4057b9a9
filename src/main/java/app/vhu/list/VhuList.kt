/*
 * Feed adapter for vhu items that also hosts links, tags, feed items and navigation; its callback
 * slots start null and are filled in by whoever owns the adapter. refreshSectionHeaders adds a vhu
 * to the list by reading the current section headers and choosing between creating the whole
 * sectioned block and slotting the item under an existing header.
 */
package app.vhu.list

import com.evtevan.cities.R
import adapters.ItemAdapter
import app.feed2.BaseFeedAdapter
import app.feed2.FeedItemHost
import app.feed2.PostItem
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import feed.post.LinkListener
import app.model.permission.Entity
import app.tags.SelectionHandler
import app.tags.TagHost
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem
import app.ui2.TextHolder
import contracts.NavigationActions
import contracts.NavigationProvider
import feed.model.Vhu
import items.AdapterItem
import reactions.Paginator

class VhuList(
    items: MutableList<Any> = mutableListOf(),
    currentPage: Entity? = null,
    compactMode: Boolean = false
) : BaseFeedAdapter<Any>(items, currentPage, compactMode),
    ItemWithLinkHost,
    TagHost,
    FeedItemHost,
    NavigationProvider {

    override val self: ItemAdapter = this

    override var itemSource: ItemCallbacks? = null

    override val pageLoader: LinkListener? = null

    override var paginator: Paginator? = null

    override var selectionHandler: SelectionHandler? = null

    override var navListener: NavigationActions? = null


    fun refreshSectionHeaders(vhu: Vhu) {
        val changes = mutableListOf<AdapterItem>()
        val currentHeaderNodes = mutableListOf<Pair<Int, SectionHeaderItem>>()
        var offset = 0

        // Records the index of every section header, so the header count below decides whether
        // headers must be created or already exist.
        currentItems.forEachIndexed { index, item ->
            when (item) {

                is SectionHeaderItem -> {
                    currentHeaderNodes += index to item
                }
            }
        }

        val oldNodes = currentHeaderNodes

        // Sections go to the very top unless the list ends with a post item
        if (currentItems.last() !is PostItem) {
            // With offset -1, the block is inserted at index 0; when the last item is a PostItem,
            // it goes in at index 1, just after the first item.
            offset = -1
        }

        // No headers inserts the block header, vhu item, second header in that order; two headers
        // puts the vhu directly under the first header; any other count leaves the list unchanged.
        when (oldNodes.size) {
            0 -> {
                changes += SectionHeaderItem(SectionHeaderData(text = TextHolder(R.string.production_site)))
                changes += buildItem(vhu)
                changes += SectionHeaderItem(SectionHeaderData(text = TextHolder(R.string.others)))
                insertItems(offset + 1, changes)
            }
            2 -> insertItem(oldNodes.first().first + 1, buildItem(vhu))
        }
    }
}
