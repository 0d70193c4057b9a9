/*
 * Draws a divider row whose line is inset from the start by the item's margin. The row is styled
 * as a square-cornered MiddlePosition card. bindViewHolder hands the margin to setDividerMargin,
 * which applies the card style first and then edits the line's layout params.
 */
package app.ui.list

import com.evtevan.cities.R
import eu.davidea.flexibleadapter.items.IFlexible

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameViewBinding
import app.ui.list.CardStyler.applyDefaultCardStyle
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class DividerItem(private val margin: Int) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_divider

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DividerViewHolder =
        DividerViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val viewHolder = holder as DividerViewHolder
        // The margin goes in unchanged as pixels, since LayoutParams margins are in pixels and no
        // dp conversion is done.
        viewHolder.setDividerMargin(margin)
    }

    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = javaClass.hashCode()

    class DividerViewHolder(view: View, flexibleAdapter: FlexibleAdapter<IFlexible<*>>)
        : ThemedCardHolder(view, flexibleAdapter) {

        override fun resetBackground() {
            // Unlike the other card holders shown, this one resets to a plain white background.
            binding.root.setBackgroundColor(Color.WHITE)
        }

        override fun bindViews(view: View) {
            binding = FrameViewBinding.bind(view)
        }

        fun setDividerMargin(marginStart: Int) {
            // Uses the defaults of elevation 2 and null paddings. The radius of 16 has no effect
            // because MiddlePosition builds a square drawable.
            applyDefaultCardStyle(CardLayout.CardPosition.MiddlePosition)
            val divider = binding.vDivider
            // The cast requires the divider's parent to be a FrameLayout. Assigning layoutParams
            // back afterwards makes the view request a new layout with the margin.
            val params = divider.layoutParams as FrameLayout.LayoutParams
            params.marginStart = marginStart
            divider.layoutParams = params
        }

        lateinit var binding: FrameViewBinding
    }
}

/** The divider line of the frame. */
private val FrameViewBinding.vDivider get() = divider
