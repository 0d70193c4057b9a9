/*
 * Renders a list of coupons as a card that holds a nested grid, which scrolls sideways and snaps.
 * GridListItem keeps the coupons and hands them to its holder on each bind. The holder keeps one
 * nested adapter and one GridLayoutManager for its whole life, and update only swaps their
 * contents. Subtitle clicks and the nested list's style both go to the stamp section of the outer
 * adapter when that adapter is a CatalogAdapter.
 */
package app.adapter.items

import app.decoration2.GridSpacingDecoration
import app.loyalty.Coupon
import app.ui.binding.CardDetailsBinding
import app.ui.list3.ItemList
import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import coupon.item.CouponItem
import graphics.utils.dpToPx
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import recycling.Recyclable
import sections.SectionListener
import ui.bonus.adapter.CatalogAdapter

class GridListItem(var item: List<Coupon>) : AbstractItem<GridListItem.GridListHolder>() {

    override fun getLayoutRes(): Int = R.layout.card_details

    /** Hands the item the coupons it shows from now on; entries of other types are skipped. */
    fun setItems(items: List<*>) {
        // equals and hashCode follow this list, so replacing it changes how the adapter compares
        // the item.
        item = items.filterIsInstance<Coupon>()
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: GridListHolder, position: Int, payloads: List<Any>) {
        holder.update(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): GridListHolder =
        GridListHolder(view, adapter)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GridListItem) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int = item.hashCode()

    class GridListHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        lateinit var binding: CardDetailsBinding
        private val itemAdapter = ItemList<SectionListener>(arrayListOf<Any>())
        // With HORIZONTAL orientation the span count sets the number of rows, so coupons fill
        // columns of up to three that scroll sideways.
        private val layoutManager = GridLayoutManager(view.context, 3, RecyclerView.HORIZONTAL, false)

        // This is null when the outer adapter is not a CatalogAdapter. The subtitle click and the
        // nested list's style then have no listener.
        private val listener: SectionListener? = (adapter as? CatalogAdapter)?.stampSection

        init {
            with(binding.itemsList) {
                layoutManager = this@GridListHolder.layoutManager
                setAdapter(itemAdapter)
                isNestedScrollingEnabled = false
                addItemDecoration(GridSpacingDecoration(8.dpToPx(), true))
                // After each drag or fling, the sideways scroll snaps to a single position, so the
                // grid stops on a settled view and not midway.
                PagerSnapHelper().attachToRecyclerView(this)
            }

            itemAdapter.style = listener
            binding.subtitleText.setOnClickListener { listener?.onSectionClick() }
        }

        override fun bindViews(view: View) {
            binding = CardDetailsBinding.bind(view)
        }

        override fun applyTheme() {
            binding.subtitleText.setTextColor(theme.defaultColorStates)
            binding.thumbnail.imageTintList = ColorStateList.valueOf(theme.textColor)
            binding.dateText.setTextColor(theme.iconColor)
            binding.titleText.setTextColor(theme.textColor)
        }

        fun update(updateObject: List<Coupon>, payloads: List<Any>) {

            // An empty list swaps the grid and subtitle for the thumbnail, date and title views. A
            // non-empty list does the reverse, so only one of the two groups is visible at a time.
            if (updateObject.isEmpty()) {
                binding.subtitleText.visibility = View.GONE
                binding.itemsList.visibility = View.GONE
                binding.thumbnail.visibility = View.VISIBLE
                binding.dateText.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.VISIBLE
                binding.itemsList.visibility = View.VISIBLE
                binding.thumbnail.visibility = View.GONE
                binding.dateText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                // Rows are capped at three and at most nine coupons are shown. For example, 2
                // coupons give 2 rows; 5 give 3 rows over two columns; 12 give 3 rows with only
                // the first 9 shown.
                layoutManager.spanCount = updateObject.size.coerceAtMost(3)
                itemAdapter.setNewList(updateObject.subList(0, updateObject.size.coerceAtMost(9)).map { CouponItem(it) })
            }
        }
    }
}
