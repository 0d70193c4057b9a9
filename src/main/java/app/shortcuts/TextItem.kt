/*
 * A list row that shows one line of text. The adapter builds a TextHolderViewHolder from
 * holder_text_item, and the holder sets up its view binding in bindViews. bindViewHolder then
 * hands the item's model to bindItem, which applies the text to the binding's root view.
 */
package app.shortcuts

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.ui.binding.TextItemBinding
import app.ui2.TextHolder
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import items.AbstractItem

/** What a plain text row of a profile list shows. */
data class TextItemModel(val text: TextHolder)

/** A row that shows one line of text; rows with the same text are the same row. */
class TextItem(private val model: TextItemModel) : AbstractItem<TextItem.TextHolderViewHolder>() {

    /**
     * Payloads are ignored, so every bind reapplies the whole text.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: TextHolderViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(model)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): TextHolderViewHolder = TextHolderViewHolder(view, adapter)

    override fun getLayoutRes(): Int = R.layout.holder_text_item

    override fun equals(other: Any?): Boolean = other is TextItem && other.model == model

    override fun hashCode(): Int = model.hashCode()

    class TextHolderViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter) {
        // Set in bindViews, so bindItem must run after it or the lateinit access throws.
        private lateinit var binding: TextItemBinding

        override fun bindViews(view: View) {
            binding = TextItemBinding.bind(view)
        }

        // Left empty, so the row gets no theme styling.
        override fun applyTheme() {
        }

        fun bindItem(model: TextItemModel) {
            model.text.applyTo(binding.root)
        }
    }
}
