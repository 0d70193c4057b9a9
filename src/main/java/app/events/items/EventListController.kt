/*
 * Fills a FlexibleAdapter with one CategoryItem per EventItemData, in input order, or with a
 * single empty-state card when the list is empty. Unlike the other list controllers it has no
 * per-row update methods.
 */
package app.events.items

import app.config.ImageSource2
import app.page.EventItemData
import app.pages.validation.EventsListenerHolder
import app.pages.validation.ListenerOwner
import app.ui.list.ContentCardItem
import app.ui.vhu.EmptyStateModel
import app.ui2.TextHolder
import com.evtevan.v2.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ui.placeitems.CategoryItem

class EventListController(
    items: List<IFlexible<*>> = emptyList(),
    extra: Any? = null,
    notify: Boolean = true,
) : FlexibleAdapter<IFlexible<*>>(items, extra, notify), ListenerOwner {

    /**
     * Required by ListenerOwner; starts as null.
     */
    override var listener: EventsListenerHolder? = null

    fun setItems(items: List<EventItemData>) {
        if (items.isEmpty()) {
            val model: IFlexible<*> = ContentCardItem(
                EmptyStateModel(
                    icon = ImageSource2(R.drawable.ic_empty_box),
                    title = TextHolder(R.string.events_empty_list)
                )
            )
            // The empty-state card is the only row, so the list never shows as blank.
            updateDataSet(listOf(model))
        } else {
            updateDataSet(items.toModels())
        }
    }

    private fun List<EventItemData>.toModels(): List<IFlexible<*>> {
        return map { it.toModel() }
    }

    /**
     * Each EventItemData becomes its own CategoryItem.
     */
    private fun EventItemData.toModel(): IFlexible<*> {
        return CategoryItem(this)
    }
}
