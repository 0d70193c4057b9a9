package adapters

import android.os.Parcelable
import app.category3.CategoryView
import app.category3.PageListHelper
import app.category3.VhuPageItem
import app.pages.validation.EventsListener

/**
 * The list of a category's pages: one row for each page, whose taps go to the screen
 * (listener).
 */
class PagesAdapter : ItemAdapter(), CategoryView {

    override val searchResults: ItemAdapter
        get() = this

    override var savedState: Parcelable? = null

    override var listener: EventsListener? = null

    @JvmName("assignListener")
    fun setListener(listener: EventsListener?) {
        this.listener = listener
    }

    /** Appends the rows of pages after the current ones. */
    @JvmName("appendPages")
    fun appendItems(pages: List<VhuPageItem>) = PageListHelper.setItems(this, pages)

    /** A connect call for the page is running: its row shows it busy. */
    fun showSubtitle(pageId: String) = PageListHelper.showSubtitle(this, pageId)

    /** Shows one row for each page in place of the current rows. */
    @JvmName("setPages")
    fun setItems(pages: List<VhuPageItem>) = PageListHelper.replaceAllItems(this, pages)
}
