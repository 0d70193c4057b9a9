package app.cardlist

import adapters.ItemAdapter
import app.mycity.vhu.HorizontalUiModel
import app.vhu.items.VhuHorizontalItem
import eu.davidea.flexibleadapter.items.IFlexible

/** Adds the row after the last one. */
fun ItemAdapter.appendItem(item: IFlexible<*>): Boolean = addItem(itemCount, item)

/** The channel row's filters. */
val VhuHorizontalItem.model: HorizontalUiModel get() = getModel()
