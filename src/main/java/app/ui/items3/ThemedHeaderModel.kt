/*
 * Header row with a themed background rounded at the top and clipped to its outline. bindItem does
 * nothing, so the row shows only what the two_text_constraint layout holds. All instances compare
 * equal and share one hash code, so a list treats any two headers as the same item.
 */
package app.ui.items3

import com.evtevan.cities.R
import android.view.View
import android.view.ViewOutlineProvider
import app.ui.binding.TwoTextConstraintBinding
import app.ui.theme.ThemeDrawables.CornerPosition
import app.ui.theme.ThemeDrawables
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem

class ThemedHeaderModel : AbstractItem<ThemedHeaderModel.HeaderViewHolder>() {

    class HeaderViewHolder(private val root: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(root, adapter) {


        /**
         * The init block reads binding, so it relies on bindViews having run during the superclass
         * constructor; otherwise the lateinit access throws.
         */
        init {
            binding.root.apply {
                background = ThemeDrawables.createCornerDrawable(theme, CornerPosition.TOP)
                // Taking the outline from the background and clipping to it keeps children inside
                // the rounded top corners.
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = true
            }
        }

        lateinit var binding: TwoTextConstraintBinding


        /**
         * A recycled header gets its title color reset to the theme's icon color.
         */
        override fun onViewRecycled() {
            binding.titleView.setTextColor(theme.iconColor)
        }

        override fun bindViews(view: View) {
            binding = TwoTextConstraintBinding.bind(view)
        }
    }


    override fun bindViewHolder(adapter: ItemAdapter, holder: HeaderViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(adapter, holder, position, payloads)
    }

    /**
     * There is no per-item data, so binding changes nothing.
     */
    fun bindItem(adapter: ItemAdapter, holder: HeaderViewHolder, position: Int, payloads: MutableList<Any>) {
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.two_text_constraint

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemedHeaderModel) return false
        return true
    }

    override fun hashCode(): Int {
        return ThemedHeaderModel::class.java.hashCode()
    }

}
