/*
 * Shows a ListHolder's promotions as one row of an outer list, with a horizontal, page-snapping
 * nested list inside it. Creating the holder fills the child PromotionAdapter with the holder's
 * items. Each bind passes the current ListHolder to updateItem, which swaps the child list and
 * restores any saved scroll position. Equality and hashing follow the ListHolder, while change
 * notification compares the promotion lists themselves. applyPromotionUpdate patches one promotion
 * in place by id.
 */
package app.promotions.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.listeners.ItemClickListener
import app.loyalty.ListHolder
import app.promotion.Promotion
import app.promotion.PromotionRefreshTask
import app.ui.binding.NestedRecyclerBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import promotionlist.PromotionAdapter
import adapters.FlexibleItemAdapter as ItemAdapter
import ui.bonus.adapter.CatalogAdapter
import items.AbstractItem
import items.AdapterItem
import java.util.Objects

class PromotionItem(
    var item: ListHolder
) : AbstractItem<PromotionItem.PromotionViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_promotion_collection
    }

    /**
     * Each bind hands the holder this item's current ListHolder, so a reused holder picks up
     * whatever list the item holds now.
     */
    override fun bindViewHolder(adapter: ItemAdapter?, holder: PromotionViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter?): PromotionViewHolder {
        return PromotionViewHolder(view, adapter, item)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionItem) return false
        return item == other.item
    }

    override fun hashCode(): Int {
        return Objects.hash(item)
    }

    /**
     * Whether this item has changed compared to [other].
     */
    override fun shouldNotifyChange(other: AdapterItem?): Boolean {
        // Asks for a redraw only when the two promotion lists differ by Promotion.areListsEqual;
        // any other kind of item falls back to the base rule.
        return if (other is PromotionItem) {
            !Promotion.areListsEqual(item.items, other.item.items)
        } else super.shouldNotifyChange(other)
    }

    /** Hands the item the promotions it shows from now on. */
    @JvmName("replaceItem")
    fun setItem(holder: ListHolder) {
        item = holder
    }

    fun applyPromotionUpdate(promotionUpdate: PromotionRefreshTask) {
        val promotion = promotionUpdate.promotion
        // Every entry is cast to Promotion, so the list must hold only Promotion objects and be
        // mutable. With ids [a, b, c], an update for b gives index 1, which is overwritten; an
        // unknown id leaves the list untouched.
        val index = item.items.indexOfFirst { (it as Promotion).id == promotion.id }
        if (index != -1) {
            item.items[index] = promotion
        }
    }

    class PromotionViewHolder(
        view: View?,
        parentAdapter: ItemAdapter?,
        item: ListHolder
    ) : AbstractThemedImageLoaderViewHolder(view!!, parentAdapter!!), Recyclable {
        private lateinit var binding: NestedRecyclerBinding
        private var presenter: ItemClickListener? = null
        private lateinit var childAdapter: PromotionAdapter
        lateinit var layoutManager: LinearLayoutManager
        private lateinit var item: ListHolder
        private lateinit var items: List<Any>

        init {
            // setupRecycler creates the child adapter, so it must run before setItems below.
            setupRecycler()
            this.item = item;
            childAdapter.setItems(item.items, false)
        }

        private fun setupRecycler() {
            // init data
            childAdapter = PromotionAdapter(ArrayList())
            childAdapter.setListener(presenter)
            // Horizontal, non-reversed layout; the PagerSnapHelper attached below snaps the list
            // to one promotion at a time.
            layoutManager = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = childAdapter
            // Stops this inner list from sending nested scroll events to its scrolling parent.
            binding.recyclerView.isNestedScrollingEnabled = false

            // snap support
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding.recyclerView)
        }

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = NestedRecyclerBinding.bind(view)
        }

        /**
         * setup presenter for view
         */
        override fun setupListeners() {
            // presenter stays null unless the parent adapter is a CatalogAdapter.
            val catalogAdapter = adapter as? CatalogAdapter
            if (catalogAdapter != null) {
                presenter = catalogAdapter.bonusCardSection
            }
        }

        fun restoreScrollPosition() {
            // The saved position is applied once and then cleared, so later binds keep the user's
            // own scroll; a scrollPosition of 3 scrolls to 3 and leaves null.
            item.scrollPosition?.let {
                layoutManager.scrollToPosition(it)
                item.scrollPosition = null
            }
        }

        fun updateItem(updateObject: ListHolder, payloads: MutableList<Any>) {
            this.item = updateObject
            this.items = updateObject.items
            childAdapter.setItems(items, false)
            restoreScrollPosition()
        }
    }
}
