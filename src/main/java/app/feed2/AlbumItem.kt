/*
 * Shows one AlbumResourcePost as a feed card in a RecyclerView. The item keeps the post, creates
 * an AlbumViewHolder, and sends every bind through bindViewHolder, then updateHolder, then
 * bindItem. The holder's view bindings are assigned in bindViews and read by bindListeners,
 * applyTheme and bindItem, so bindViews has to run before them. Equality and hashing use only the
 * status title, and shouldNotifyChange decides whether an equal item still needs its card rebound.
 */
package app.feed2

import com.evtevan.cities.R

import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.ContainerItemBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.PhotoTextBinding
import app.ui.binding.ProfileHeaderBinding2 as ProfileHeaderBinding
import app.ui.images.loadImageV2
import app.ui.shape.ColoredOvalShape
import feed.model.AlbumResourcePost
import items.AdapterItem
import models.ItemModel
import reactions.BindableItem
import reactions.ContextItem
import reactions.Identifiable
import transform.ImageScale

class AlbumItem(vhu: AlbumResourcePost) : BaseOffersItem<RecyclerView.ViewHolder, AlbumResourcePost>(),
    BindableItem<AlbumResourcePost> {

    /**
     * Each AlbumItem keeps one post for its whole life; withItem builds a new AlbumItem for a
     * different post rather than replacing this one.
     */
    override val item: AlbumResourcePost = vhu

    override fun getLayoutRes(): Int = R.layout.container_item

    /**
     * View holder implementation of AlbumItem
     */
    class AlbumViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(view, adapter) {
        /**
         * Each bindItem sets this, and onItemClick reads it, so a tap reports the post bound last;
         * reading it before the first bindItem throws UninitializedPropertyAccessException.
         */
        override lateinit var vhu: AlbumResourcePost

        fun bindItem(updateObject: AlbumResourcePost, payloads: List<Any?>) {
            vhu = updateObject
            // An empty payload list means a full bind that redraws header, content, footer, photo
            // and title; otherwise only the payloads are applied, and the photo and title keep
            // what they showed.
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
                albumBinding.photoView.loadImageV2(vhu.photo, ImageScale.crop())
                albumBinding.titleText.text = vhu.mediaUrl
                updateReactions(footerBinding, vhu.reactions)
            } else {
                // Payloads are applied in list order, one updateWithPayload call each, with the
                // same status and layout every time.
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

        private fun onItemClick(holder: AlbumViewHolder, view: View?) {
            // If the listener is null, for example because the adapter is not an ItemWithLinkHost,
            // the tap does nothing.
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
         * Each of these is assigned only in bindViews; touching one earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var binding: ContainerItemBinding
        private lateinit var headerBinding: ProfileHeaderBinding
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var albumBinding: PhotoTextBinding

        override fun bindViews(view: View) {
            binding = ContainerItemBinding.bind(view)
            // The header is found by id inside linearLayout and bound separately, while the
            // content binding is bound to linearLayout itself.
            headerBinding = ProfileHeaderBinding.bind(binding.linearLayout.findViewById(R.id.headerView))
            contentBinding = PhotoCollectionItemBinding.bind(binding.linearLayout)
            footerBinding = ActionButtonsBinding.bind(binding.constraintLayout)
            // The album's photo and texts stand in the card's one ConstraintLayout.
            albumBinding = PhotoTextBinding.bind(binding.roundedLayout.getChildAt(0))

            // With no movement method, the post text does not handle links or scrolling on its
            // own.
            contentBinding.postTextView.movementMethod = null
        }

        /**
         * Bind views listener
         */
        override fun bindListeners() {
            // Both casts are safe casts, so an adapter without ItemWithLinkHost or ContextItem
            // leaves that listener null instead of failing.
            actionListener = (adapter as? ItemWithLinkHost)?.itemCallbacks
            reactionListener = (adapter as? ContextItem)?.reactionListener
            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)
            binding.roundedLayout.setOnClickListener { onItemClick(this, it) }
        }
    }

    override fun getItemState(): AlbumResourcePost = item
    val itemModel: ItemModel
        get() = item


    fun updateHolder(
        adapter: ItemAdapter,
        holder: AlbumViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun withItem(reactableVhu: AlbumResourcePost): AlbumItem = AlbumItem(reactableVhu)

    override fun createViewHolder(view: View, adapter: ItemAdapter): AlbumViewHolder {
        return AlbumViewHolder(view, adapter)
    }

    /**
     * Items are equal when their status titles match, whatever else differs; hashCode hashes that
     * same title, so equal items share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumItem) return false

        if (item.status.title != other.item.status.title) return false

        return true
    }

    override fun hashCode(): Int = item.status.title.hashCode()

    /**
     * Throws ClassCastException when the payload item is not an AlbumResourcePost.
     */
    override fun withPayloadItem(payloadItem: Identifiable): BindableItem<*> = withItem(payloadItem as AlbumResourcePost)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // The cast is unchecked, so this item must only be bound to a holder made by its own
        // createViewHolder.
        updateHolder(adapter, holder as AlbumViewHolder, position, payloads)
    }

    /**
     * Two items with the same title but different reactions are equal, yet this returns true, so
     * the card is rebound. Any other item type falls back to the base rule.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is AlbumItem) {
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
