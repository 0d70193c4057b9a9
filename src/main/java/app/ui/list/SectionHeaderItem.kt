/*
 * Shows a VHUSectionHeader as a styled text header in a list built from the text_item layout. Each
 * bind hands the header to SectionHeaderViewHolder.updateItem, which sets text size, color style
 * and background from the holder's theme, applies the text and makes the view span the full width
 * of a staggered grid. Equality and hash code use only the text's resource id and string.
 * shouldNotifyChange also compares size and background, so two headers with the same text but
 * different styles count as equal yet still trigger a rebind.
 */
package app.ui.list

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.TextItemBinding
import recycling.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.ColorStyle
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import graphics.utils.toColorStateList

class SectionHeaderItem(private val item: VHUSectionHeader) :
    AbstractFlexibleItem<SectionHeaderItem.SectionHeaderViewHolder>() {

    // Rebind when any displayed property of the header changed
    override fun shouldNotifyChange(other: IFlexible<*>?): Boolean {
        if (other is SectionHeaderItem) {
            if (other.item.textSize != item.textSize) {
                return true
            }

            if (other.item.background != item.background) {
                return true
            }

            if (other.item.text.resId != item.text.resId) {
                return true
            }

            if (other.item.text.text != item.text.text) {
                return true
            }
        }

        // Any other item type, or null, reports no change.
        return false
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: SectionHeaderViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): SectionHeaderViewHolder {
        return SectionHeaderViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.text_item
    }

    override fun hashCode(): Int {
        // Combines the string's hash, or 0 when it is null, with the resource id. For a null
        // string and resource id 7 the result is 0 * 31 + 7 = 7.
        var hashCode = item.text.text?.hashCode() ?: 0
        hashCode = hashCode * 31 + item.text.resId

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionHeaderItem) return false

        if (item.text.resId != other.item.text.resId) return false
        if (item.text.text != other.item.text.text) return false

        return true
    }

    class SectionHeaderViewHolder(view: View, flexibleAdapter: FlexibleAdapter<IFlexible<*>>) :
        AbstractThemedImageLoaderViewHolder(
            view,
            flexibleAdapter
        ), Recyclable {
        lateinit var item: VHUSectionHeader
        lateinit var binding: TextItemBinding

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = TextItemBinding.bind(view)
        }

        fun updateItem(updateObject: VHUSectionHeader, payloads: List<Any>) {
            item = updateObject

            // The when is exhaustive over the enum, so a new size constant needs a value here.
            binding.root.textSize = when (item.textSize) {
                VHUSectionHeader.TextSizeStyle.LARGE -> 20f
                VHUSectionHeader.TextSizeStyle.MEDIUM -> 16f
                VHUSectionHeader.TextSizeStyle.SMALL -> 12f
            }

            // Only the CARD branch sets padding, elevation and a shaped drawable. The other two
            // branches set just the color style and a plain background color.
            when (item.background) {
                VHUSectionHeader.BackgroundStyle.BACKGROUND -> {
                    binding.root.colorStyle = ColorStyle.TEXT_LIGHT
                    binding.root.setBackgroundColor(theme.backgroundColor)
                }

                VHUSectionHeader.BackgroundStyle.SURFACE -> {
                    binding.root.colorStyle = ColorStyle.TEXT_INTENSE
                    binding.root.setBackgroundColor(theme.surfaceColor)
                }

                VHUSectionHeader.BackgroundStyle.CARD -> {
                    // The same pixel value serves as the corner radius below, which keeps padding
                    // and rounding equal.
                    val padding = 16.dpToPx()
                    // The left, top and right sides get the padding, and the bottom gets none.
                    binding.root.setPadding(
                        padding,
                        padding,
                        padding,
                        0
                    )
                    binding.root.elevation = 2.dpToPxAsFloat()
                    binding.root.colorStyle = ColorStyle.TEXT_INTENSE

                    // Only the top corners are rounded
                    binding.root.background = GradientDrawable().apply {
                        setColor(theme.surfaceColor.toColorStateList())
                        val radius = padding.toFloat()
                        // The eight values are x and y radius pairs for the top-left, top-right,
                        // bottom-right and bottom-left corners, so the four leading values round
                        // the top two corners.
                        cornerRadii =
                            floatArrayOf(
                                radius,
                                radius,
                                radius,
                                radius,
                                0f,
                                0f,
                                0f,
                                0f,
                            )
                    }
                }
            }

            // The text is applied after the style branches have set size and colors.
            item.text.applyAndShow(binding.root)

            // Headers span all columns of a staggered grid
            (binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.setFullSpan(
                true
            )
        }
    }
}
