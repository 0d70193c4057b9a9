/*
 * Shows a SearchResultPost as a read-only post row. It reuses the feed's PostViewBinder helpers
 * for the header and the text, and switches off ripples, the footer and the overflow icon.
 * Identity is the inner post id. bindViewHolder forwards to updateWith, which relies on the
 * sub-bindings that onViewBound creates once per holder.
 */
package search.results.items

import android.graphics.drawable.ShapeDrawable
import android.view.View
import com.evtevan.v2.R
import app.ui.binding.IconTextsBinding
import app.ui.binding.LinearRoundedRowBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2 as ProfileHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.extensions.setGone
import app.feed2.PostViewHolder as FeedPostViewHolder
import app.ui.images.loadResource
import app.insights.StatEvent
import search2.SearchResultPost
import app.ui.shape.ColoredOvalShape

class PostItem(private val updateItem: SearchResultPost) :
    AbstractFlexibleItem<PostItem.PostViewHolder>() {

    /**
     * Equality looks only at result.result.id, so two items for the same post compare equal even
     * when other fields differ. hashCode uses the same id, which keeps the equals/hashCode
     * contract.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PostItem) return false

        if (updateItem.result.result.id != other.updateItem.result.result.id) return false

        return true
    }

    override fun hashCode(): Int {
        return updateItem.result.result.id.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: PostViewHolder,
        i: Int,
        payloads: MutableList<Any>
    ) {
        holder.updateWith(updateItem, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): PostViewHolder {
        return PostViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_like
    }

    class PostViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    )
        : ThemedItemViewHolder<Any>(view, adapter) {

        private lateinit var binding: LinearRoundedRowBinding
        private lateinit var headerBinding: ProfileHeaderBinding
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var unpublishedBinding: IconTextsBinding

        /**
         * All four bindings must exist before updateWith runs. The header is found inside
         * linearChild by R.id.profileHeader, the content binds linearChild itself, and the
         * icon-and-texts block binds roundedChild.
         */
        override fun onViewBound(view: View) {
            binding = LinearRoundedRowBinding.bind(view)
            headerBinding = ProfileHeaderBinding.bind(binding.linearChild.findViewById(R.id.profileHeader))
            contentBinding = PhotoCollectionItemBinding.bind(binding.linearChild)
            unpublishedBinding = IconTextsBinding.bind(binding.roundedChild)

            // With no movement method, the text view does not handle link or scroll movement
            // itself.
            contentBinding.postTextView.movementMethod = null

            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false

            with(binding.llFooter) { setGone() }
            with(headerBinding.ivMore) { setGone() }

        }

        /**
         * The row background uses the palette's background color, and the header dot gets an oval
         * in its accent color.
         */
        override fun applyTheme() {
            binding.root.setBackgroundColor(palette.backgroundColor)
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(palette.accentColor))
        }

        override fun bindItem(o: Any, list: List<Any>) {
            updateWith(o as SearchResultPost, list)
        }

        fun updateWith(updateObject: SearchResultPost, payloads: List<Any>) {
            item = updateObject

            // This runs on every call, including payload-only rebinds, so the subtitle stays
            // hidden whichever path is taken.
            with(unpublishedBinding.tvUnpublishedSubtitle) { setGone() }

            if (payloads.isEmpty()) {
                // The flags bind the header as not opened, not editable and not processing, using
                // the holder's themeV2.
                FeedPostViewHolder.PostViewBinder.bindHeaderData(
                    headerBinding,
                    (item as SearchResultPost).result.result,
                    opened = false,
                    editable = false,
                    theme = themeV2,
                    processing = false
                )

                // The same post is passed as both post arguments. Media is not shown, and the
                // PostContext tags the row with the LIKED_POSTS screen.
                FeedPostViewHolder.PostViewBinder.bindContentText(
                    contentBinding,
                    (item as SearchResultPost).result.result,
                    (item as SearchResultPost).result.result,
                    editable = false,
                    showMedia = false,
                    compactMode = false,
                    postContext = StatEvent.PostContext(
                        false,
                        false,
                        StatEvent.Screen.LIKED_POSTS
                    )
                )

                unpublishedBinding.iconView.loadResource(R.drawable.ic_view_eye)

                // These ripple settings repeat on each full bind on top of the ones made in
                // onViewBound.
                binding.root.applyRipple = false
                binding.linearChild.applyRipple = false
                binding.roundedChild.applyRipple = false

                // This calls the base holder's styleHeader, which turns off the header and
                // rightLayout ripples and hides ivMore.
                styleHeader(headerBinding)
            } else {
                // Partial payloads are not handled by this holder
                for (payload in payloads) {
                }
            }
        }
    }
}
