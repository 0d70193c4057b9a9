/*
 * Pager adapter over items of any type. It adds a settable ActionHandler selection that starts
 * null, and it returns no bubble text for any position.
 */
package app.pager2

import adapters.ItemAdapter
import app.ui.callbacks.ActionHandler

class SelectablePagerAdapter(
    items: List<Any> = mutableListOf(),
    mode: Any? = null,
    haveEmptyItem: Boolean = false
) : ItemAdapter(
    items = items,
    clickMode = mode,
    haveEmptyItem = haveEmptyItem,
) {
    var selection : ActionHandler? = null

    override fun onCreateBubbleText(position: Int): String? {
        return null
    }
}
