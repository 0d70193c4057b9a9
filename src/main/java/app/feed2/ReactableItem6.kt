/*
 * Shows a page resource post as a reactable feed card with header, content, footer and page
 * sections. The item wraps a PageResourcePost, remembers the state it was built with as its
 * initial item, and makes new items from new states through copyWith. On bind, the holder stores
 * the state. It then either binds every section plus the reactions or, when payloads are present,
 * applies each payload in turn. Clicks on the content card go to an action listener, and reactions
 * go to a reaction callback; both are taken from the adapter when it provides them.
 */
package app.feed2

import com.evtevan.cities.R

import actions.ItemWithLinkHost
import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.CardLayoutBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.PhotoTextBinding5
import app.ui.binding.ProfileHeaderBinding2
import app.ui.images.loadImageV2
import items.AdapterItem
import feed.model.PageResourcePost
import reactions.BindableItem
import reactions.ContextItem
import app.ui.shape.ColoredOvalShape
import transform.ImageScale

class ReactableItem6(private val vhu: PageResourcePost) : BaseOffersItem<ReactableItem6.ReactableViewHolder, PageResourcePost>(), BindableItem<PageResourcePost> {
    /**
     * Filled during construction from the constructor state, so it equals vhu. A copy made by
     * copyWith records its own new state as its initial item.
     */
    private val initialReactable: PageResourcePost = getItemState()

    override fun bindViewHolder(adapter: ItemAdapter, holder: ReactableViewHolder, position: Int, payloads: List<Any>) {
        holder.updateItem(getItemState(), payloads)
    }

    override fun copyWith(reactableVhu: PageResourcePost): ReactableItem6 = ReactableItem6(reactableVhu)

    override fun createViewHolder(view: View, adapter: ItemAdapter): ReactableViewHolder {
        return ReactableViewHolder(view, adapter)
    }

    override fun getInitialItem(): PageResourcePost = initialReactable

    override fun getItemState(): PageResourcePost = vhu

    override fun getLayoutRes(): Int = R.layout.layout_page_post_view_item

    /**
     * Identity rests on the reactable's resourceId alone, matched by hashCode. A copy with new
     * reactions or content therefore still counts as the same list entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReactableItem6) return false
        if (getItemState().reactable.resourceId != other.getItemState().reactable.resourceId) return false
        return true
    }

    override fun hashCode(): Int {
        return getItemState().reactable.resourceId.hashCode()
    }

    /**
     * Between two ReactableItem6 items, a change in list mode, state, content, reactions or
     * reactable triggers a redraw. Other types use the base rule.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        if (other is ReactableItem6) {
            return getItemState().isListView != other.getItemState().isListView ||
                    getItemState().state != other.getItemState().state ||
                    getItemState().content != other.getItemState().content ||
                    getItemState().reactions != other.getItemState().reactions ||
                    getItemState().reactable != other.getItemState().reactable
        }
        return super.shouldNotifyChange(other)
    }

    class ReactableViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(view, adapter) {
        private lateinit var binding: CardLayoutBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var pageBinding: PhotoTextBinding5

        /**
         * Set by updateItem and read through childItem. Reading childItem before the first
         * updateItem throws, because vhu is lateinit.
         */
        override lateinit var vhu: PageResourcePost

        override fun applyTheme() {
            binding.root.setBackgroundColor(theme.backgroundColor)
            headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(theme.dotColor))
        }

        fun updateItem(updateObject: PageResourcePost, payloads: List<Any>) {
            vhu = updateObject

            when {
                // No payloads means a full bind of the header, content and footer, the avatar and
                // cover images, both caption texts and the reactions.
                payloads.isEmpty() -> {
                    bindAll(
                        contentBinding = contentBinding,
                        selected = childItem.isSelected,
                        isListView = childItem.isListView,
                        footerBinding = footerBinding,
                        headerBinding = headerBinding,
                        favorite = childItem.isFavorite,
                        expanded = childItem.isOpen,
                        resource = childItem.reactable,
                        screenKind = childItem.screenKind,
                        reactable = childItem.reactable)
                    pageBinding.photo1.loadImageV2(childItem.avatar, imageScale = ImageScale.page)
                    pageBinding.photo2.loadImageV2(childItem.coverImage, imageScale = ImageScale.page)

                    pageBinding.text2.text = childItem.captionText
                    pageBinding.text1.text = childItem.caption

                    updateReactions(footerBinding, childItem.reactions)
                }
                else -> payloads.forEach {
                    updateWithPayload(headerBinding, contentBinding, childItem.reactable, childItem.reactable, footerBinding, it, childItem.screenKind)
                }
            }
        }

        override val childItem: PageResourcePost
            get() = vhu


        override fun bindViews(view: View) {
            binding = CardLayoutBinding.bind(view)
            // The header binding wraps the header_layout view found inside footerLayout. The
            // content binding wraps footerLayout itself, and the footer binding wraps bodyLayout.
            headerBinding = ProfileHeaderBinding2.bind(binding.footerLayout.findViewById<View>(R.id.header_layout))
            contentBinding = PhotoCollectionItemBinding.bind(binding.footerLayout)
            footerBinding = ActionButtonsBinding.bind(binding.bodyLayout)
            pageBinding = PhotoTextBinding5.bind(binding.contentCard)
            // Clearing the movement method stops the post text view from handling link taps or
            // scrolling itself.
            contentBinding.postTextView.movementMethod = null
        }

        override fun setupListeners() {
            // Safe casts leave each listener null when the adapter does not implement the matching
            // interface, and onActionClick then does nothing.
            setActionListener((adapter as? ItemWithLinkHost)?.itemCallbacks)
            setReactionListener((adapter as? ContextItem)?.reactionApiCallback)

            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)

            binding.contentCard.setOnClickListener(::onActionClick)
        }

        private fun onActionClick(view: View) {
            actionListener?.onItemClicked(childItem.name,
                    childItem.reactable.resource, childItem.target)
        }
    }
}
