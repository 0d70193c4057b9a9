/*
 * Wraps a review search result as a list item shown in a photo card. initViews binds the root
 * layout and then the photo card on that root; bind casts the item and forwards it to bindUpdate.
 * On a full bind (empty payloads) bindUpdate loads the owner's image, sets the review text and
 * display name, and shows the dot separator only when the display name has visible text.
 */
package search.results.items

import app.extensions.setVisibleIf
import app.ui.binding.PhotoCardBinding4
import app.ui.binding.RootLayoutBinding
import app.ui.images.loadImageV2
import search2.SearchResult
import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import com.evtevan.cities.R

class DotContentItem(private val vhu: SearchResult.Review) :
    ResultItem() {

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): DotContentItemViewHolder {
        return DotContentItemViewHolder(
            view,
            adapter
        )
    }

    override val content = vhu

    override fun getLayoutRes() = R.layout.search_result_dot_content_item

    class DotContentItemViewHolder(view: View, adapter: ItemAdapter) :
        ThemedItemViewHolder<SearchResult.Review>(view, adapter) {

        private lateinit var binding: RootLayoutBinding
        private lateinit var contentBinding: PhotoCardBinding4

        override fun bind(item: Any, payloads: List<Any>) {
            // The cast throws ClassCastException for any item that is not a SearchResult.Review;
            // after it, item is smart-cast for the call below.
            item as SearchResult.Review
            bindUpdate(item, payloads)
        }

        override fun initViews(view: View) {
            binding = RootLayoutBinding.bind(view)
            // The card binding is attached to the root binding's view, so initViews must run
            // before bindUpdate touches either lateinit field.
            contentBinding = PhotoCardBinding4.bind(binding.root)
        }

        fun bindUpdate(updateObject: SearchResult.Review, payloads: List<Any?>) {
            // Stored first because the apply block reads item, not updateObject.
            item = updateObject
            // Use empty payloads to check for initial binding
            if (payloads.isEmpty()) {
                contentBinding.apply {
                    // Inside apply, contentBinding.photo is the same view as photo, since the
                    // receiver is contentBinding.
                    contentBinding.photo.loadImageV2(item.owner)
                    subtitleText.text = item.text
                    // A blank or whitespace-only displayText such as "  " hides the dot, while
                    // nameText below still receives that same blank string.
                    vDotFirst.setVisibleIf(item.displayText.isNotBlank())
                    nameText.text = item.displayText
                }
            } else {
                payloads.forEach {
                }
            }
        }
    }
}
