package items

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/** The list item base under the name some items use; the same as AbstractItem. */
typealias BaseItem<VH> = AbstractFlexibleItem<VH>
