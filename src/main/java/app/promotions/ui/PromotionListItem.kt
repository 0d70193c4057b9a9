/*
 * One row of the catalog that nests a vertical RecyclerView of promotions. The view holder makes a
 * child PromotionAdapter once in bindViews and refills it with the ListHolder's items on every
 * bind. equals and hashCode follow the ListHolder. shouldNotifyChange compares the promotion lists
 * themselves. applyPromotionUpdate changes the held list in place, and a row shows the change on
 * its next bind.
 */
package app.promotions.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.loyalty.ListHolder
import app.promotion.Promotion
import app.promotion.PromotionRefreshTask
import app.ui.binding.NestedRecyclerBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import promotionlist.PromotionAdapter
import adapters.FlexibleItemAdapter as ItemAdapter
import ui.bonus.adapter.CatalogAdapter
import items.AbstractItem
import items.AdapterItem

/**
 * The catalog's list of promotions, one under the other; a tap opens the promotion through the
 * catalog's promotion listener.
 */
class PromotionListItem(var listHolder: ListHolder) : AbstractItem<PromotionListItem.PromotionListViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_promotion_collection

    override fun createViewHolder(view: View, adapter: ItemAdapter): PromotionListViewHolder =
        PromotionListViewHolder(view, adapter)

    override fun bindViewHolder(adapter: ItemAdapter, holder: PromotionListViewHolder, position: Int, payloads: MutableList<Any>) {
        // The holder is reused across items, so each bind replaces the child list with this item's
        // current items.
        holder.bind(listHolder)
    }

    /**
     * Equality and hashCode both rest on listHolder alone, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean = other is PromotionListItem && listHolder == other.listHolder

    override fun hashCode(): Int = listHolder.hashCode()

    /**
     * Against another promotion row, a change is reported only when Promotion.areListsEqual finds
     * the item lists differ. Any other kind of item falls back to the base rule.
     */
    override fun shouldNotifyChange(other: AdapterItem?): Boolean =
        if (other is PromotionListItem) !Promotion.areListsEqual(listHolder.items, other.listHolder.items)
        else super.shouldNotifyChange(other)

    /** Puts the refreshed promotion in place of the one with its id; other ids are ignored. */
    fun applyPromotionUpdate(promotionUpdate: PromotionRefreshTask) {
        val promotion = promotionUpdate.promotion
        // Matches by id and takes the first hit, so a later promotion with the same id stays as it
        // was.
        val index = listHolder.items.indexOfFirst { it.id == promotion.id }
        if (index != -1) {
            // Writes into the held list itself, so every holder of the same ListHolder sees the
            // new promotion.
            listHolder.items[index] = promotion
        }
    }

    class PromotionListViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter) {
        /**
         * Both lateinit fields are set in bindViews; a bind before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var binding: NestedRecyclerBinding
        private lateinit var childAdapter: PromotionAdapter

        override fun bindViews(view: View) {
            binding = NestedRecyclerBinding.bind(view)
            // Starts empty; bind fills it.
            childAdapter = PromotionAdapter(ArrayList())
            binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
            binding.recyclerView.adapter = childAdapter
            // The inner list hands scrolling to the outer list rather than scrolling by itself.
            binding.recyclerView.isNestedScrollingEnabled = false
        }

        /**
         * The listener is set only when the parent adapter is a CatalogAdapter; under any other
         * adapter none is set here.
         */
        override fun setupListeners() {
            (adapter as? CatalogAdapter)?.let { childAdapter.setListener(it.bonusCardSection) }
        }

        fun bind(holder: ListHolder) {
            childAdapter.setItems(holder.items, false)
        }
    }
}
