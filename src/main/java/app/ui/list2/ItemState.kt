package app.ui.list2

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder

/** A row that ItemList shows. */
interface Item

/** A row of T's kind, in the state it is shown in; ItemList binds it like any list item. */
abstract class ItemState<T : Item> : AbstractFlexibleItem<FlexibleViewHolder>()
