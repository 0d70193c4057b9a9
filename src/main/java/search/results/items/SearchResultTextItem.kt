/*
 * Shows a country search result as a row whose title is the fixed R.string.add_city_to_trip text
 * and whose subtitle is the country name. The item exposes the country as content, and the
 * holder's bind casts it back to a country and writes both texts.
 */
package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.ui.binding.IconTitleSubtitleBinding
import app.ui.binding.ImportItemBinding
import search2.SearchResult

class SearchResultTextItem(private val vhu: SearchResult.Country) : ResultItem() {
    override val content: SearchResult.Country
        get() = vhu

    override fun getLayoutRes(): Int = R.layout.import_item

    override fun createViewHolder(view: View, adapter: ItemAdapter): TextViewHolder {
        return TextViewHolder(view, adapter)
    }


    class TextViewHolder(view: View, adapter: ItemAdapter) : ThemedItemViewHolder<SearchResult>(view, adapter) {

        private lateinit var binding: ImportItemBinding
        private lateinit var contentBinding: IconTitleSubtitleBinding

        override fun bindViews(view: View) {
            binding = ImportItemBinding.bind(view)
            contentBinding = IconTitleSubtitleBinding.bind(binding.root)
        }

        override fun bind(item: Any, payloads: List<Any>) {
            // Throws ClassCastException unless the adapter passes a SearchResult.Country.
            bindItem(item as SearchResult.Country, payloads)
        }

        fun bindItem(updateObject: SearchResult.Country, payloads: List<Any>) {
            this.item = updateObject
            // Both texts are written only on a full bind, when there are no payloads.
            if (payloads.isEmpty()) {
                contentBinding.subtitle.text = (this.item as SearchResult.Country).name
                contentBinding.title.setText(R.string.add_city_to_trip)
            } else {
                payloads.forEach {
                }
            }
        }
    }
}
