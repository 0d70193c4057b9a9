package adapters

import items.AdapterItem
import android.os.Parcelable
import adapters.ItemAdapter
import app.category3.CategoryView
import app.category3.VhuPageItem
import app.pages.validation.EventsListener
import android.widget.Toast
import app.category3.PageListHelper
import app.ui2.TextHolder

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

    @JvmName("assignListener")
    fun setListener(listener: EventsListener?) {
        this.listener = listener
    }

    /** Shows a row for each page among items in place of the current rows. */
    @JvmName("setPages")
    fun setItems(items: List<Any>) = setPageItems(items.filterIsInstance<VhuPageItem>())

    /** Appends a row for each page among items after the current rows. */
    @JvmName("appendPages")
    fun appendItems(items: List<Any>) = PageListHelper.setItems(this, items.filterIsInstance<VhuPageItem>())

    /* The list's messages, each shown briefly over the list (nothing while no list shows it). */

    fun showError(message: TextHolder) = showMessage(message)

    fun showResults(message: TextHolder) = showMessage(message)

    fun showHint(message: TextHolder) = showMessage(message)

    fun showWarning(message: TextHolder) = showMessage(message)

    fun setSubtitle(message: TextHolder) = showMessage(message)

    private fun showMessage(message: TextHolder) {
        val context = recyclerView?.context ?: return
        val text = message.resolve(context) ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
