/*
 * Assembles one RecyclerView adapter list of connection rows: a leading image placeholder, then
 * separately headed city and page sections, or a single empty-state layout in place of them all.
 * The class is the adapter and both list views at once, so the view interfaces reach the rows
 * through this same object. Entity actions run each interface's default behaviour in turn, city
 * view first.
 */
package app.lists

import adapters.setItems
import adapters.HeaderLayoutItem
import app.cardlist.CityItemModel
import app.category3.PageItemDelegate
import app.ui.list.VHUSectionHeader
import android.os.Parcelable
import app.cardlist.CityListView
import app.category3.CategoryView
import app.pages.validation.EventsListener
import app.ui.decoration.ImagePlaceholderItem
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem
import app.validation.CityItemListener
import adapters.ItemAdapter
import listeners.ActionsHost
import listeners.EntityActionSet
import items.AdapterItem

class ConnectionsListController(
    items: List<AdapterItem> = emptyList(),
    diffThreshold: Any? = null,
    isDiffLoggingEnabled: Boolean = true,
) : ItemAdapter(items, diffThreshold, isDiffLoggingEnabled), CityListView, CategoryView, ActionsHost {

    override var savedState: Parcelable? = null
    override var listener: CityItemListener? = null
    override var navigator: EventsListener? = null
    override var footerListener: EntityActionSet? = null

    /**
     * Returns this instance, like adapter below, so search results share the rows shown here.
     */
    override val searchResults: ItemAdapter = this

    /** The city rows live in this same list. */
    override val adapter: ItemAdapter
        get() = this

    // Both interfaces provide a default implementation; run both.
    override fun selectEntity(entityId: String) {
        super<CityListView>.selectEntity(entityId)
        super<CategoryView>.selectEntity(entityId)
    }

    override fun updateEntity(entityId: String) {
        super<CityListView>.updateEntity(entityId)
        super<CategoryView>.updateEntity(entityId)
    }

    override fun hideEntity(entityId: String) {
        super<CityListView>.hideEntity(entityId)
        super<CategoryView>.hideEntity(entityId)
    }

    override fun showEntity(entityId: String) {
        super<CityListView>.showEntity(entityId)
        super<CategoryView>.showEntity(entityId)
    }

    override fun archiveEntity(entityId: String) {
        super<CityListView>.archiveEntity(entityId)
        super<CategoryView>.archiveEntity(entityId)
    }

    /**
     * With isVisible true the rows give way to the empty layout alone. Otherwise a placeholder is
     * added at position 0 unless the first row already is one, so repeated calls add no second
     * placeholder.
     */
    fun updateEmptyState(isVisible: Boolean) {
        if (isVisible) {
            val layout = R.layout.holder_empty
            showLayout(layout)
            return
        }

        if (currentItems.firstOrNull() !is ImagePlaceholderItem) {
            addItem(0, ImagePlaceholderItem())
        }
    }

    /**
     * Rebuilds the whole list and hands it to setItems in one call. For example, animated false
     * with two city rows and no page rows gives placeholder, connections header, city, city. A
     * section and its header appear only when its list is non-empty, so with animated true and
     * both lists empty the result is empty.
     */
    fun showConnections(
        animated: Boolean,
        cityConnections: List<AdapterItem>,
        pageConnections: List<AdapterItem>,
    ) {
        val updatedItems = mutableListOf<AdapterItem>().apply {
            if (!animated) {
                add(ImagePlaceholderItem())
            }
            if (cityConnections.isNotEmpty()) {
                val headerData = SectionHeaderData(
                    text = R.string.connections_title,
                    textSize = VHUSectionHeader.TextSizeStyle.LARGE,
                    background = VHUSectionHeader.BackgroundStyle.SURFACE,
                )
                add(SectionHeaderItem(headerData))
                // Rows that are not CityItemModel are dropped here, though the header is already
                // added.
                addAll(buildCityItems(cityConnections))
            }
            if (pageConnections.isNotEmpty()) {
                val headerData = SectionHeaderData(
                    text = R.string.history_title,
                    textSize = VHUSectionHeader.TextSizeStyle.LARGE,
                    background = VHUSectionHeader.BackgroundStyle.SURFACE,
                )
                add(SectionHeaderItem(headerData))
                // Likewise only PageItemDelegate rows survive from the page list.
                addAll(buildPageItems(pageConnections))
            }
        }
        setItems(updatedItems, notify = true)
    }

    /** Shows only the row of layout in place of the list's rows. */
    private fun showLayout(layout: Int) = updateDataSet(listOf(HeaderLayoutItem(layout)))

    /** The city rows among the given rows, in order. */
    private fun buildCityItems(items: List<AdapterItem>): List<AdapterItem> = items.filterIsInstance<CityItemModel>()

    /** The page rows among the given rows, in order. */
    private fun buildPageItems(items: List<AdapterItem>): List<AdapterItem> = items.filterIsInstance<PageItemDelegate>()
}
