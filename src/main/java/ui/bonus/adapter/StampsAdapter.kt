package ui.bonus.adapter

import adapters.ItemAdapter
import app.catalog.CatalogItemListener

class StampsAdapter(items: MutableList<Any>?, header: Any? = null, sticky: Boolean = false) : ItemAdapter(
    items,
    header,
    sticky
) {
    /**
     * Stays null until the owner assigns it. Nothing in this class calls it.
     */
    var stampInfo: CatalogItemListener? = null
}
