/*
 * Shows a SearchResult.City as a list row: the item gives the adapter a layout and a view holder,
 * and the holder fills the row from the city when it is bound. bindViews must run before bind,
 * because bind reads the binding that bindViews sets.
 */
package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.extensions.setGone
import app.ui.binding.AcronymItemBinding
import search2.SearchResult

class SearchResultAcronymItem(private val vhu: SearchResult.City) : ResultItem() {
    override val content: SearchResult.City
        get() = vhu

    override fun getLayoutRes(): Int = R.layout.acronym_item

    override fun createViewHolder(view: View, adapter: ItemAdapter): AcronymViewHolder {
        return AcronymViewHolder(view, adapter)
    }


    class AcronymViewHolder(view: View, adapter: ItemAdapter) : ThemedItemViewHolder<SearchResult>(view, adapter) {

        private lateinit var binding: AcronymItemBinding

        override fun bindViews(view: View) {
            binding = AcronymItemBinding.bind(view)
        }

        override fun bind(item: Any, payloads: List<Any>) {
            // The cast throws ClassCastException unless the adapter passes a SearchResult.City,
            // the same type this item exposes as content.
            bindItem(item as SearchResult.City, payloads)
        }

        fun bindItem(updateObject: SearchResult.City, payloads: List<Any>) {
            this.item = updateObject
            // The row is redrawn only when there are no payloads; setGone is applied to view2 and
            // the subtitle on every such bind, so only the acronym and the title are filled.
            if (payloads.isEmpty()) {
                (this.item as SearchResult.City).let { city ->
                    binding.acronym.setAcronym(city.details)
                    binding.textTitle.text = city.name
                    binding.view2.setGone()
                    binding.textSubtitle.setGone()
                }
            } else {
                payloads.forEach {
                }
            }
        }
    }
}
