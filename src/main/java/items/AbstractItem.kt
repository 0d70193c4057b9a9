package items

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * Base of the list items, holding their enabled, hidden, selectable, draggable and swipeable flags.
 */
typealias AbstractItem<VH> = AbstractFlexibleItem<VH>

/** A list item named with its model type as well as its holder type (as the street list names them). */
typealias ModelItem<M, VH> = AbstractFlexibleItem<VH>
