package app.feed2

import adapters.ItemAdapter
import contracts.ReportingView
import contracts.ReportingViewProvider
import feed.model.ExternalNewsItem
import items.AdapterItem

class MessageSection(items: MutableList<AdapterItem> = ArrayList(), identifier: Any? = null, enabled: Boolean = false)
    : ItemAdapter(items, identifier, enabled), ReportingViewProvider {

    private var itemListener: ReportingView? = null

    /** The screen told of the taps on the news items (their report actions). */
    fun setItemListener(listener: ReportingView?) {
        itemListener = listener
    }

    override fun getReportingView(): ReportingView? = itemListener

    /**
     * Swaps the current items for the newly wrapped list.
     */
    fun replaceAll(vhus: List<ExternalNewsItem>) {
        setNewList(adapterItems, wrapAll(vhus))
    }

    fun appendAll(vhus: List<ExternalNewsItem>) {
        addItems(wrapAll(vhus))
    }

    /** How many rows show the given layout (the empty placeholders, for one). */
    fun countItemsWithLayout(layoutRes: Int): Int = getItemCountOfTypes(layoutRes)

    private fun wrapItem(u: ExternalNewsItem): ContentItem = ContentItem(u)

    /**
     * Keeps input order. An empty input yields an empty list.
     */
    private fun wrapAll(list: List<ExternalNewsItem>): List<ContentItem> = list.map(::wrapItem)
}
