/*
 * Shows a fixed row that carries no data. Each GradientImageItem uses the rounded_item layout, and
 * its holder draws everything once in bindViews from the theme and a fixed drawable. Binding by
 * position does nothing, every instance equals every other and all share one hash code, so the
 * adapter treats any two such items as the same content.
 */
package app.adapter.items

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.ui.binding.RoundedItemBinding3 as RoundedItemBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPxAsFloat
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import recycling.Recyclable

class GradientImageItem : AbstractItem<GradientImageItem.GradientImageHolder>() {

    override fun getLayoutRes(): Int = R.layout.rounded_item

    override fun bindViewHolder(adapter: ItemAdapter, holder: GradientImageHolder, position: Int, payloads: List<Any>) {
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): GradientImageHolder =
        GradientImageHolder(view, adapter)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradientImageItem) return false
        return true
    }

    override fun hashCode(): Int = GradientImageItem::class.java.hashCode()

    class GradientImageHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        override fun bindViews(view: View) {
            binding = RoundedItemBinding.bind(view)
            // The eight radii are x/y pairs for the four corners, so every corner is rounded by
            // 16dp, converted to pixels as a float.
            binding.divider.background = theme.createGradient(
                colorOrientation = GradientDrawable.Orientation.TR_BL,
                radii = FloatArray(8) { 16.dpToPxAsFloat() }
            )

            // The icon is loaded here, not on bind, because nothing about it depends on the
            // position.
            imageLoader.loadImage(binding.ivImage, R.drawable.ic_bw_menu)
        }

        lateinit var binding: RoundedItemBinding

        override fun applyTheme() {
        }
    }
}

/** The row's icon. */
private val RoundedItemBinding.ivImage get() = image
