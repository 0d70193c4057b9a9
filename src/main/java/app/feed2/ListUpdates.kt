package app.feed2

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible

// The feed adapters' names for FlexibleAdapter's list updates. Entries that are not list items
// are skipped.

private fun List<Any?>.rows(): List<IFlexible<*>> = filterIsInstance<IFlexible<*>>()

/** Shows the items in place of the current ones. */
fun ItemAdapter.updateItems(items: List<Any?>) = updateDataSet(items.rows())

fun ItemAdapter.submitItems(items: List<Any?>) = updateDataSet(items.rows())

/** The current items, as setNewList takes them. */
val ItemAdapter.adapterItems: List<IFlexible<*>> get() = currentItems

/** Shows the new items in place of the old ones. */
fun ItemAdapter.setNewList(oldItems: List<IFlexible<*>>, newItems: List<Any?>) = updateDataSet(newItems.rows())

/** Inserts the items at the position; at itemCount they go to the end. */
fun ItemAdapter.updateWithItems(position: Int, items: List<Any?>) = addItems(position, items.rows())

/** Adds the items after the current ones. */
fun ItemAdapter.appendItems(items: List<Any?>, animate: Boolean = false) = addItems(itemCount, items.rows())

fun ItemAdapter.addItems(items: List<Any?>) = addItems(itemCount, items.rows())
