/*
 * Adapter for the notification list. It builds rows from notifications and hosts the toggle, item
 * action and footer listeners that its view holders read. applyItems replaces the whole data set
 * with an optional EmptyImageItem, followed by either an empty-state card or a ToggleItem and one
 * row per notification. setItems appends rows, updateObject replaces one row and refreshes the
 * toggle, and updateLoadingState adds or removes placeholder rows.
 */
package app.ui.decoration

import app.config.ImageSource2
import app.listing.UpdateType
import app.messages.NotificationSelection as MessageFilter
import app.ui.list.ImageCardItem
import app.ui.vhu.EmptyStateModel
import app.ui2.TextHolder
import com.evtevan.cities.R
import notifications.VHUNotification
import eu.davidea.flexibleadapter.FlexibleAdapter
import listeners.ActionsHost
import listeners.EntityActionSet
import listeners.ItemActionHost
import listeners.ItemActionListener
import listeners.ToggleHost
import listeners.ToggleListener
import eu.davidea.flexibleadapter.items.IFlexible

class ObjectsAdapter(
    items: List<IFlexible<*>> = emptyList(),
    listeners: Any? = null,
    isStableIds: Boolean = true
) : FlexibleAdapter<IFlexible<*>>(items, listeners, isStableIds),
    ToggleHost, ItemActionHost, ActionsHost {

    override var toggleListener: ToggleListener? = null
    override var itemActionListener: ItemActionListener? = null
    override var footerListener: EntityActionSet? = null

    private fun createObjectItem(vhu: VHUNotification) = ObjectItem(vhu)
    private fun createItems(list: List<VHUNotification>) = list.map(::createObjectItem)

    fun setItems(items: List<VHUNotification>) {
        if (items.isEmpty()) return
        // New rows go after everything already present, including the header rows.
        addItems(getItemCount(), createItems(items))
    }

    fun updateObject(vhu: VHUNotification) {
        // This works because ObjectItem equality is by notification id, so the new item replaces
        // the existing row. The UPDATE payload makes the holder redraw only the read state.
        updateItem(createObjectItem(vhu), UpdateType.UPDATE)
        val items = getCurrentItems()
        // Counts rows whose notification is not actionable. When none are left, ToggleItem(false)
        // replaces the toggle, which equals any ToggleItem. For example, rows with isActionable
        // true, true, false give a count of 1, so the toggle is left as it is.
        val markedViewsCount = items.filterIsInstance<ObjectItem>().count { !it.item.isActionable }
        if (markedViewsCount <= 0) updateItem(ToggleItem(false))
    }

    fun updateLoadingState(isLoading: Boolean) {
        when (isLoading) {
            true -> this.removeItemsOfType(R.layout.item_large_page_empty_placeholder)
            false -> when (getCurrentItems().firstOrNull()) {
                !is EmptyImageItem -> addItem(
                    0,
                    ImagePlaceholderItem()
                )
                else -> Unit
            }
        }
    }

    fun applyItems(
        isLoading: Boolean,
        items: List<VHUNotification>,
        selection: MessageFilter
    ) {
        when (items.isEmpty()) {
            true -> {
                val placeholder = EmptyStateModel(
                    ImageSource2(R.drawable.ic_object_quiet),
                    when (selection) {
                        MessageFilter.ALL -> TextHolder(R.string.objects_no_objects_vhu)
                        MessageFilter.UNREAD -> TextHolder(R.string.objects_no_objects_marked)
                    }
                ).let(::ImageCardItem)
                when (isLoading) {
                    true -> listOf(placeholder)
                    false -> listOf(EmptyImageItem(), placeholder)
                }.let { holder -> updateDataSet(holder, true) }
            }
            false -> {
                // The toggle is enabled when at least one notification is not actionable. For
                // example, three notifications with one of them not actionable give a count of 1,
                // which yields ToggleItem(true).
                items.count { !it.isActionable }.let { ToggleItem(it > 0) }.let { item ->
                    when (isLoading) {
                        true -> listOf(item)
                        false -> listOf(EmptyImageItem(), item)
                    }
                }.let { base -> base + createItems(items) }.let { list -> updateDataSet(list, true) }
            }
        }
    }
}
