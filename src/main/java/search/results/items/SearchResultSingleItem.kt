/*
 * Shows a single guide result as a card with an image, a title, a type and a region line. The item
 * exposes the guide as content and creates a SingleViewHolder. The holder's bind casts the item
 * back to a guide and fills the card through a StatusCardBinding wrapped around the layout root.
 * bindViews has to run first, since bind reads both bindings.
 */
package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.extensions.removeLeadingComma
import app.extensions.setGone
import app.extensions.setVisible
import app.ui.binding.ItemOneCardWithAvatarBinding
import app.ui.binding.StatusCardBinding
import app.ui.images.loadImageV2
import search2.SearchResult

class SearchResultSingleItem(private val vhu: SearchResult.Guide) : ResultItem() {
    override val content: SearchResult.Guide
        get() = vhu

    override fun getLayoutRes(): Int = R.layout.search_results_city

    override fun createViewHolder(view: View, adapter: ItemAdapter): SingleViewHolder {
        return SingleViewHolder(view, adapter)
    }


    class SingleViewHolder(view: View, adapter: ItemAdapter) : ThemedItemViewHolder<SearchResult>(view, adapter) {

        private lateinit var binding: ItemOneCardWithAvatarBinding
        private lateinit var contentBinding: StatusCardBinding

        override fun bindViews(view: View) {
            binding = ItemOneCardWithAvatarBinding.bind(view)
            contentBinding = StatusCardBinding.bind(binding.root)
        }


        override fun bind(item: Any, payloads: List<Any>) {
            // Throws ClassCastException if the adapter passes anything other than a
            // SearchResult.Guide.
            bindItem(item as SearchResult.Guide, payloads)
        }

        fun bindItem(updateObject: SearchResult.Guide, payloads: List<Any>) {
            this.item = updateObject

            if (payloads.isEmpty()) {
                (this.item as SearchResult.Guide).let { city ->
                    contentBinding.ivImage.loadImageV2(city.getOwner())
                    contentBinding.tvTitle.text = city.title
                    // Falls back to R.string.guide when there is no rating or its localized name
                    // is null.
                    val type = city.rating?.localizedName()
                    if (type != null) {
                        contentBinding.tvType.text = type
                    } else {
                        contentBinding.tvType.setText(R.string.guide)
                    }
                    // Missing parts become empty text, and removeSuffix drops the trailing ", "
                    // left when the region is missing. A blank result applies setGone to both the
                    // subtitle and its dot instead of showing bare separators.
                    val address = "${city.media?.subRegion ?: ""}, ${city.media?.region ?: ""}".removeLeadingComma().removeSuffix(", ")
                    if (!address.isBlank()) {
                        contentBinding.tvSubTitle.text = address
                        contentBinding.tvSubTitle.setVisible()
                        contentBinding.vDotFirst.setVisible()
                    } else {
                        contentBinding.tvSubTitle.setGone()
                        contentBinding.vDotFirst.setGone()
                    }
                }
            } else {
                payloads.forEach {
                }
            }
        }
    }
}
