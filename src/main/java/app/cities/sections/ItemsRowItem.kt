/*
 * Builds a list row that lays out one chip per entry of a PageListState in a container inside a
 * scroll view. On each full bind the holder returns any previous chips to the RecyclerView's
 * shared view pool, inflates new chip holders through the adapter and measures them to find the
 * widest. If that many widest chips would fit, all chips are stretched to equal widths that fill
 * the scroll view; otherwise each gets the widest width. Chip clicks pass the entry to an
 * ItemsRowPresenter taken from a MainListAdapter. Unbinding also empties the row back into the
 * pool.
 */
package app.cities.sections

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import category.CategoryItem
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.image.IconView
import app.ui.binding.ScrollRowBinding
import graphics.utils.dpToPx
import app.ui.images.loadResource
import listing.MeasurableItem
import listing.measureItemView
import items.AbstractItem
import items.AdapterItem
import adapters.MainListAdapter
import app.pages2.PageListState
import presenters.ItemsRowPresenter
import recycling.Recyclable
import recycling.attach
import recycling.bindRecycle
import recycling.detach

class ItemsRowItem(
    private val vhu: PageListState
) : AbstractItem<RecyclerView.ViewHolder>(), MeasurableItem {

    class ItemsRowViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        lateinit var binding: ScrollRowBinding
        /**
         * Null unless the adapter is a MainListAdapter, and chip clicks are then ignored.
         */
        private var presenter: ItemsRowPresenter? = null
        /**
         * Set by updateItem before renderItems reads it.
         */
        lateinit var item: PageListState
        /**
         * Chips now in the row, keyed by their entry's position in the list, so every chip has
         * its own slot and is handed back to the pool later.
         */
        private val itemViews = mutableMapOf<Int, Pair<ViewGroup, RecyclerView.ViewHolder>>()
        /**
         * A copy of the current entries; countFittingItems uses its size as the cap on the count
         * it returns.
         */
        private val items = mutableListOf<Any>()
        /**
         * Each chip gets half of this as margin on every side, so neighboring chips end up one
         * full spacing apart.
         */
        private val spacing = 8.dpToPx()
        private val halfSpacing = spacing / 2

        private fun renderItems() {
            val pageItems = item.pageDataList
            items.clear()
            items.addAll(pageItems)

            // Old chips are removed with removeViewInLayout, which does not request a new layout
            // pass, and handed to the pool before new ones are inflated, so repeated binds do not
            // stack chips in the container.
            if (itemViews.isNotEmpty()) {
                itemViews.forEach {
                    it.value.first.removeViewInLayout(it.value.second.itemView)
                    adapter.recyclerView.recycledViewPool.putRecycledView(it.value.second)
                }
                itemViews.clear()
            }

            var minWidth = 0
            // Each holder is cast to ItemChipViewHolder before binding, so a holder of another
            // type is added without bound content.
            val itemPairs = pageItems.mapIndexed { index, item ->
                val v = inflateItemView(binding.llItems)
                (v as? ItemChipViewHolder)?.bindItem(item)
                v.itemView.setOnClickListener { onItemClick(item, it) }
                // A 0, 0 measure spec means unspecified size in both directions, so measuredWidth
                // is the chip's natural width for its icon and title.
                v.itemView.measure(0, 0)
                // Despite its name, minWidth ends as the widest natural chip width, e.g. 120 for
                // chips measuring 80, 120 and 100.
                minWidth = maxOf(minWidth, v.itemView.measuredWidth)
                itemViews[index] = binding.llItems to v
                v
            }

            // Example: with padding 16 + 16, spacing 24, widest chip 120 and a row 500 wide, the
            // totals go 176, 320 and 464, then stop at 608, so 3 chips fit.
            val minCount = countFittingItems(minWidth)
            // When every entry fits at the widest width, the chips share the row equally. An empty
            // list also takes this branch but adds nothing, so the division below never runs with
            // zero.
            if (minCount >= pageItems.size) {
                itemPairs.forEach { v ->
                    val params = v.itemView.layoutParams as LinearLayout.LayoutParams
                    // Subtracts the padding and one spacing per chip (its two half margins) before
                    // dividing, e.g. (500 - (32 + 3 * 24)) / 3 = 132 with integer division.
                    val width =
                        (binding.scrollView.measuredWidth - (binding.llItems.paddingStart + binding.llItems.paddingEnd + (pageItems.size * spacing))) / pageItems.size
                    params.width = width
                    params.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
                    v.itemView.layoutParams = params
                    binding.llItems.addView(v.itemView)
                }
            } else {
                // Otherwise every chip takes the widest width, so the row grows wider than the
                // visible area.
                itemPairs.forEach { v ->
                    val params = v.itemView.layoutParams as LinearLayout.LayoutParams
                    val width = minWidth
                    params.width = width
                    params.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
                    v.itemView.layoutParams = params
                    binding.llItems.addView(v.itemView)
                }
            }
        }

        private fun inflateItemView(parent: ViewGroup) =
            adapter.inflateViewHolder(parent, R.layout.card_item_row_chip)

        /**
         * Counts how many chips of the given width, each with one spacing, fit after the container
         * padding, measured against this holder's own itemView width, and never more than the
         * number of entries.
         */
        private fun countFittingItems(minWidth: Int): Int {
            var totalItems = 0
            var totalWidth =
                binding.llItems.paddingStart + binding.llItems.paddingEnd // Accounts for the container padding

            for (i in 0 until items.size) {
                // Uses <=, so a chip that reaches the edge exactly still counts.
                if (totalWidth + minWidth + spacing <= itemView.measuredWidth) {
                    totalWidth += (minWidth + spacing)
                    totalItems++
                } else {
                    // Stop checking if the next item doesn't fit
                    break
                }
            }
            return totalItems // Returns the maximum number of items that fully fit
        }

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = ScrollRowBinding.bind(view)
        }

        override fun setupListeners() {
            (adapter as? MainListAdapter)?.let { presenter = it.getBadgeListener() }
        }

        /**
         * On recycle, hands every chip back to the pool and empties the map, so the next
         * renderItems on this holder starts with no chips to remove.
         */
        override fun onBindRecycle() {
            bindRecycle()
            itemViews.forEach {
                it.value.first.removeViewInLayout(it.value.second.itemView)
                adapter.recyclerView.recycledViewPool.putRecycledView(it.value.second)
            }
            itemViews.clear()
        }

        fun onAttached() {
            attach()
        }

        fun onDetached() {
            detach()
        }

        /**
         * Only an empty payload list rebuilds the chips; a non-empty list matches no case and
         * leaves the row as it was.
         */
        fun updateItem(updateObject: PageListState, payloads: List<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                renderItems()
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        else -> {
                        }
                    }
                }
            }
        }

        private fun onItemClick(item: CategoryItem, v: View) {
            presenter?.onItemClicked(item)
        }

        /**
         * Holder for one chip; its icon and title views are looked up once at construction.
         */
        class ItemChipViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

            private val icon: IconView = itemView.findViewById(R.id.icon_view)
            private val title: TextView = itemView.findViewById(R.id.title_text)

            fun bindItem(item: CategoryItem) {
                icon.loadResource(item.iconUrl)
                title.text = item.title
            }
        }
    }

    override fun getLayoutRes() = R.layout.view_trend_list

    override fun onViewAttached(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        attach(adapter, (holder as ItemsRowViewHolder), position)
    }

    /**
     * Runs the base onAttach, then the holder's attach hook.
     */
    fun attach(adapter: ItemAdapter, holder: ItemsRowViewHolder, position: Int) {
        super.onAttach(adapter, holder, position)
        holder.onAttached()
    }

    fun bind(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(adapter, holder as ItemsRowViewHolder, position)
    }

    fun bindHolder(adapter: ItemAdapter, holder: ItemsRowViewHolder, position: Int) {
        super.bind(adapter, holder, position)
        holder.onDetached()
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        bindWithPayloads(adapter, holder as ItemsRowViewHolder, position, payloads)
    }

    /**
     * On unbind, the base onRecycle runs first, then the holder hands its chips back to the pool.
     */
    override fun unbindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int) {
        recycle(adapter, holder as ItemsRowViewHolder, position)
    }

    fun recycle(adapter: ItemAdapter, holder: ItemsRowViewHolder, position: Int) {
        super.onRecycle(adapter, holder, position)
        holder.onBindRecycle()
    }

    fun bindWithPayloads(
        adapter: ItemAdapter,
        holder: ItemsRowViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // measureItemView runs before the chips are rebuilt, with the same adapter, holder,
        // position and payloads.
        measureItemView(adapter, holder, position, payloads)
        holder.updateItem(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): ItemsRowViewHolder {
        return ItemsRowViewHolder(view, adapter)
    }

    /**
     * Equality is by class only; shouldNotifyChange compares the wrapped list state to decide on
     * rebinds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ItemsRowItem
    }

    override fun hashCode(): Int {
        return ItemsRowItem::class.java.hashCode()
    }

    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return when (other) {
            is ItemsRowItem -> other.vhu != vhu
            else -> super.shouldNotifyChange(other)
        }
    }

    /**
     * Returns no bubble text for any position.
     */
    override fun getBubbleText(position: Int) = null
}
