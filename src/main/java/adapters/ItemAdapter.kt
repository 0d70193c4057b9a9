package adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The list adapter that the screens and items name: FlexibleAdapter<IFlexible<*>> over any list item.
 */
typealias ItemAdapter = FlexibleAdapter<IFlexible<*>>

/** Replaces the adapter's items; with animate, the change is animated rather than a full refresh. */
fun ItemAdapter.setItems(items: List<IFlexible<*>>?, animate: Boolean = false) = updateDataSet(items, animate)
