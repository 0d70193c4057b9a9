/*
 * Shows one loyalty Category as a clickable row with an icon and a name inside a flexible item
 * list. Each bind casts the holder to BannerViewHolder and passes the category and payloads to
 * update, which stores the category and, on a full bind, loads the icon and sets the name. A tap
 * reports the stored category to the listener taken from the owning adapter when that adapter is a
 * StampsAdapter.
 */
package app.adapter.items

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import app.catalog.CatalogItemListener as CategoryListener
import app.loyalty.Category
import recycling.Recyclable
import app.ui.binding.ImageTextBinding6
import com.bumptech.glide.Glide
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPxAsFloat
import ui.bonus.adapter.StampsAdapter

class BannerItem(val item: Category) : AbstractItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_image_text_6

    override fun createViewHolder(view: View, adapter: ItemAdapter) = BannerViewHolder(view, adapter)

    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        updateHolder(adapter, holder as BannerViewHolder, position, payloads)
    }

    fun updateHolder(adapter: ItemAdapter, holder: BannerViewHolder, position: Int, payloads: List<Any>) {
        holder.update(item, payloads)
    }

    class BannerViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        lateinit var item: Category
        private lateinit var binding: ImageTextBinding6
        /**
         * Null unless the owning adapter is a StampsAdapter, in which case taps go to its
         * stampInfo; with null, taps do nothing.
         */
        private var listener: CategoryListener? = (adapter as? StampsAdapter)?.stampInfo

        override fun bindViews(view: View) {
            binding = ImageTextBinding6.bind(view)
            binding.root.setOnClickListener(::onClick)
        }

        override fun onClick(view: View) {
            listener?.onCategoryAdded(item)
        }

        override fun applyTheme() {
            binding.root.background = theme.createSelectedRipple()
            // Eight equal radius values of 8dp each, so the image background gets the same
            // rounding on every corner.
            binding.image.background = theme.createPressableDrawable(FloatArray(8) { 8.dpToPxAsFloat() })
            binding.image.imageTintList = ColorStateList.valueOf(theme.strokeColor)
        }

        fun update(updateObject: Category, payloads: List<Any>) {
            item = updateObject
            // With non-empty payloads only the stored category changes, so a later tap reports the
            // new category while the shown icon and name stay as they were.
            if (payloads.isEmpty()) {
                // If the icon fails to load, the ic_tag drawable is shown in its place.
                Glide.with(binding.image)
                    .load(item.icon)
                    .error(R.drawable.ic_tag)
                    .into(binding.image)
                binding.text.text = item.name
            }
        }
    }

    /**
     * Two banners are equal exactly when their categories are equal, which keeps this consistent
     * with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }
}
