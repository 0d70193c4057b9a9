/*
 * A list adapter that is also the CategoryView: searchResults returns the adapter itself, so every
 * PageListHelper call it makes works on its own rows. Each CategoryView method hands off to the
 * matching PageListHelper function. savedState carries the scroll position across a full replace:
 * replaceAllItems stores it, and onPostUpdate restores it once. There are also overloads for
 * untyped item lists, letters for the fast-scroller bubble, and Snackbar messages.
 */
package app.category3

import android.os.Parcelable
import androidx.annotation.StringRes
import com.evtevan.v2.core.ui.rv.FastScroller
import com.google.android.material.snackbar.Snackbar
import adapters.ItemAdapter
import items.AdapterItem
import app.pages.validation.EventsListener

class PageListView(
  items: List<AdapterItem> = emptyList(),
  payload: Any? = null,
  setDefaultPredicates: Boolean = true
) : ItemAdapter(items, payload, setDefaultPredicates), CategoryView {
  /**
   * Only serves as the value searchResults returns.
   */
  private val internalSearchResults: ItemAdapter = this
  /**
   * Written by PageListHelper.replaceAllItems and used up by the next onPostUpdate.
   */
  override var savedState: Parcelable? = null
  override var listener: EventsListener? = null
    get() = field

  override val searchResults: ItemAdapter
    get() = internalSearchResults

  override fun markPage(pageId: String) {
    PageListHelper.markPage(this, pageId)
  }

  fun setItems(items: List<VhuPageItem>) {
    PageListHelper.setItems(this, items)
  }

  fun showSubtitle(pageId: String) {
    PageListHelper.showSubtitle(this, pageId)
  }

  fun replaceAllItems(items: List<VhuPageItem>) {
    PageListHelper.replaceAllItems(this, items)
  }

  fun setItemsOrEmpty(items: List<VhuPageItem>) {
    PageListHelper.setItemsOrEmpty(this, items)
  }

  override fun onPostUpdate() {
    super.onPostUpdate()
    // Clearing it after the restore means only the first update after a save moves the scroll
    // position.
    val parcelable = savedState ?: return
    recyclerView.layoutManager?.onRestoreInstanceState(parcelable)
    savedState = null
  }

  override fun animatePage(pageId: String) {
    PageListHelper.animatePage(this, pageId)
  }

  override fun highlightPage(pageId: String) {
    PageListHelper.highlightPage(this, pageId)
  }

  override fun showPage(pageId: String) {
    PageListHelper.showPage(this, pageId)
  }

  override fun onCreateBubbleText(position: Int): String? {
    val item = getItem(position)

    return when (item) {
      is PageItemDelegate -> {
        // The bubble shows the name's first character in upper case, so "berlin" gives "B".
        item.item.pageData.name.first().toString().uppercase()
      }

      else -> {
        // Rows that are not pages, such as the no-results card, give no bubble.
        null
      }
    }
  }

  override fun createItem(item: VhuPageItem): PageItemDelegate {
    return PageListHelper.createItem(this, item)
  }

  override fun refreshPage(pageId: String) {
    PageListHelper.refreshPage(this, pageId)
  }

  /** [listener] under the setter name the screens call. */
  @JvmName("applyListener")
  fun setListener(listener: EventsListener?) {
    this.listener = listener
  }

  // The list events hand their items untyped; the page rows among them are shown.
  @JvmName("setAnyItems")
  fun setItems(items: List<Any>) = setItems(items.filterIsInstance<VhuPageItem>())

  /**
   * On the JVM, List<Any> and List<VhuPageItem> erase to the same signature, so these overloads
   * need their own names. Entries that are not VhuPageItem are dropped.
   */
  @JvmName("replaceAllAnyItems")
  fun replaceAllItems(items: List<Any>) = replaceAllItems(items.filterIsInstance<VhuPageItem>())

  /**
   * If no entry is a VhuPageItem, the filtered list is empty and the no-results card is shown.
   */
  @JvmName("setAnyItemsOrEmpty")
  fun setItemsOrEmpty(items: List<Any>) = setItemsOrEmpty(items.filterIsInstance<VhuPageItem>())

  /** Lets [scroller] drag through this list. */
  fun attachFastScroller(scroller: FastScroller) {
    scroller.setRecyclerView(recyclerView)
  }

  /**
   * All four methods show the same long Snackbar for a string resource.
   */
  fun showSnackbar(@StringRes message: Int) = showMessage(message)

  fun showError(@StringRes message: Int) = showMessage(message)

  fun showHint(@StringRes text: Int) = showMessage(text)

  fun showWarning(@StringRes message: Int) = showMessage(message)

  /** A short message at the bottom of the list. */
  private fun showMessage(@StringRes message: Int) {
    // Anchored on this adapter's recyclerView.
    Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show()
  }
}
