/*
 * Keeps a list of selected categories as NamedItem rows with no duplicates: addCategory skips a
 * category already present by equality, and removeCategory removes the first match and ignores one
 * that is absent. Every current row is cast to NamedItem, so the list must hold only NamedItem
 * rows.
 */
package ui.bonus.adapter

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.adapter.items.NamedItem
import app.catalog.CatalogItemListener
import app.loyalty.Category

class CategoryAdapter(items: MutableList<out Any?>?,
                      header: Any? = null,
                      sticky: Boolean = false) : ItemAdapter(
    @Suppress("UNCHECKED_CAST") (items as MutableList<IFlexible<*>>?),
    header,
    sticky
) {

    var filter: CatalogItemListener? = null

    fun addCategory(category: Category) {
        // A repeated add is a no-op, so adding the same category twice leaves one row.
        if (currentItems.any { (it as NamedItem).item == category })
            return

        addItem(NamedItem(category))
    }

    fun removeCategory(category: Category) {
        currentItems.indexOfFirst { (it as NamedItem).item == category }.let {
            // indexOfFirst gives -1 when no row matches, which this check turns into doing
            // nothing.
            if (it >= 0)
                removeItem(it)
        }
    }

    /** Drops every selected category. */
    fun clearFilter() = clear()

    /** How many categories are selected. */
    fun getFilterCount(): Int = itemCount
}
