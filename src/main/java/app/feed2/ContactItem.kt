/*
 * Shows one ContactResourcePost as a feed list row. The item holds the post, supplies the layout
 * and view holder, and treats two items as one row when their status ids match. shouldNotifyChange
 * asks for a rebind when verification, comment count, comments, reactions or status differ. The
 * view holder binds its sub-layouts once, then bindWithPayloads either redraws everything or
 * applies payloads one by one, using speakers as the attachments and showing an acronym view plus
 * title and subtitle for the contact. Tapping the block and tapping the acronym image both go to
 * the same item-click callback.
 */
package app.feed2

import reactions.ContextItem

import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem
import com.evtevan.cities.R

import app.extensions.gone
import app.image.ImageV2
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.LinearRoundedCardBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.AcronymTextsBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.images.ImageClickListener
import app.ui.shape.ColoredOvalShape
import android.graphics.drawable.ShapeDrawable
import android.view.View
import feed.model.ContactResourcePost
import app.feed2.BindableItemOf as BindableItem

class ContactItem(
    private val vhu: ContactResourcePost
) : BaseOffersItem<ContactItem.ContactViewHolder, ContactResourcePost>(), BindableItem<ContactResourcePost, ContactItem.ContactViewHolder> {
    /**
     * Set from the constructor property, which is assigned before this initializer runs, so it
     * keeps the post the item was created with.
     */
    override val initialVhu: ContactResourcePost = getItemState()

    override fun getLayoutRes(): Int = R.layout.item_offer_contact2

    override fun getItemState() = vhu

    /**
     * Returns a fresh item around the replacement post instead of changing this one.
     */
    override fun copyWith(reactableVhu: ContactResourcePost) = ContactItem(reactableVhu)

    override fun createViewHolder(view: View, adapter: ItemAdapter) =
        ContactViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: ContactViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.bindWithPayloads(getItemState(), payloads)
    }

    /**
     * Only status.id decides equality, and hashCode hashes that same id. So equal items always
     * share a hash, even when their counts or reactions differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactItem) return false
        return getItemState().status.id == other.getItemState().status.id
    }

    override fun hashCode(): Int = getItemState().status.id.hashCode()

    /**
     * For two contacts with the same id, a changed isVerified alone returns true. Other item types
     * use the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is ContactItem) {
            return getItemState().isVerified != newItem.getItemState().isVerified ||
                getItemState().commentCount != newItem.getItemState().commentCount ||
                getItemState().comments != newItem.getItemState().comments ||
                getItemState().reactions != newItem.getItemState().reactions ||
                getItemState().status != newItem.getItemState().status
        }
        return super.shouldNotifyChange(newItem)
    }


    class ContactViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(
        view, adapter
    ) {
        private lateinit var binding: LinearRoundedCardBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var contactBinding: AcronymTextsBinding


        override lateinit var vhu: ContactResourcePost

        /**
         * Binds the root card first. The header is looked up by id inside linearChild, then
         * content, footer and contact texts bind to their child containers.
         */
        override fun initViews(view: View) {
            binding = LinearRoundedCardBinding.bind(view)
            headerBinding = ProfileHeaderBinding2.bind(
                    binding.linearChild.findViewById<View>(
                    R.id.header
                )
            )
            contentBinding = PhotoCollectionItemBinding.bind(binding.linearChild)
            footerBinding = ActionButtonsBinding.bind(binding.roundedChild)
            contactBinding = AcronymTextsBinding.bind(binding.constraintChild)

            // Clearing the movement method stops the post text from handling link taps or scroll
            // gestures itself.
            contentBinding.postTextView.movementMethod = null
        }

        /**
         * Theme colors set the card background and an oval, dot-colored drawable for the header's
         * top divider.
         */
        override fun applyColors() {
            binding.root.setBackgroundColor(themeColors.cardBackground())
            headerBinding.topDivider.background =
                ShapeDrawable(ColoredOvalShape(themeColors.dotColor()))
        }

        fun bindWithPayloads(updateObject: ContactResourcePost, payloads: List<*>) {
            // Assigned before any binding, so later click handlers read this post.
            vhu = updateObject

            // An empty payload list means a full rebind. Otherwise each payload updates only its
            // own part, in list order, and the subtitle keeps what the last full bind showed.
            if (payloads.isEmpty()) {
                // Hidden first, then handed to setTextOrHide with the resource title's description
                // a few lines below.
                contactBinding.tvContactSubtitle.gone()
                bindAll(
                    contentBinding,
                    vhu.isOpen,
                    vhu.isVerified,
                    footerBinding,
                    headerBinding,
                    vhu.isFavorite,
                    vhu.createdAt,
                    post = vhu.status,
                    attachments = vhu.speakers,
                    reactable = vhu.status
                )

                // The acronym view takes the whole post, and the title text comes from the
                // resource title's name.
                contactBinding.acronymView.bind(vhu)
                contactBinding.tvContactTitle.text = vhu.status.resource.title.name
                contactBinding.tvContactSubtitle.setTextOrHide(vhu.status.resource.title.description)

                updateReactions(footerBinding, vhu.reactions)
            } else {
                for (payload in payloads) {
                    // The same status object fills two argument slots, and speakers serve as the
                    // attachments, as in the full bind.
                    updateWithPayload(
                        headerBinding,
                        contentBinding,
                        vhu.status,
                        vhu.status,
                        footerBinding,
                        payload,
                        vhu.speakers
                    )
                }
            }
        }

        /**
         * Each listener is taken from the adapter only when it implements the matching interface,
         * ItemWithLinkHost or ContextItem, and is null otherwise.
         */
        override fun bindListeners() {
            setActionListener(
                if (adapter is ItemWithLinkHost)
                    (adapter as ItemWithLinkHost).itemCallbacks
                else
                    null
            )
            setReactionListener(
                if (adapter is ContextItem) (adapter as ContextItem).reactionListener else null
            )
            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)

            binding.constraintChild.setOnClickListener { view -> onItemClick(this, view) }
            // A tap on the acronym image ignores which image was clicked and which images exist.
            // It sends the same name, resource and payload as a tap on the block.
            contactBinding.acronymView.setImageClickListener(object : ImageClickListener {
                override fun onImageClick(clickedImage: ImageV2, allImages: List<ImageV2>) {
                    if (actionListener != null)
                        actionListener!!.onItemClick(
                            vhu.name,
                            vhu.status.resource,
                            vhu.payload
                        )
                }
            })
        }

        companion object {

            /**
             * Skips the call when no action listener is set. It reads the lateinit vhu, so it
             * relies on an earlier bindWithPayloads.
             */
            private fun onItemClick(holder: ContactViewHolder, view: View?) {
                if (holder.actionListener != null)
                    holder.actionListener!!.onItemClick(holder.vhu.name, holder.vhu.status.resource, holder.vhu.payload)
            }
        }
    }
}
