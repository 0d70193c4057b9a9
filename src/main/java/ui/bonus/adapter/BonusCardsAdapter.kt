package ui.bonus.adapter

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.adapter.items.InterestEvent
import app.bonus.listener.SeldeNexListener
import app.bonus.mediator.MediatorSeldeNexList
import ui.bonus.items.SeldeNexItem

class BonusCardsAdapter(items: MutableList<Any> = mutableListOf(),
                        header: Any? = null,
                        sticky: Boolean = false) : ItemAdapter(
    @Suppress("UNCHECKED_CAST") (items as MutableList<IFlexible<*>>?),
    header,
    sticky
) {
    /**
     * SeldeNexViewHolder reads this in setupClickListener, so assign it before rows are bound.
     */
    var listener: SeldeNexListener? = null
    private var callback: InterestEvent.InterestApplied? = null

    /**
     * Appends at mainItemCount, while setPlainItems replaces the whole data set.
     */
    fun setItems(items: List<app.bonus.SeldeNexItem>) {
        addItems(mainItemCount, items.map { SeldeNexItem(it) })
    }

    /** Appends further bonus cards (a next page) after the ones shown. */
    fun updateCards(cards: List<app.bonus.SeldeNexItem>) = setItems(cards)

    fun setCallback(callback: InterestEvent.InterestApplied?) {
        this.callback = callback
    }

    /**
     * Puts user cards before the other bonus cards. A null list is skipped, and the result
     * replaces the whole data set.
     */
    fun updateFromMediatorList(mediatorSeldeNexList: MediatorSeldeNexList) {
        val items = mutableListOf<IFlexible<*>>()
        mediatorSeldeNexList.userBonusCards?.let { cards -> items.addAll(cards.map { SeldeNexItem(it) }) }
        mediatorSeldeNexList.bonusCards?.let { cards -> items.addAll(cards.map { SeldeNexItem(it) }) }
        updateDataSet(items)
    }

    fun setPlainItems(items: List<app.bonus.SeldeNexItem>) {
        updateDataSet(items.map { SeldeNexItem(it) })
    }

    override fun onCreateBubbleText(position: Int): String? = null
}
