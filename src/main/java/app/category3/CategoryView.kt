package app.category3

import android.os.Parcelable
import adapters.ItemAdapter
import app.pages.validation.EventsListener
import app.pages.validation.ListenerHolder

/**
 * A list of pages that holds its own search results and saved layout state. The page actions run
 * through PageListHelper on searchResults, so implementers only hand over the adapter.
 */
interface CategoryView : ListenerHolder {

    val searchResults: ItemAdapter

    var savedState: Parcelable?

    fun createItem(item: VhuPageItem): PageItemDelegate = PageListHelper.createItem(this, item)

    /** One row for each page, in order. */
    fun buildItems(items: List<VhuPageItem>): List<PageItemDelegate> = PageListHelper.mapItems(this, items)

    fun markPage(pageId: String) = PageListHelper.markPage(this, pageId)

    fun showPage(pageId: String) = PageListHelper.showPage(this, pageId)

    fun openPage(entityId: String) = PageListHelper.openPage(this, entityId)

    fun refreshPage(pageId: String) = PageListHelper.refreshPage(this, pageId)

    fun highlightPage(pageId: String) = PageListHelper.highlightPage(this, pageId)

    fun animatePage(pageId: String) = PageListHelper.animatePage(this, pageId)

    fun selectEntity(entityId: String) = PageListHelper.selectEntity(this, entityId)

    fun dismissEntity(entityId: String) = PageListHelper.dismissEntity(this, entityId)

    fun deleteEntity(entityId: String) = PageListHelper.deleteEntity(this, entityId)

    fun removeEntity(entityId: String) = PageListHelper.removeEntity(this, entityId)

    /** Where the page rows' clicks go, under the name the connections list sets. */
    val navigator: EventsListener?
        get() = listener

    /* A page row's connection changes by page id, under the names the connections list calls. */

    /** The call for the page ended without a change: its busy flag is cleared. */
    fun updateEntity(entityId: String) = refreshPage(entityId)

    /** The page was disconnected. */
    fun hideEntity(entityId: String) = animatePage(entityId)

    /** A connect call for the page is running. */
    fun showEntity(entityId: String) = markPage(entityId)

    /** A disconnect call for the page is running. */
    fun archiveEntity(entityId: String) = markPage(entityId)

    /* The same row updates under the names the page list screens call for their events. */

    /** A disconnect call for the page is running. */
    fun showHint(pageId: String) = markPage(pageId)

    /** The call for the page failed: its busy flag is cleared. */
    fun showError(pageId: String) = refreshPage(pageId)

    /** The page was connected. */
    fun showTitle(pageId: String) = highlightPage(pageId)

    /** The page was disconnected. */
    fun showWarning(pageId: String) = animatePage(pageId)
}
