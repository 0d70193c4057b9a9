package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeColors
import app.ui.adapter.Recyclable
import app.ui.binding.IconTextBinding2
import app.ui.vhu.NoSearchFilterResult
import th.b_2
import wh.c_2

class TextCardItem(
    private val model: NoSearchFilterResult
) : c_2() {

    override fun e(): Int = R.layout.item_icon_horizontally

    override fun s(view: View, adapter: b_2): TextCardViewHolder =
        TextCardViewHolder(view, adapter)

    override fun r(
        adapter: b_2,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Holder must come from s; a different holder type throws ClassCastException here.
        val h = holder as TextCardViewHolder
        h.bindData(model, payloads)
    }

    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = javaClass.hashCode()

    class TextCardViewHolder(
        view: View,
        flexibleAdapter: b_2
    ) : ThemedCardHolder(view, flexibleAdapter), Recyclable<NoSearchFilterResult> {

        override val rootView: View = itemView

        // Fixed at construction, while the base getter would read themeV2 on every access.
        override val theme: ThemeColors = themeV2

        override fun resetBackground() {
        }

        lateinit var binding: IconTextBinding2

        override fun initBinding(view: View) {
            binding =  IconTextBinding2.bind(view)
        }

        override fun bindData(updateObject: NoSearchFilterResult, payloads: List<Any?>) {

            // Without a card parameter the view is not restyled and keeps its earlier card
            // background and padding, since resetBackground is empty. Payloads are ignored.
            updateObject.cardStyleParameter?.let(::bindCardLayout)

            binding.icon.loadResource(updateObject.icon)
            binding.secondaryText.setText(updateObject.title)
            binding.primaryText.setText(updateObject.subtitle)
        }

    }
}
