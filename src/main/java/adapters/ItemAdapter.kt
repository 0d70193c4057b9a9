package adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The list adapter that the screens and items name: FlexibleAdapter<IFlexible<*>> over any list item.
 */
typealias ItemAdapter = FlexibleAdapter<IFlexible<*>>
