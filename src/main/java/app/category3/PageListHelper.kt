/*
 * Holds stateless functions that act on a CategoryView through its searchResults adapter. They
 * turn VhuPageItems into PageItemDelegate rows, then append them, replace the list, or show a
 * placeholder when the list is empty. The per-page functions find the first delegate with the
 * given id, copy its VhuPageItem with new isConnected or isDoingApiCall flags, and push it with
 * updateItem. Because a flag differs, shouldNotifyChange lets the row rebind with that payload.
 * Several entry points call back into the view (markPage, refreshPage, highlightPage,
 * animatePage), so the view's own versions decide which function here runs.
 */
package app.category3

import adapters.ItemAdapter
import items.AdapterItem
import app.listing.UpdateType
import app.ui.list.TextCardItem
import app.ui.vhu.NoSearchFilterResult

object PageListHelper {
  /**
   * Marks the page busy through the view.
   */
  fun showSubtitle(view: CategoryView, pageId: String) {
    view.markPage(pageId)
  }

  fun setItems(view: CategoryView, items: List<VhuPageItem>) {
    // Appends after the main items. With 5 of them, the new rows start at position 5.
    val position = view.searchResults.mainItemCount

    view.searchResults.addItems(
      position,
      items.map { item: VhuPageItem -> view.createItem(item) }
    )
  }

  fun openPage(view: CategoryView, entityId: String) {
    view.showPage(entityId)
  }

  fun replaceAllItems(view: CategoryView, items: List<VhuPageItem>) {
    // Saves the scroll state before the data set is swapped. PageListView.onPostUpdate restores it
    // and then clears it.
    view.savedState = view.searchResults.recyclerView.layoutManager?.onSaveInstanceState()

    val adapter: ItemAdapter = view.searchResults


    adapter.updateDataSet(items.map { item: VhuPageItem -> view.createItem(item) })
  }

  fun setItemsOrEmpty(view: CategoryView, items: List<VhuPageItem>) {
    // An empty list shows a single no-results card instead of a blank list.
    if (items.isEmpty()) {
      view.searchResults.updateDataSet(
        listOf<AdapterItem>(TextCardItem(NoSearchFilterResult()))
      )

      return
    }

    view.searchResults.updateDataSet(items.map { item: VhuPageItem -> view.createItem(item) })
  }

  fun createItem(
    view: CategoryView,
    item: VhuPageItem
  ): PageItemDelegate {
    return PageItemDelegate(item)
  }

  fun mapItems(
    view: CategoryView,
    items: List<VhuPageItem>
  ): List<PageItemDelegate> {
    return items.map { item: VhuPageItem -> view.createItem(item) }
  }

  /**
   * Clears only the busy flag and keeps isConnected. It sends UPDATE, so the button is reset
   * without animation.
   */
  fun refreshPage(view: CategoryView, pageId: String) {
    val page = view.searchResults
      .currentItems
      .filterIsInstance<PageItemDelegate>()
      .firstOrNull { it: PageItemDelegate ->
        it.item.pageData.id == pageId
      }

    // If no delegate has the id, nothing happens. If several do, only the first is updated.
    if (page != null) {
      val newItem = PageItemDelegate(
        page.item.copy(isDoingApiCall = false)
      )

      view.searchResults.updateItem(newItem, UpdateType.UPDATE)
    }
  }

  fun selectEntity(view: CategoryView, entityId: String) {
    view.refreshPage(entityId)
  }

  fun highlightPage(view: CategoryView, pageId: String) {
    val page: PageItemDelegate? =
      view.searchResults.currentItems
        .filterIsInstance<PageItemDelegate>()
        .firstOrNull { it: PageItemDelegate ->
          it.item.pageData.id == pageId
        }

    // Marks the page as connected and no longer busy, with the animated payload.
    if (page != null) {
      val newItem: AdapterItem = PageItemDelegate(
        page.item.copy(isConnected = true, isDoingApiCall = false)
      )

      view.searchResults.updateItem(newItem, UpdateType.UPDATE_ANIMATED)
    }
  }

  /**
   * dismissEntity and removeEntity both lead to highlightPage, which sets connected. deleteEntity
   * leads to animatePage, which sets disconnected.
   */
  fun dismissEntity(view: CategoryView, entityId: String) {
    view.highlightPage(entityId)
  }

  fun deleteEntity(view: CategoryView, entityId: String) {
    view.animatePage(entityId)
  }

  fun removeEntity(view: CategoryView, entityId: String) {
    view.highlightPage(entityId)
  }

  /**
   * Marks the page as disconnected and no longer busy, with the animated payload.
   */
  fun animatePage(view: CategoryView, pageId: String) {
    val page = view.searchResults
      .currentItems
      .filterIsInstance<PageItemDelegate>()
      .firstOrNull { it: PageItemDelegate ->
        it.item.pageData.id == pageId
      }

    if (page != null) {
      val newItem = PageItemDelegate(
        page.item.copy(isConnected = false, isDoingApiCall = false)
      )

      view.searchResults.updateItem(newItem, UpdateType.UPDATE_ANIMATED)
    }
  }

  fun markPage(view: CategoryView, pageId: String) {
    val page = view.searchResults
      .currentItems
      .filterIsInstance<PageItemDelegate>()
      .firstOrNull { page: PageItemDelegate ->
        page.item.pageData.id == pageId
      }

    if (page != null) {
      // Unlike the other updates, this row is built through view.createItem. Setting the busy flag
      // makes the holder block follow-button clicks until refreshPage, highlightPage or
      // animatePage clears it.
      val newItem: AdapterItem = view.createItem(
        page.item.copy(isDoingApiCall = true)
      )

      view.searchResults.updateItem(newItem, UpdateType.UPDATE)
    }
  }

  /**
   * Shows a page by marking it busy through the view.
   */
  fun showPage(view: CategoryView, pageId: String) {
    view.markPage(pageId)
  }
}
