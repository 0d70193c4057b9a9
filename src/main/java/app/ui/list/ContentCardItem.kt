package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ImageSource2
import app.theme.ThemeColors
import app.ui.adapter.Recyclable
import app.ui.binding.IconTextBinding
import app.ui.binding.LinearRootBinding
import app.ui.vhu.EmptyStateModel
import app.ui2.TextHolder
import th.b_2
import wh.c_2

class ContentCardItem(
    private val model: EmptyStateModel
) : c_2() {

    override fun e(): Int = R.layout.item_search

    override fun s(view: View, adapter: b_2): ContentCardViewHolder =
        ContentCardViewHolder(view, adapter)

    override fun r(
        adapter: b_2,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Only the holder type created by s is accepted; any other type makes the cast throw.
        val h = holder as ContentCardViewHolder
        h.bindData(model, payloads)
    }

    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = javaClass.hashCode()

    class ContentCardViewHolder(
        view: View,
        flexibleAdapter: b_2
    ) : ThemedCardHolder(view, flexibleAdapter), Recyclable<EmptyStateModel> {

        override val rootView: View = itemView

        // Stored once at construction, so later changes to themeV2 are not seen here, whereas the
        // base class getter would see them.
        override val theme: ThemeColors = themeV2

        override fun resetBackground() {
        }

        lateinit var binding: LinearRootBinding
        lateinit var contentBinding: IconTextBinding

        override fun initBinding(view: View) {
            binding = LinearRootBinding.bind(view)
            // Both bindings share one root, and contentBinding reads its views from it.
            contentBinding = IconTextBinding.bind(binding.root)
        }

        override fun bindData(updateObject: EmptyStateModel, payloads: List<Any?>) {

            // A null cardStyleParameter skips styling entirely, so a reused view keeps the
            // previous card shape, elevation and padding. Payloads are not consulted.
            updateObject.cardStyleParameter?.let(::bindCardLayout)

            ImageSource2.load(
                imageLoaderV2,
                updateObject.icon,
                contentBinding.iconView
            )

            TextHolder.bind(updateObject.title, contentBinding.titleText)
        }

    }
}
