/*
 * ItemAdapter subclass that passes a fixed item list, an optional item flow and the first-divider
 * flag unchanged to its parent.
 */
package app.ui.list2

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import adapters.ItemAdapter

class ItemList @OptIn(ExperimentalCoroutinesApi::class) constructor(
    items: List<ItemState<out Item>> = emptyList(),
    itemsFlow: Flow<List<ItemState<out Item>>>? = null,
    hideFirstDivider: Boolean = false
) : ItemAdapter(
    items = items, itemsFlow = itemsFlow, hideFirstDivider = hideFirstDivider
)
