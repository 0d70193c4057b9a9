package app.feed2

import com.evtevan.cities.R

import app.listing.UpdateType
import app.ui.items2.BannerItem
import app.ui2.TextHolder
import contracts.ReportingView
import contracts.ReportingViewProvider
import feed.model.BannerContent
import feed.model.LocalNews
import feed.model.LocalNewsGroup
import feed.model.toLocalNewsList

class ItemListSection(
    items: List<Any> = mutableListOf(),
    extractor: Any? = null,
    allowNull: Boolean = false
) : BaseFeedAdapter(items, extractor, allowNull),
    ReportingViewProvider {

    private var itemListener: ReportingView? = null

    /** The screen told of the taps on the news items (their report actions). */
    fun setItemListener(listener: ReportingView?) {
        itemListener = listener
    }

    override fun getReportingView(): ReportingView? = itemListener

    private fun wrapItem(localNews: LocalNews) = OfferCardItem(localNews)

    private fun wrapItems(items: List<LocalNews>) = items.map { wrapItem(it) }

    fun updateFromState(vhu: LocalNewsGroup) {
        setItems(vhu.externalNews.toLocalNewsList(vhu.cityId))
    }

    /**
     * Each news entry becomes one card. When there are more than ten cards, the last card is dropped
     * and a banner item is added at the end of the submitted list.
     */
    fun setItems(items: List<LocalNews>) {
        val list = mutableListOf<Any>()
        list.addAll(wrapItems(items = items))
        val maxExpected = 10
        if (list.size > maxExpected) {
            list.removeAt(list.size - 1)
            list.add(BannerItem(BannerContent(TextHolder(R.string.news_market_banner))))
        }
        submitItems(list)
    }

    /**
     * Clearing the pool stops views built with the old layout parameters from being reused. Each
     * current item then gets an UPDATE_LAYOUT_PARAMS update.
     */
    fun refreshLayouts() {
        recyclerView.recycledViewPool.clear()
        val items = currentItems
        for (item in items) {
            updateItem(item, UpdateType.UPDATE_LAYOUT_PARAMS)
        }
    }

    /** Told of a tap on a row, with the row's view and position; true when the tap is handled. */
    var callback: ((android.view.View?, Int) -> Boolean)? = null
        set(value) {
            field = value
            addListener(eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener { view, position -> value?.invoke(view, position) ?: false })
        }

    /** The row at [position] of the list as it is shown. */
    fun getItemUnfiltered(position: Int): eu.davidea.flexibleadapter.items.IFlexible<*>? = getItem(position)
}
