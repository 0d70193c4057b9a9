/*
 * Exposes the adapter's rows as a property: reading gives the current rows and assigning replaces
 * them all at once.
 */
package ui.bonus.adapter

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.catalog.CatalogItemListener

class StampsAdapter(items: MutableList<out Any?>?, header: Any? = null, sticky: Boolean = false) : ItemAdapter(
    @Suppress("UNCHECKED_CAST") (items as MutableList<IFlexible<*>>?),
    header,
    sticky
) {
    var stampInfo: CatalogItemListener? = null

    /** The category chips shown; setting them replaces the whole list. */
    var items: List<IFlexible<*>>
        get() = currentItems
        set(value) {
            // The whole data set is swapped, so any row not in the new list is dropped.
            updateDataSet(value)
        }
}
