/*
 * Shows a ContactFolderResourcePost as a list card with a contact-folder icon and the folder's
 * title name. A tap on its rounded container reports the post's id, inner resource and payload to
 * the adapter's item callbacks. The item wraps the post and passes it to ReactableViewHolder. The
 * holder sets its bindings in bindViews. updateUnit either rebinds the whole card or applies each
 * payload. shouldNotifyChange flags a replacing ReactableItem4 as changed when any watched field
 * differs. equals and hashCode use only the resource title.
 */
package app.feed2

import com.evtevan.cities.R

import app.ui.binding.ActionButtonsBinding
import app.ui.binding.ContainerRowBinding
import app.ui.binding.IconTitleBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.images.loadResource
import app.ui.shape.ColoredOvalShape
import android.graphics.drawable.ShapeDrawable
import android.view.View
import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import feed.model.ContactFolderResourcePost
import items.AdapterItem
import models.ItemModel
import reactions.ContextItem
import reactions.Identifiable

class ReactableItem4(private val vhu: ContactFolderResourcePost) : BaseOffersItem<ReactableItem4.ReactableViewHolder, ContactFolderResourcePost>() {

    override fun getItemState(): ContactFolderResourcePost = this.vhu

    override fun getLayoutRes(): Int = R.layout.view_contact_folder

    override fun bindViewHolder(adapter: ItemAdapter, holder: ReactableViewHolder, position: Int, payloads: List<Any?>) {
        // Passes the current post and payloads. Empty payloads mean a full rebind in the holder.
        holder.updateUnit(itemState, payloads)
    }

    /**
     * Returns a new item for the updated post and leaves this one untouched.
     */
    override fun withUnit(reactableVhu: ContactFolderResourcePost): ReactableItem4 = ReactableItem4(reactableVhu)

    override fun getReactable(): ItemModel = itemState

    /**
     * Returns the same post, typed only as Identifiable.
     */
    override fun getCachedUnit(): Identifiable = itemState

    override fun createViewHolder(view: View, adapter: ItemAdapter): ReactableViewHolder {
        return ReactableViewHolder(view, adapter)
    }

    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is ReactableItem4) {
            // True when any of the five fields differs. For example, a post whose resource changed
            // but whose flags did not still counts as changed.
            itemState.isVerified != other.itemState.isVerified ||
                    itemState.isActive != other.itemState.isActive ||
                    itemState.postIdentifier != other.itemState.postIdentifier ||
                    itemState.reactions != other.itemState.reactions ||
                    itemState.resource != other.itemState.resource
        } else {
            // For items of another class, the base class decides.
            super.shouldNotifyChange(other)
        }
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ReactableItem4 -> return false
            // Only resource.title decides equality. Reactions, flags and postIdentifier are
            // ignored here.
            itemState.resource.title != other.itemState.resource.title -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        // Hashes the same title that equals compares, which keeps the two consistent.
        return (itemState.resource.title).hashCode()
    }

    class ReactableViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(view, adapter) {

        private lateinit var binding: ContainerRowBinding

        private lateinit var headerBinding: ProfileHeaderBinding2

        private lateinit var contentBinding: PhotoCollectionItemBinding

        private lateinit var footerBinding: ActionButtonsBinding

        private lateinit var contactFolderBinding: IconTitleBinding

        override lateinit var childItem: ContactFolderResourcePost

        private fun onActionClick(holder: ReactableViewHolder, view: View) {
            // Reads childItem at tap time, so it reports whichever post updateUnit last set. If no
            // action listener is set, nothing happens.
            holder.actionListener?.onItemClick(
                holder.childItem.id, holder.childItem.resource.resource, holder.childItem.payload
            )
        }

        /**
         * All five lateinit bindings must be assigned here before updateUnit, setupListeners or
         * applyTheme touch them, or Kotlin throws UninitializedPropertyAccessException.
         */
        override fun bindViews(view: View) {
            binding = ContainerRowBinding.bind(view)
            headerBinding = ProfileHeaderBinding2.bind(binding.linearContainer.findViewById<View>(R.id.profileInclude))
            contentBinding = PhotoCollectionItemBinding.bind(binding.linearContainer)
            footerBinding = ActionButtonsBinding.bind(binding.constraintContainer)
            contactFolderBinding = IconTitleBinding.bind(binding.roundedContainer)
            contentBinding.postTextView.apply {
                // Clearing the movement method stops the TextView from handling link taps or
                // scrolling itself.
                movementMethod = null
            }
        }

        fun updateUnit(updateObject: ContactFolderResourcePost, payloads: List<Any?>) {
            // Set before either branch, because both read childItem.
            childItem = updateObject
            if (payloads.isEmpty()) {
                // Full bind. The resource is passed as both modelUnit and cardUnit.
                bindAll(
                    postBinding = contentBinding,
                    isOpen = childItem.isSelected,
                    isVerified = childItem.isVerified,
                    buttonsBinding = footerBinding,
                    headerBinding = headerBinding,
                    isFavorites = childItem.isFavorite,
                    isFullView = childItem.isOpen,
                    modelUnit = childItem.resource,
                    viewModel = childItem.toScreenModel(),
                    cardUnit = childItem.resource
                )
                contactFolderBinding.icon.loadResource(
                    R.drawable.ic_contact_folder
                )
                // The folder title is set only on a full bind. Payload-only updates leave the
                // previous text in place.
                contactFolderBinding.resourcePostTitle.text = childItem.resource.resource.title.name
                updateReactions(footerBinding, childItem.reactions)
            } else {
                // Payloads are applied in order, each with a fresh toScreenModel result and the
                // same resource.
                payloads.forEach {
                    updateWithPayload(
                        headerBinding = headerBinding,
                        contentBinding = contentBinding,
                        contentViewModel = childItem.resource,
                        cardUnit = childItem.resource,
                        footerBinding = footerBinding,
                        payload = it,
                        model = childItem.toScreenModel()
                    )
                }
            }
        }

        override fun setupListeners() {
            // Safe casts mean an adapter without ItemWithLinkHost or ContextItem leaves the
            // listeners null.
            setActionListener((adapter as? ItemWithLinkHost)?.itemCallbacks)
            setReactionListener((adapter as? ContextItem)?.reactionListener)
            headerBinding.apply { bindHeader(this) }
            contentBinding.apply { bindContent(this) }
            footerBinding.apply { bindFooter(this) }
            // The click handler goes on the rounded container, not on the whole card root.
            binding.roundedContainer.setOnClickListener { view -> onActionClick(this, view) }
        }

        override fun applyTheme() {
            binding.root.setBackgroundColor(AppTheme.getBackgroundColor())
            // A new oval drawable in the theme's top dot color replaces the old one on each call.
            headerBinding.topDot.background = ShapeDrawable(
                ColoredOvalShape(AppTheme.topDotColor)
            )
        }
    }
}
