/*
 * Shows a NoSearchFilterResult as an icon with two text lines in a FlexibleAdapter list, using the
 * item_icon_horizontally layout. Unlike the image and content cards, its holder uses a single
 * IconTextBinding9. It also sets the icon with loadResource rather than ImageSource2.
 */
package app.ui.list

import com.evtevan.cities.R
import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeColors
import recycling.Recyclable
import app.ui.binding.IconTextBinding9
import app.ui.vhu.NoSearchFilterResult
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class TextCardItem(
    private val model: NoSearchFilterResult
) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_icon_horizontally

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): TextCardViewHolder =
        TextCardViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast relies on createViewHolder having built this holder type. Any other type would
        // throw ClassCastException.
        val h = holder as TextCardViewHolder
        h.bindData(model, payloads)
    }

    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = javaClass.hashCode()

    class TextCardViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : ThemedCardHolder(view, flexibleAdapter), Recyclable {

        override val rootView: View = itemView

        override val theme: ThemeColors = themeV2

        override fun resetBackground() {
        }

        lateinit var binding: IconTextBinding9

        override fun bindViews(view: View) {
            // The only binding. bindData reads it, so this must run first.
            binding =  IconTextBinding9.bind(view)
        }

        fun bindData(updateObject: NoSearchFilterResult, payloads: List<Any?>) {

            // The card style is applied only when the model carries one.
            updateObject.cardStyleParameter?.let(::bindCardLayout)

            binding.icon.loadResource(updateObject.icon)
            // The title goes to secondaryText, while the subtitle goes to primaryText below.
            binding.secondaryText.setText(updateObject.title)
            binding.primaryText.setText(updateObject.subtitle)
        }

    }
}
