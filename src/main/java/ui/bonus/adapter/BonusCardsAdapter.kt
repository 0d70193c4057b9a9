/*
 * Wraps domain bonus cards in BonusCardItem rows for an ItemAdapter, either appending them after
 * the current main items or replacing the whole data set. The listener set here is the one a
 * BonusCardItem view holder copies when it sets up its click handling.
 */
package ui.bonus.adapter

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.adapter.items.InterestEvent
import app.bonus.listener.BonusCardListener
import app.bonus.mediator.MediatorBonusCardList
import ui.bonus.items.BonusCardItem

class BonusCardsAdapter(items: MutableList<Any> = mutableListOf(),
                        header: Any? = null,
                        sticky: Boolean = false) : ItemAdapter(
    @Suppress("UNCHECKED_CAST") (items as MutableList<IFlexible<*>>?),
    header,
    sticky
) {
    var listener: BonusCardListener? = null
    private var callback: InterestEvent.InterestApplied? = null

    fun setItems(items: List<app.bonus.BonusCardItem>) {
        // New rows go in at index mainItemCount, so they follow every main item already shown
        // rather than replacing them.
        addItems(mainItemCount, items.map { BonusCardItem(it) })
    }

    /** Appends further bonus cards (a next page) after the ones shown. */
    fun updateCards(cards: List<app.bonus.BonusCardItem>) = setItems(cards)

    fun setCallback(callback: InterestEvent.InterestApplied?) {
        this.callback = callback
    }

    fun updateFromMediatorList(mediatorBonusCardList: MediatorBonusCardList) {
        val items = mutableListOf<IFlexible<*>>()
        // The user's own cards come first and the general cards follow; a null list on either side
        // is skipped, not treated as an error.
        mediatorBonusCardList.userBonusCards?.let { cards -> items.addAll(cards.map { BonusCardItem(it) }) }
        mediatorBonusCardList.bonusCards?.let { cards -> items.addAll(cards.map { BonusCardItem(it) }) }
        updateDataSet(items)
    }

    fun setPlainItems(items: List<app.bonus.BonusCardItem>) {
        updateDataSet(items.map { BonusCardItem(it) })
    }

    /**
     * Returning null gives no bubble text for any position.
     */
    override fun onCreateBubbleText(position: Int): String? = null
}
