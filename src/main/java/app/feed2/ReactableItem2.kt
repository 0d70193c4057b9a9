/*
 * Shows an unpublished post as a card with a profile header, the post content, action buttons and
 * a warning row. The item holds the post; bindViewHolder passes its state to
 * ReactableViewHolder.bindUpdate. Rows are matched by status title, and shouldNotifyChange
 * compares five fields to decide whether a row is redrawn. The holder gets its action and reaction
 * listeners from the adapter in bindData. bindViews must run first, since every binding is
 * lateinit.
 */
package app.feed2

import com.evtevan.cities.R

import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.extensions.setGone
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.IconTextsBinding
import app.ui.binding.LinearConstraintBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import feed.model.UnpublishedPost
import models.ItemModel
import actions.ItemWithLinkHost
import reactions.BindableItem
import reactions.ContextItem
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem

class ReactableItem2(private val vhu: UnpublishedPost) : BaseOffersItem<ReactableItem2.ReactableViewHolder, UnpublishedPost>(), BindableItem<UnpublishedPost> {

    override fun getItemState() = vhu

    fun getItemModel(): ItemModel {
        return vhu
    }

    override fun getLayoutRes(): Int = R.layout.item_linear_card_side_icon

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: ReactableViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.bindUpdate(itemState, payloads)
    }

    /**
     * Builds a fresh item around a new post state instead of changing this one.
     */
    override fun withItem(reactableVhu: UnpublishedPost) =
        ReactableItem2(reactableVhu)

    override fun createViewHolder(view: View, adapter: ItemAdapter) = ReactableViewHolder(view, adapter)

    override fun getSnapshot() = itemState

    /**
     * Two posts with the same status title count as the same row, whatever else differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReactableItem2) return false
        if (itemState.status.title != other.itemState.status.title) return false
        return true
    }

    override fun hashCode(): Int {
        return itemState.status.title.hashCode()
    }

    /**
     * A change in verification, comment count, description, reactions or status gives true, while
     * a change to isFavorite alone does not.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is ReactableItem2) {
            return itemState.isVerified != newItem.itemState.isVerified
                    || itemState.commentCount != newItem.itemState.commentCount
                    || itemState.description != newItem.itemState.description
                    || itemState.reactions != newItem.itemState.reactions
                    || itemState.status != newItem.itemState.status
        }
        return super.shouldNotifyChange(newItem)
    }

    class ReactableViewHolder(view: View, adapter: ItemAdapter) :
        PostViewHolder(view, adapter) {

        private lateinit var binding: LinearConstraintBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var unpublishedBinding: IconTextsBinding

        override lateinit var vhu: UnpublishedPost

        override fun applyColors() {
            binding.root.setBackgroundColor(colors.backgroundColor)
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(colors.accentColor))
        }

        /**
         * The header binding is found by id inside contentLayout, and the footer and warning
         * bindings sit on container and card.
         */
        override fun bindViews(view: View) {
            binding = LinearConstraintBinding.bind(view)
            headerBinding = ProfileHeaderBinding2.bind(binding.contentLayout.findViewById(R.id.header))
            contentBinding = PhotoCollectionItemBinding.bind(binding.contentLayout)
            footerBinding = ActionButtonsBinding.bind(binding.container)
            unpublishedBinding = IconTextsBinding.bind(binding.card)
            // Clearing the movement method keeps the post text from scrolling or following links
            // on its own.
            contentBinding.postTextView.movementMethod = null
        }

        override fun bindData() {
            // Each listener is null when the adapter does not implement the matching interface,
            // and MixedItemListSection provides the action callbacks.
            actionListener = ((adapter as? ItemWithLinkHost)?.itemCallbacks)
            reactionListener = ((adapter as? ContextItem)?.reactionListener)
            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)
        }

        /**
         * The unpublished subtitle is hidden on every bind, full or partial.
         */
        fun bindUpdate(updateObject: UnpublishedPost, payloads: List<Any>) {
            vhu = updateObject
            unpublishedBinding.tvUnpublishedSubtitle.setGone()
            // An empty payload list means a full bind of header, content, footer, warning icon and
            // reactions.
            if(payloads.isEmpty()) {
                bindAll(
                    contentBinding,
                    vhu.isSelected,
                    vhu.isVerified,
                    footerBinding,
                    headerBinding,
                    isFavorite = vhu.isFavorite,
                    isOpen = vhu.isOpen,
                    status = vhu.status,
                    screenState = vhu.screenState,
                    content = vhu.status
                )
                unpublishedBinding.icon.loadResource(R.drawable.ic_exclamation_triangle)
                updateReactions(footerBinding, vhu.reactions)
            } else for (payload in payloads) {
                // Each payload is applied on its own, with the post status passed as both status
                // and content, as in the full bind.
                updateWithPayload(headerBinding, contentBinding, vhu.status, vhu.status, footerBinding, payload, vhu.screenState)
            }
        }

    }


}
