/*
 * Wraps a search region result as a list item whose view holder fills an icon, title and subtitle
 * layout. initViews binds the root layout and then attaches the inner binding to that same root;
 * bind casts the incoming item and forwards it to bindUpdate. A full bind, signalled by empty
 * payloads, writes the region name as the subtitle and a fixed string resource as the title.
 */
package search.results.items

import app.ui.binding.IconTitleSubtitleBinding
import app.ui.binding.RoundedRootBinding6
import search2.SearchResult
import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import com.evtevan.cities.R

class ContentItem(private val vhu: SearchResult.Region) :
    ResultItem() {

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): ContentItemViewHolder {
        return ContentItemViewHolder(
            view,
            adapter
        )
    }

    override val content = vhu

    override fun getLayoutRes() = R.layout.search_result_content_item

    class ContentItemViewHolder(view: View, adapter: ItemAdapter) :
        ThemedItemViewHolder<SearchResult.Region>(view, adapter) {

        private lateinit var binding: RoundedRootBinding6
        private lateinit var contentBinding: IconTitleSubtitleBinding

        override fun bind(item: Any, payloads: List<Any>) {
            // The cast throws ClassCastException if this holder is handed anything other than a
            // SearchResult.Region; after it, item is smart-cast for the call below.
            item as SearchResult.Region
            bindUpdate(item, payloads)
        }

        override fun initViews(view: View) {
            binding = RoundedRootBinding6.bind(view)
            // The inner binding is built on the outer binding's root, so both refer to one view
            // tree; both lateinit fields must be set here before bindUpdate reads them.
            contentBinding = IconTitleSubtitleBinding.bind(binding.root)
        }

        fun bindUpdate(updateObject: SearchResult.Region, payloads: List<Any?>) {
            // Stored first because the apply block reads item rather than updateObject.
            item = updateObject
            // Use empty payloads to check for initial binding
            if (payloads.isEmpty()) {
                contentBinding.apply {
                    subtitle.text = item.name
                    title.setText(com.evtevan.v2.core.ui.R.string.for_city)
                }
            } else {
                payloads.forEach {
                }
            }
        }
    }
}
