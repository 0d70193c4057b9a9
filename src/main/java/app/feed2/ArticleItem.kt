/*
 * Shows one ArticleResourcePost as a rounded feed card with a header, post text, a two-image grid
 * with caption, title and subtitle, and action buttons. ArticleItem keeps the post and creates an
 * ArticleViewHolder. Every bind goes through bindViewHolder and updateHolder into bindItem. That
 * call either redraws the whole card when there are no payloads, or hands each payload to
 * updateWithPayload. Because the holder's lateinit bindings are set only in bindViews,
 * bindListeners, applyTheme and bindItem rely on bindViews having run first. Identity rests on the
 * status title alone, and shouldNotifyChange compares content fields to decide whether to rebind.
 */
package app.feed2

import com.evtevan.cities.R

import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.formatMinutes
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.PhotoGridBinding
import app.ui.binding.ProfileHeaderBinding2 as ProfileHeaderBinding
import app.ui.binding.RoundedCardBinding
import app.ui.images.loadImageV2
import app.ui.shape.ColoredOvalShape
import feed.model.ArticleResourcePost
import items.AdapterItem
import models.ItemModel
import reactions.BindableItem
import reactions.ContextItem
import reactions.Identifiable
import transform.ImageScale

class ArticleItem(vhu: ArticleResourcePost) : BaseOffersItem<RecyclerView.ViewHolder, ArticleResourcePost>(),
    BindableItem<ArticleResourcePost> {

    override val item: ArticleResourcePost = vhu

    override fun getLayoutRes(): Int = R.layout.rounded_card

    /**
     * View holder implementation of ArticleItem
     */
    class ArticleViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(view, adapter) {
        /**
         * Set at the start of each bindItem and read by onItemClick, so taps always report the
         * most recently bound post; reading it before any bind throws.
         */
        override lateinit var vhu: ArticleResourcePost

        fun bindItem(updateObject: ArticleResourcePost, payloads: List<Any?>) {
            vhu = updateObject
            // A full bind sets every grid view from the post; a payload bind leaves the caption,
            // images, title and subtitle untouched.
            if (payloads.isEmpty()) {
                bindCommon(
                    contentBinding,
                    vhu.isSelected,
                    vhu.isVerified,
                    footerBinding,
                    headerBinding,
                    vhu.isFavorite,
                    vhu.isOpen,
                    status = vhu.status, layout = vhu.layout, reactableItem = vhu.status
                )
                // The caption shows createdAt exactly as stored, with no formatting here.
                articleBinding.captionView.text = vhu.status.resource.post.createdAt
                // Both grid images use ImageScale.fit(), while AlbumItem uses crop() for its
                // photo.
                articleBinding.imageFirst.loadImageV2(vhu.photo, ImageScale.fit())
                articleBinding.titleView.text = vhu.mediaUrl
                // The second image is loaded from the post's price field.
                articleBinding.imageSecond.loadImageV2(vhu.status.resource.post.price, ImageScale.fit())
                // The subtitle is whatever formatMinutes returns for the post's tags; it uses the
                // card root's context.
                articleBinding.subtitleView.text = formatMinutes(
                    vhu.status.resource.post.tags,
                    binding.root.context
                )
                updateReactions(footerBinding, vhu.reactions)
            } else {
                // Each payload triggers its own updateWithPayload call, in list order, using the
                // same status and layout.
                payloads.forEach {
                    updateWithPayload(
                        headerBinding,
                        contentBinding,
                        vhu.status,
                        vhu.status,
                        footerBinding,
                        it,
                        vhu.layout
                    )
                }
            }
        }

        private fun onItemClick(holder: ArticleViewHolder, view: View?) {
            // A null actionListener, as when the adapter is not an ItemWithLinkHost, makes the tap
            // a no-op.
            holder.actionListener?.apply {
                onItemTapped(
                    holder.vhu.name,
                    holder.vhu.status.resource,
                    holder.vhu.payload
                )
            }
        }

        override fun applyTheme() {
            binding.root.setBackgroundColor(themeColors.backgroundColor())
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(themeColors.dotColor()))
        }

        /**
         * These bindings are written only by bindViews; any read before it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var binding: RoundedCardBinding
        private lateinit var headerBinding: ProfileHeaderBinding
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var articleBinding: PhotoGridBinding

        override fun bindViews(view: View) {
            binding = RoundedCardBinding.bind(view)
            // Header and content both come from bottomBar: the header is found by id inside it,
            // and the content binding is bound to bottomBar itself. The grid is bound to
            // contentContainer and the footer to footerContainer.
            headerBinding = ProfileHeaderBinding.bind(binding.bottomBar.findViewById(R.id.headerView))
            contentBinding = PhotoCollectionItemBinding.bind(binding.bottomBar)
            articleBinding = PhotoGridBinding.bind(binding.contentContainer)
            footerBinding = ActionButtonsBinding.bind(binding.footerContainer)

            // Without a movement method, the post text handles no link or scroll movement by
            // itself.
            contentBinding.postTextView.movementMethod = null
        }

        /**
         * Bind views listener
         */
        override fun bindListeners() {
            // Safe casts leave a listener null, rather than throwing, when the adapter lacks
            // ItemWithLinkHost or ContextItem.
            actionListener = (adapter as? ItemWithLinkHost)?.itemCallbacks
            reactionListener = (adapter as? ContextItem)?.reactionListener
            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)
            // The tap handler sits on roundedPanel, not on the card root.
            binding.roundedPanel.setOnClickListener { onItemClick(this, it) }
        }
    }

    override fun getItemState(): ArticleResourcePost = item
    val itemModel: ItemModel
        get() = item


    fun updateHolder(
        adapter: ItemAdapter,
        holder: ArticleViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun withItem(reactableVhu: ArticleResourcePost): ArticleItem = ArticleItem(reactableVhu)

    override fun createViewHolder(view: View, adapter: ItemAdapter): ArticleViewHolder {
        return ArticleViewHolder(view, adapter)
    }

    /**
     * Only the status title decides equality; hashCode hashes the same title, keeping the two
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleItem) return false

        if (item.status.title != other.item.status.title) return false

        return true
    }

    override fun hashCode(): Int = item.status.title.hashCode()

    /**
     * Throws ClassCastException when the payload item is not an ArticleResourcePost.
     */
    override fun withPayloadItem(payloadItem: Identifiable): BindableItem<*> = withItem(payloadItem as ArticleResourcePost)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Unchecked cast; a holder not made by this item's createViewHolder throws
        // ClassCastException.
        updateHolder(adapter, holder as ArticleViewHolder, position, payloads)
    }

    /**
     * Equal items can still need a rebind. For example, the same title with a changed isActive
     * returns true. A non-ArticleItem defers to the base class.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is ArticleItem) {
            item.isVerified != other.item.isVerified ||
                    item.isActive != other.item.isActive ||
                    item.reactionApiCalls != other.item.reactionApiCalls ||
                    item.reactions != other.item.reactions ||
                    item.status != other.item.status
        } else {
            super.shouldNotifyChange(other)
        }
    }
}
