/*
 * Presents an EmptyStateModel as an icon-and-label card from the item_image_card layout in a
 * FlexibleAdapter list. The item only carries the model. ImageCardViewHolder sets up its bindings
 * once, then on each bind applies the optional card style, loads the icon through ImageSource2 and
 * puts the title on the label.
 */
package app.ui.list

import com.evtevan.cities.R
import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ImageSource2
import app.theme.ThemeColors
import recycling.Recyclable
import app.ui.binding.IconLabelBinding
import app.ui.binding.LinearRootBinding2
import app.ui.vhu.EmptyStateModel
import app.ui2.TextHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ImageCardItem(
    private val model: EmptyStateModel
) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_image_card

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ImageCardViewHolder =
        ImageCardViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val h = holder as ImageCardViewHolder
        h.bindData(model, payloads)
    }

    /**
     * Only the same instance counts as equal, and all instances share one hash.
     */
    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = javaClass.hashCode()

    class ImageCardViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : ThemedCardHolder(view, flexibleAdapter), Recyclable {

        override val rootView: View = itemView

        // Stored once at construction instead of being read through the base getter each time.
        override val theme: ThemeColors = themeV2

        override fun resetBackground() {
        }

        lateinit var binding: LinearRootBinding2
        lateinit var contentBinding: IconLabelBinding

        override fun bindViews(view: View) {
            binding = LinearRootBinding2.bind(view)
            // IconLabelBinding is built on the root of LinearRootBinding2, so both bindings point
            // into the same inflated row. Neither is set until this runs.
            contentBinding = IconLabelBinding.bind(binding.root)
        }

        fun bindData(updateObject: EmptyStateModel, payloads: List<Any?>) {

            // Skipped when cardStyleParameter is null, which leaves the row's last applied style
            // in place.
            updateObject.cardStyleParameter?.let(::bindCardLayout)
            ImageSource2.load(imageLoader, updateObject.icon, contentBinding.icon)
            TextHolder.bind(updateObject.title, contentBinding.label)
        }

    }
}
