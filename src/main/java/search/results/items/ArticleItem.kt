/*
 * Shows a nearby search result holding an article post as a split card: a post header, the post
 * text, and an article block with title, publisher logo and name, article image and relative
 * publish time. ArticleItem supplies the layout and creates ArticleViewHolder; on bind it passes
 * its NearbyResult and payloads to updateContent, which stores the result and fills the views only
 * when no payloads are given. Equality and hash use only the post target, so two items with the
 * same target count as the same.
 */
package search.results.items

import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.extensions.formatMinutes
import app.extensions.setGone
import app.feed2.PostViewHolder
import app.ui.images.loadImageV2
import app.insights.StatEvent
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.PhotoGridBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.SplitCardBinding
import app.ui.shape.ColoredOvalShape
import search2.NearbyResult
import adapters.FlexibleItemAdapter as ItemAdapter
import transform.ImageScale
import items.AbstractItem

class ArticleItem (
    private val vhu: NearbyResult
) : AbstractItem<ArticleItem.ArticleViewHolder>() {

    override fun getLayoutRes(): Int {
            return R.layout.card_split_generic
        }

    /**
     * Calls updateContent directly with this item's vhu rather than going through bindItem.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: ArticleViewHolder, position: Int, payloads: List<Any>) {
        holder.updateContent(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): ArticleViewHolder {
        return ArticleViewHolder(view, adapter)
    }

    /**
     * Only vhu.result.post.target is compared, matching hashCode, so items for the same target are
     * equal even if other result fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleItem) return false

        if (vhu.result.post.target != other.vhu.result.post.target) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.result.post.target.hashCode()
    }

    class ArticleViewHolder(view: View, adapter: ItemAdapter) : ThemedItemViewHolder<NearbyResult>(view, adapter) {

        private lateinit var binding : SplitCardBinding
        private lateinit var headerBinding : ProfileHeaderBinding2
        private lateinit var contentBinding : PhotoCollectionItemBinding
        private lateinit var articleBinding: PhotoGridBinding

        /**
         * Four bindings come from one root: the header is found inside body by id, and body and
         * card get their own bindings; applyTheme and updateContent read these lateinit fields, so
         * this must run before them.
         */
        override fun bindViews(view: View) {
            binding = SplitCardBinding.bind(view)
            headerBinding = ProfileHeaderBinding2.bind(binding.body.findViewById(R.id.include_post_content_header))
            contentBinding = PhotoCollectionItemBinding.bind(binding.body)
            articleBinding = PhotoGridBinding.bind(binding.card)

            // A null movement method stops the text view from handling link clicks and scrolling
            // on its own.
            contentBinding.postTextView.movementMethod = null

            binding.root.applyRipple = false
            headerBinding.root.applyRipple = false
            val llFooter = binding.llFooter
            // The footer and the header's more button are hidden for every item this holder binds.
            llFooter.setGone()
            val ivMore = headerBinding.ivMore
            ivMore.setGone()
        }

        override fun applyTheme() {
            binding.root.setBackgroundColor(palette.backgroundColor())
            // A new ShapeDrawable filled with the palette's dot color is made on each theme apply.
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(palette.dotColor()))
        }

        override fun bindItem(item: NearbyResult, payloads: List<Any>) {
            updateContent(item as NearbyResult, payloads)
        }

        fun updateContent(updateObject: NearbyResult, payloads: List<Any>){
            setItem(updateObject)
            // An empty payload list means a full bind; when payloads are present, the views keep
            // their current content.
            if (payloads.isEmpty()) {
                PostViewHolder.bindHeaderData(
                    headerBinding,
                    post = getItem().result.post,
                    canShowTip = false,
                    showDropCountDown = false,
                    themeColors = themeV2,
                    reportComment = false
                )
                PostViewHolder.bindContentText(
                    contentBinding,
                    postData = getItem().result.post,
                    postHeaderData = getItem().result.post,
                    isExpanded = false,
                    canExpand = false,
                    collapsed = false,
                    postContext = StatEvent.PostContext(
                        isDetail = false,
                        isNotification = false,
                        screen = StatEvent.Screen.LIKED_POSTS
                    ),
                )

                articleBinding.captionView.text = getItem().result.post.resource.article.title
                // The publisher and its image list may be null, and firstOrNull also covers an
                // empty list; the possibly null value goes to loadImageV2. Both images are
                // requested at the x150 thumbnail base URL.
                articleBinding.imageFirst.loadImageV2(getItem().result.post.resource.article.publisher?.profileImages?.firstOrNull(),
                    ImageScale.Thumb.x150.baseUrl)
                articleBinding.titleView.text = getItem().result.post.resource.article.publisher?.name
                articleBinding.imageSecond.loadImageV2(getItem().result.post.resource.article.image, ImageScale.Thumb.x150.baseUrl)
                // The publish time is formatted using the root view's context.
                articleBinding.subtitleView.text = getItem().result.post.resource.article.publishedAt.formatMinutes(binding.root.context)

                binding.root.applyRipple = false
                binding.body.applyRipple = false
                binding.card.applyRipple = false
                styleHeader(headerBinding)
            } else {
                for (payload in payloads) {
                }

            }
        }
    }
}
