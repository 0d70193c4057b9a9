package adapters

import items.AdapterItem
import android.os.Parcelable
import adapters.ItemAdapter
import app.category3.CategoryView
import app.category3.VhuPageItem
import app.pages.validation.EventsListener

class CategoryAdapter(
    items: List<AdapterItem> = emptyList(),
    listeners: Any? = null,
    diffEnabled: Boolean = true
) : ItemAdapter(items, listeners, diffEnabled),
    CategoryView {

    override var savedState: Parcelable? = null
    /**
     * Returns this adapter itself, so search results and page items share one item list.
     */
    override val searchResults: ItemAdapter = this
    override var listener: EventsListener? = null

    fun setPageItems(items: List<VhuPageItem>) {
        val pageItems = buildItems(items)
        // Each call replaces the whole list with the built page items.
        setItems(pageItems, true)
    }
}
