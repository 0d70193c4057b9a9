package app.events.detail

import app.cards.CardProvider

data class VHUEventListHeader(val title: String) : CardProvider {

    /**
     * The title is the only state, so equal titles mean the same item.
     */
    override fun matches(newItem: Any?): Boolean {
        return when {
            this === newItem -> true
            newItem !is VHUEventListHeader -> false
            title != newItem.title -> false

            else -> true
        }
    }
}
