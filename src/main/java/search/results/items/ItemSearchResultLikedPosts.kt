/*
 * Shows a liked post as a search result, reusing the feed's header, photo, text and
 * related-content binders. The item wraps a DetailedItem, exposes it through content and creates a
 * LikedPostsViewHolder. The holder's bindViews sets up the bindings that bindItem later fills, so
 * it must run first.
 */
package search.results.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import android.view.ViewGroup
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.insights.StatEvent
import app.ui.binding.IncludeBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import search2.SearchResult

class ItemSearchResultLikedPosts(vhu: SearchResult.Detailed.DetailedItem) :
    ResultItem() {
    private val item = vhu

    override fun getLayoutRes(): Int = R.layout.item_search_result_post

    override fun createViewHolder(view: View, adapter: ItemAdapter): LikedPostsViewHolder {
        return LikedPostsViewHolder(view, adapter)
    }

    /**
     * Exposes the wrapped result through the content property that ResultItem declares.
     */
    override val content: SearchResult.Detailed.DetailedItem get() {
        return item
    }

    class LikedPostsViewHolder(view: View, adapter: ItemAdapter) :
        ThemedItemViewHolder<SearchResult.Detailed.DetailedItem>(view, adapter) {
        private lateinit var binding: IncludeBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding

        override fun bindViews(view: View) {
            binding = IncludeBinding.bind(view)
            // Header and post content bind to different roots: the header to the included layout,
            // the content to the whole item view.
            headerBinding = ProfileHeaderBinding2.bind(binding.include.root)
            contentBinding = PhotoCollectionItemBinding.bind(binding.root)
            binding.root.applyRipple = false
            headerBinding.ivMore.setGone()
            binding.root.setOnClickListener(::onMoreClick)
            // The background comes from themeV2 once, when the views are bound, not on each
            // bindItem.
            binding.root.setBackgroundColor(themeV2.backgroundColor)
        }

        private fun onMoreClick(view: View) {
        }

        override fun bindItem(updateObject: SearchResult.Detailed.DetailedItem, payloads: List<Any>) {
            item = updateObject
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                }
            } else {
                // Every binder below reads the same post, item.result.result; with a non-empty
                // payload list none of them runs.
                PostViewHolder.Companion.bindHeaderData(
                    headerBinding,
                    item.result.result,
                    false,
                    false,
                    themeV2,
                    false
                )
                PostViewHolder.Companion.bindPhotos(contentBinding, item.result.result, false)
                PostViewHolder.Companion.bindContentText(
                    contentBinding,
                    item.result.result,
                    item.result.result,
                    false,
                    false,
                    false,
                    postContext = StatEvent.PostContext(
                        false,
                        false,
                        StatEvent.Screen.LIKED_POSTS
                    )
                )
                // Related content is bound into the content root cast to ViewGroup, so that root
                // must be a ViewGroup or the cast throws.
                bindRelated(contentBinding.root as ViewGroup, item.result.result)
                binding.root.applyRipple = false
                styleHeader(headerBinding)
            }
        }
    }
}
