/*
 * Shows one PostResourcePost as a feed adapter item: the post with its own header and photo
 * content, a reference card with a second header and content, and a shared footer of action
 * buttons. The item keeps its state in a constructor val and never changes it, and copyWith builds
 * a new item for new state. The adapter creates a ReactableViewHolder, then bindViewHolder passes
 * the state and payloads to the holder's bindContent. The holder's bindViews must run before
 * applyTheme, bindListeners or bindContent, because those read lateinit bindings that throw if
 * read before they are set.
 */
package app.feed2

import android.graphics.drawable.ShapeDrawable
import android.view.View
import androidx.annotation.LayoutRes
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.LinearPanelBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2 as ProfileHeaderBinding
import app.ui.shape.ColoredOvalShape
import com.evtevan.cities.R
import feed.model.PostResourcePost
import models.ItemModel
import actions.ItemWithLinkHost
import reactions.BindableItem
import reactions.ContextItem
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem

class ReactableItem(
  private val vhu: PostResourcePost
) : BaseOffersItem<ReactableItem.ReactableViewHolder, PostResourcePost>(), BindableItem<PostResourcePost> {

  override fun getItemState(): PostResourcePost = vhu

  /**
   * Returns a new item instead of changing this one, so an item's state stays as it was built.
   */
  override fun copyWith(reactableVhu: PostResourcePost): ReactableItem = ReactableItem(reactableVhu)

  /**
   * Read once at construction; since vhu is a val, it holds the same value as itemState.
   */
  override val cachedVhu: PostResourcePost = itemState

  @LayoutRes
  override fun getLayoutRes(): Int = R.layout.vh_reactable

  override fun createViewHolder(view: View, adapter: ItemAdapter): ReactableViewHolder =
    ReactableViewHolder(view, adapter)

  override fun bindViewHolder(
    adapter: ItemAdapter,
    holder: ReactableViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    // An empty payload list leads to a full rebind in bindContent, and a non-empty one to a
    // per-payload update.
    holder.bindContent(itemState, payloads)
  }

  fun getItemModel(): ItemModel = itemState

  override fun hasSameContent(item: AdapterItem): Boolean {
    if (item is ReactableItem) {
      // For two ReactableItems the result is true as soon as any one of these fields differs; for
      // any other item type the base class decides.
      return itemState.isVerified != item.itemState.isVerified
              || itemState.isPinned != item.itemState.isPinned
              || itemState.isReferenceExtended != item.itemState.isReferenceExtended
              || itemState.tags != item.itemState.tags
              || itemState.reactions != item.itemState.reactions
        || itemState.post != item.itemState.post
        || itemState.post.resource.title != item.itemState.post.resource.title
    }
    return super.hasSameContent(item)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReactableItem) return false

    // Equality depends only on post.title, so two items with equal titles are equal even when
    // flags, tags or reactions differ.
    if (itemState.post.title != other.itemState.post.title) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes the same single field that equals compares, so equal items always give equal hash
    // codes.
    return itemState.post.title.hashCode()
  }

  class ReactableViewHolder(view: View, adapter: ItemAdapter) : PostViewHolder(view, adapter) {

    private lateinit var binding: LinearPanelBinding
    private lateinit var headerBinding: ProfileHeaderBinding
    private lateinit var contentBinding: PhotoCollectionItemBinding
    private lateinit var referenceHeaderBinding: ProfileHeaderBinding
    private lateinit var referenceContentBinding: PhotoCollectionItemBinding
    private lateinit var footerBinding: ActionButtonsBinding

    /**
     * Set by bindContent; childItem and the click listeners read it when they run, so they see the
     * most recently bound state.
     */
    override lateinit var vhu: PostResourcePost

    override val childItem: PostResourcePost
      get() = vhu

    override fun applyTheme() {
      binding.root.setBackgroundColor(Theme.background())
      headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(Theme.accent()))
    }

    private fun onItemClick(holder: ReactableViewHolder, view: View) {
      holder.actionListener?.onItemClick(
        holder.childItem.sharedIn,
        holder.childItem.post.resource,
        holder.childItem.pageId
      )
    }

    override fun bindViews(view: View) {
      binding = LinearPanelBinding.bind(view)
      // Both header bindings look up the same view id, one inside contentLayout and one inside
      // card, so each binds its own separate header view.
      headerBinding = ProfileHeaderBinding.bind(binding.contentLayout.findViewById(R.id.headerContainer))
      contentBinding = PhotoCollectionItemBinding.bind(binding.contentLayout)
      referenceHeaderBinding = ProfileHeaderBinding.bind(binding.card.findViewById(R.id.headerContainer))
      referenceContentBinding = PhotoCollectionItemBinding.bind(binding.card)
      footerBinding = ActionButtonsBinding.bind(binding.container)
      // With no movement method, the two post text views do not handle navigation such as link
      // selection themselves.
      contentBinding.postTextView.movementMethod = null
      referenceContentBinding.postTextView.movementMethod = null

    }

    override fun bindListeners() {
      // Safe casts: if the adapter does not implement the interface, the listener is null and the
      // ?. calls below do nothing.
      actionListener = (adapter as? ItemWithLinkHost)?.itemCallbacks
      reactionListener = (adapter as? ContextItem)?.reactionListener

      bindHeader(headerBinding)
      bindContent(contentBinding)
      bindFooter(footerBinding)

      // Card clicks and reference image clicks report the same sharedIn, resource and pageId, read
      // from childItem at click time.
      binding.card.setOnClickListener {
        onItemClick(this, it)
      }

      referenceContentBinding.photoCollection.setImageClickListener { clickedImage, allImages ->
        actionListener?.onItemClick(childItem.sharedIn, childItem.post.resource, childItem.pageId)
      }
    }

    fun bindContent(updateObject: PostResourcePost, payloads: MutableList<Any>) {
      // Assigned first so that every childItem read below sees the new state.
      vhu = updateObject

      if (payloads.isEmpty()) {

        bindPostContent(
          contentBinding,
          childItem.isPromoted,
          childItem.isVerified,
          footerBinding,
          headerBinding,
          childItem.title,
          childItem.isSubheaderVisible,
          post = childItem.post,
          categoryInfo = childItem.categoryInfo,
          contentPost = childItem.post
        )

        // The reference card is bound with the promoted and verified flags forced to false and
        // isReference set to true.
        bindPostContent(
          referenceContentBinding,
          false,
          false,
          footerBinding,
          referenceHeaderBinding,
          false,
          isReference = true,
          post = childItem.post.resource.title,
          categoryInfo = childItem.categoryInfo,
          contentPost = childItem.post.resource.title
        )

        updateReactions(footerBinding, childItem.reactions)

      } else {
        // For each payload, the main header, content and footer are updated, and the reference
        // card's show more or less state is refreshed.
        for (payload in payloads) {
          updateWithPayload(headerBinding, contentBinding, childItem.post, childItem.post, footerBinding, payload, childItem.categoryInfo)
          updateShowMoreLess(referenceContentBinding, false, false, post = childItem.post.resource.title)
        }
      }
    }

  }
}
