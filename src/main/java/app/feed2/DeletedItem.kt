/*
 * Shows a DeletedResourcePost as a list card with a deleted-post icon in its rounded container.
 * The item only holds the post. It hands the post to DeletedViewHolder. The holder sets up its
 * view bindings in bindViews. On each bind, updateUnit either redraws the whole card or applies
 * the given payloads one by one. shouldNotifyChange decides whether a replacing DeletedItem counts
 * as changed. equals and hashCode look only at the status title, so two items with the same title
 * are equal even when their reactions or flags differ.
 */
package app.feed2

import com.evtevan.cities.R

import app.extensions.setGone
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.CardRowBinding
import app.ui.binding.IconTwoTextBinding2
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import android.graphics.drawable.ShapeDrawable
import android.view.View
import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import feed.model.DeletedResourcePost
import items.AdapterItem
import models.ItemModel
import reactions.BindableItem
import reactions.ContextItem

class DeletedItem(private val vhu: DeletedResourcePost) : BaseOffersItem<DeletedItem.DeletedViewHolder, DeletedResourcePost>(), BindableItem<DeletedResourcePost> {

    override fun getItemState(): DeletedResourcePost = this.vhu

    override fun getLayoutRes(): Int = R.layout.view_card

    override fun bindViewHolder(adapter: ItemAdapter, holder: DeletedViewHolder, position: Int, payloads: List<Any?>) {
        // The item's current post and the payloads go to the holder. An empty payload list makes
        // the holder do a full rebind.
        holder.updateUnit(itemState, payloads)
    }

    /**
     * Builds a new item around the updated post. This item's vhu is a val and keeps the old post.
     */
    override fun withUnit(reactableVhu: DeletedResourcePost): DeletedItem = DeletedItem(reactableVhu)

    override fun getReactable(): ItemModel = itemState

    override fun getCachedUnit(): DeletedResourcePost = itemState

    override fun createViewHolder(view: View, adapter: ItemAdapter): DeletedViewHolder {
        return DeletedViewHolder(view, adapter)
    }

    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is DeletedItem) {
            // Changed if any one of these five fields differs. For example, the same post with
            // only new reactions gives true.
            itemState.isVerified != other.itemState.isVerified ||
                    itemState.isActive != other.itemState.isActive ||
                    itemState.status != other.itemState.status ||
                    itemState.reactionApiCalls != other.itemState.reactionApiCalls ||
                    itemState.reactions != other.itemState.reactions
        } else {
            // When the other item is not a DeletedItem, the base class decides.
            super.shouldNotifyChange(other)
        }
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is DeletedItem -> return false
            // Items are treated as the same only when their status titles match. Every other field
            // is ignored here.
            itemState.status.title != other.itemState.status.title -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        // Hashes the same title that equals compares, so equal items always share a hash code.
        return (itemState.status.title).hashCode()
    }

    class DeletedViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(view, adapter) {

        private lateinit var binding: CardRowBinding

        private lateinit var headerBinding: ProfileHeaderBinding2

        private lateinit var contentBinding: PhotoCollectionItemBinding

        private lateinit var footerBinding: ActionButtonsBinding

        private lateinit var deletedBinding: IconTwoTextBinding2

        override lateinit var childItem: DeletedResourcePost

        /**
         * These lateinit bindings must be set before updateUnit, setupListeners or applyTheme read
         * them. Otherwise Kotlin throws UninitializedPropertyAccessException. The header binds to
         * the profileInclude view inside linearContainer, and the content binds to linearContainer
         * itself.
         */
        override fun bindViews(view: View) {
            binding = CardRowBinding.bind(view)
            headerBinding = ProfileHeaderBinding2.bind(binding.linearContainer.findViewById<View>(R.id.profileInclude))
            contentBinding = PhotoCollectionItemBinding.bind(binding.linearContainer)
            footerBinding = ActionButtonsBinding.bind(binding.constraintContainer)
            deletedBinding = IconTwoTextBinding2.bind(binding.roundedContainer)
            contentBinding.postTextView.apply {
                // With no movement method, the TextView does not handle link taps or scrolling
                // itself.
                movementMethod = null
            }
        }

        fun updateUnit(updateObject: DeletedResourcePost, payloads: List<Any?>) {
            // childItem is set first because both branches below read it.
            childItem = updateObject
            // The subtitle is hidden on every bind, with or without payloads.
            deletedBinding.tvDeletedSubtitle.setGone()
            if (payloads.isEmpty()) {
                // Full bind. The status serves as both modelUnit and cardUnit.
                bindAll(
                    postBinding = contentBinding,
                    isOpen = childItem.isSelected,
                    isVerified = childItem.isVerified,
                    buttonsBinding = footerBinding,
                    headerBinding = headerBinding,
                    isFavorites = childItem.isFavorite,
                    isFullView = childItem.isOpen,
                    modelUnit = childItem.status,
                    viewModel = childItem.toScreenModel(),
                    cardUnit = childItem.status
                )
                deletedBinding.icon.loadResource(
                    R.drawable.ic_post_deleted
                )
                updateReactions(footerBinding, childItem.reactions)
            } else {
                // Each payload is applied in list order against the same status. toScreenModel
                // runs once per payload.
                payloads.forEach {
                    updateWithPayload(
                        headerBinding = headerBinding,
                        contentBinding = contentBinding,
                        contentViewModel = childItem.status,
                        cardUnit = childItem.status,
                        footerBinding = footerBinding,
                        payload = it,
                        model = childItem.toScreenModel()
                    )
                }
            }
        }

        override fun setupListeners() {
            // The safe casts give null listeners when the adapter does not implement
            // ItemWithLinkHost or ContextItem.
            setActionListener((adapter as? ItemWithLinkHost)?.itemCallbacks)
            setReactionListener((adapter as? ContextItem)?.reactionListener)
            headerBinding.apply { bindHeader(this) }
            contentBinding.apply { bindContent(this) }
            footerBinding.apply { bindFooter(this) }
        }

        override fun applyTheme() {
            binding.root.setBackgroundColor(AppTheme.getBackgroundColor())
            // Each call replaces the top dot background with a new oval in the current theme
            // color.
            headerBinding.topDot.background = ShapeDrawable(
                ColoredOvalShape(AppTheme.topDotColor)
            )
        }
    }
}
