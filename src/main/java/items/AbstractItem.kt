package items

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * Base of the list items, holding their enabled, hidden, selectable, draggable and swipeable flags.
 */
typealias AbstractItem<VH> = AbstractFlexibleItem<VH>
