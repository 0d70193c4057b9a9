package items

import eu.davidea.flexibleadapter.items.IFlexible

/**
 * One entry of an [adapters.ItemAdapter].
 */
typealias AdapterItem = IFlexible<*>
