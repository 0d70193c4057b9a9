package adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The list adapter that the screens and items name: FlexibleAdapter<IFlexible<*>> over any list item.
 */
typealias ItemAdapter = FlexibleAdapter<IFlexible<*>>

/** Replaces the adapter's items; with animate, the change is animated rather than a full refresh. */
fun ItemAdapter.setItems(items: List<IFlexible<*>>?, animate: Boolean = false) = updateDataSet(items, animate)

/** Puts items into the list at anchor; the items from anchor on move behind them. */
fun ItemAdapter.replaceItemsAt(anchor: Int, items: List<IFlexible<*>>) = addItems(anchor, items)

/** Replaces all items at once, without animation. */
fun ItemAdapter.replaceItems(items: List<IFlexible<*>>) = updateDataSet(items)

/** Removes every item. */
fun ItemAdapter.clearItems() = clear()

/** Removes the item at position. */
fun ItemAdapter.removeItemAt(position: Int) = removeItem(position)

/** The items shown now. */
val ItemAdapter.oldItems: List<IFlexible<*>>
    get() = currentItems

/** Shows oldItems followed by newItems, animating what changed. */
fun ItemAdapter.updateItems(oldItems: List<IFlexible<*>>, newItems: List<IFlexible<*>>) = updateDataSet(oldItems + newItems, true)

/** Replaces the items from a list of any rows; anything that is not a list row is left out. */
@JvmName("updateDataSetOfAny")
fun ItemAdapter.updateDataSet(items: List<*>?, animate: Boolean) =
    updateDataSet(items?.filterIsInstance<IFlexible<*>>(), animate)

/** Removes every row shown with one of the given layouts. */
fun ItemAdapter.hideLayouts(vararg layoutRes: Int) = removeItemsOfType(*layoutRes.toTypedArray())

/** Puts items into the list at position; the rows from position on move behind them. */
fun ItemAdapter.insertItems(position: Int, items: List<IFlexible<*>>) = addItems(position, items)
