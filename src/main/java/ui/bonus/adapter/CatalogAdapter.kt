/*
 * Collects catalog content into five numbered section slots through the set methods, then
 * rebuildItems turns the filled slots into section rows and replaces the whole data set with them.
 * The section row objects are created once and reused on every rebuild, so updatePromotion can
 * refresh the same instances that are in the list. The hasFilter flag decides the layout: while
 * filtering, only the promotions row and, if the promotion list and bonus card slots are empty,
 * the pages row can appear.
 */
package ui.bonus.adapter

import adapters.setItems
import android.util.SparseArray
import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.adapter.items.GridListItem
import app.adapter.items.NestedListItem
import app.adapter.items.SpannableTextItem
import app.bonus.listener.BonusCardListener
import listeners.CouponListener
import app.listeners.ItemClickListener
import app.loyalty.FilteredPages
import app.loyalty.ListHolder
import app.promotion.PromotionRefreshTask
import app.promotions.ui.PromotionItem
import app.promotions.ui.PromotionListItem
import app.stamps.StampSectionListener

class CatalogAdapter(
    items: MutableList<Any>,
    header: Any? = null,
    sticky: Boolean = false) : ItemAdapter(
    @Suppress("UNCHECKED_CAST") (items as MutableList<IFlexible<*>>?),
    header,
    sticky
) {
    // Section slots: 0 promotions, 1 promotion list, 2 bonus cards, 3 coupons, 4 pages
    val sections = SparseArray<Pair<Boolean, Any>>(5)
    var bonusCardSection: ItemClickListener? = null
    var couponSection: CouponListener? = null
    var stampSection: StampSectionListener? = null
    var listener: BonusCardListener? = null

    /**
     * Returns false as soon as any checked slot holds a non-empty ListHolder (slots 0 and 1) or a
     * non-empty list (slots 2 and 3); unset slots count as empty. Slot 4 has no branch, so with
     * the default range only slots 1 to 3 matter, and hasEmptySections(1, 3) checks just slots 1
     * and 2.
     */
    fun hasEmptySections(startPosition: Int = 1, endPosition: Int = 5): Boolean {
        for (i in startPosition until endPosition) {
            when (i) {
                0 -> {
                    if (sections[i] != null) {
                        val holder = sections[i].second as? ListHolder
                        if (holder != null && holder.promotions.isNotEmpty())
                            return false
                    }
                }
                1 -> {
                    if (sections[i] != null) {
                        val holder = sections[i].second as? ListHolder
                        if (holder != null && holder.promotions.isNotEmpty())
                            return false
                    }
                }
                2 -> {
                    if (sections[i] != null) {
                        if ((sections[i].second as? List<*>)?.isNotEmpty() == true)
                            return false
                    }
                }
                3 -> {
                    if (sections[i] != null) {
                        if ((sections[i].second as? List<*>)?.isNotEmpty() == true)
                            return false
                    }
                }
            }
        }

        return true
    }

    /**
     * These single instances are what rebuildItems adds and what updatePromotion updates, so each
     * rebuild re-adds the same objects instead of creating new ones.
     */
    private val promotionSection = PromotionItem(ListHolder(mutableListOf<Any>()))
    private val promotionHeader = PromotionListItem(ListHolder(mutableListOf<Any>()))
    private val couponItemSection = GridListItem(mutableListOf())
    private val bonusCardHeader = NestedListItem(mutableListOf())
    private val pageSection = SpannableTextItem(FilteredPages())

    fun isFull(): Boolean {
        // SparseArray size counts distinct keys, so this is true only after all five set methods
        // have run at least once; setting a slot again does not raise the count.
        return sections.size() == 5
    }

    /**
     * Each slot is read without a null check, so every slot must be set first (see isFull).
     * Example: with hasFilter true, promotions and pages set, and the promotion list and bonus
     * card lists empty, the result is the promotions row followed by the pages row.
     */
    fun rebuildItems(collapseBonusCards: Boolean = true, hasFilter: Boolean = false) {
        val items = mutableListOf<IFlexible<*>>()
        for (i in 0 until 5) {
            when (i) {
                0 -> {
                    val list = sections[i].second as? ListHolder
                    if (list != null && list.promotions.isNotEmpty()) {
                        promotionSection.setItem(list)
                        items.add(promotionSection)
                    }
                }
                1 -> {
                    val list = sections[i].second as? ListHolder
                    // The promotion list row is left out while a filter is active, unlike the
                    // promotions row above it.
                    if (list != null && !hasFilter && list.promotions.isNotEmpty()) {
                        promotionHeader.listHolder = list
                        items.add(promotionHeader)
                    }
                }
                2 -> {
                    val list = sections[i].second as? List<*>
                    if (list != null && !hasFilter && list.isNotEmpty()) {
                        bonusCardHeader.setItems(list)
                        // The bonus cards are still handed to the header when collapseBonusCards
                        // is false, but no row is added for them.
                        if (collapseBonusCards) {
                            items.add(bonusCardHeader)
                        }
                    }
                }
                3 -> {
                    val list = sections[i].second as? List<*>
                    if (list != null && !hasFilter && list.isNotEmpty()) {
                        couponItemSection.setItems(list)
                        items.add(couponItemSection)
                    }
                }
                4 -> {
                    val group = sections[i].second as? FilteredPages
                    // Pages are shown only while filtering and only when the promotion list and
                    // bonus card slots are both empty; coupons are not checked here.
                    if (group != null && hasFilter && hasEmptySections(1, 3)) {
                        pageSection.setGroup(group)
                        items.add(pageSection)
                    }
                }
            }
        }

        updateDataSet(items)
    }

    /**
     * The same refresh task goes to both promotion rows, and each is notified separately so both
     * redraw.
     */
    fun updatePromotion(promotionUpdate: PromotionRefreshTask) {
        promotionSection.applyPromotionUpdate(promotionUpdate)
        updateItem(promotionSection)

        promotionHeader.applyPromotionUpdate(promotionUpdate)
        updateItem(promotionHeader)
    }

    fun setBonusCards(bonusCards: List<Any>) {
        // Slots are stored with false as the first value of the pair; rebuildItems reads only the
        // second value.
        sections.put(2, Pair(false, bonusCards))
    }

    fun setCoupons(coupons: List<Any>) {
        sections.put(3, Pair(false, coupons))
    }

    fun setPages(pages: List<Any>, exact: Boolean) {
        sections.put(4, Pair(false, FilteredPages(exact, pages)))
    }

    fun setPromotions(promotions: List<Any>) {
        sections.put(0, Pair(false, ListHolder(promotions)))
    }

    fun setPromotionList(promotions: List<Any>) {
        sections.put(1, Pair(false, ListHolder(promotions)))
    }

    companion object
}
