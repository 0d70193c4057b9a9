/*
 * Wraps one Post as a composite list item and binds it to a holder built from header, content and
 * footer bindings inside a panel layout. The Post serves as both the current state and a snapshot
 * taken at construction. withItem returns a new item instead of changing this one. bindView takes
 * the full path through bindItem, while bindViewHolder hands the payloads to the holder's
 * bindUpdate. bindUpdate redraws everything when the list is empty and otherwise applies each
 * payload through the header binding.
 */
package app.feed2

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.R
import app.extensions.setVisibleIf
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.PanelLayoutBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.shape.ColoredOvalShape
import feed.model.Post
import models.ItemModel
import actions.ItemWithLinkHost
import reactions.BindableItem
import reactions.ContextItem
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem

class ReactableItem3(
    private val vhu: Post,
) : BaseCompositeDelegate<RecyclerView.ViewHolder, Post>(), BindableItem<Post> {

  /**
   * Fixed in init and never reassigned. Since vhu is a val and the class is final, it holds the
   * same Post that getItemState returns.
   */
  private val vhuSnapshot: Post

  init {
    // Runs after the constructor has assigned vhu, so getItemState already returns it.
    vhuSnapshot = getItemState()
  }

  override fun getItemState(): Post =
      vhu

  override fun getSnapshot(): Post =
      vhuSnapshot

  /**
   * The Post is returned directly as the ItemModel.
   */
  override fun getModel(): ItemModel =
      getItemState()

  @LayoutRes
  override fun getLayoutRes(): Int =
      R.layout.panel_layout

  override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, index: Int, payloads: List<*>?) {
    // payloads is asserted non-null, so a null list throws instead of counting as a full bind.
    bindWithPayloads(adapter, holder as ReactableViewHolder, index, payloads!!)
  }

  override fun bindView(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, index: Int) {
    bindItem(adapter, holder as ReactableViewHolder, index)
  }

  override fun createViewHolder(itemView: View, adapter: ItemAdapter): ReactableViewHolder =
      ReactableViewHolder(itemView, adapter)

  override fun withItem(item: Post): ReactableItem3 =
      withVhu(item)

  /**
   * Builds a fresh item around the new Post. This item and its snapshot stay unchanged.
   */
  fun withVhu(reactableVhu: Post): ReactableItem3 =
      ReactableItem3(reactableVhu)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ReactableItem3) {
      return false
    }

    // Only content.title decides equality, so two posts with the same title count as the same item
    // even when their reactions differ. hashCode uses the same field to stay consistent.
    if (getItemState().content.title != other.getItemState().content.title) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return getItemState().content.title.hashCode()
  }

  override fun shouldNotifyChange(toItem: AdapterItem): Boolean {
    if (toItem is ReactableItem3) {
      // Any one of these five differences triggers a redraw. Other Post fields, such as
      // isFavorite, isExpanded or isSelected, are not compared.
      return getItemState().isVerified != toItem.getItemState().isVerified ||
          getItemState().isActive != toItem.getItemState().isActive ||
          getItemState().reactionApiCalls != toItem.getItemState().reactionApiCalls ||
          getItemState().reactions != toItem.getItemState().reactions ||
          getItemState().content != toItem.getItemState().content
    }
    return super.shouldNotifyChange(toItem)
  }

  fun bindWithPayloads(adapter: ItemAdapter, holder: ReactableViewHolder, i: Int, payloads: List<*>) {
    // This path goes straight to the holder and does not call super.bindView, unlike bindItem.
    holder.bindUpdate(
        updateObject = getItemState(),
        payloads = payloads,
    )
  }

  fun bindItem(adapter: ItemAdapter, holder: ReactableViewHolder, i: Int) {
    // The base bind runs first, then the holder is unbound. This path does not call bindUpdate.
    super.bindView(adapter, holder, i)
    holder.unbind()
  }

  class ReactableViewHolder(
      itemView: View,
      adapter: ItemAdapter,
  ) : PostViewHolder(itemView, adapter) {

    private lateinit var binding: PanelLayoutBinding
    private lateinit var headerBinding: ProfileHeaderBinding2
    private lateinit var contentBinding: PhotoCollectionItemBinding
    private lateinit var footerBinding: ActionButtonsBinding

    override lateinit var vhu: Post

    override fun initViews(itemView: View) {
      binding = PanelLayoutBinding.bind(itemView)
      // The header binds to the toolbar panel's root, the content to the panel root, and the
      // footer to the content layout. Each binding therefore looks up its views only within that
      // subtree.
      headerBinding = ProfileHeaderBinding2.bind(binding.toolbarPanel.root)
      contentBinding = PhotoCollectionItemBinding.bind(binding.root)
      footerBinding = ActionButtonsBinding.bind(binding.contentLayout)
    }

    override fun applyTheme() {
      binding.root.setBackgroundColor(theme.backgroundColor)
      // A new oval drawable, tinted with theme.shapeColor, is created on every call.
      headerBinding.topDot.background = ShapeDrawable(ColoredOvalShape(theme.shapeColor))
    }

    override fun initListeners() {
      // Both listeners stay null when the adapter does not implement the matching interface. They
      // are assigned before the header, content and footer bind calls run.
      actionListener = (adapter as? ItemWithLinkHost)?.itemCallbacks
      reactionListener = (adapter as? ContextItem)?.reactionListener
      bindHeader(headerBinding)
      bindContent(contentBinding)
      bindFooter(footerBinding)
    }

    fun bindUpdate(updateObject: Post, payloads: List<*>) {
      vhu = updateObject
      // The footer divider is set on every call, whether the bind is full or partial.
      binding.vDividerFooter.setVisibleIf(vhu.hasNoBlockingItems)
      if (payloads.isEmpty()) {
        bindState(
            contentBinding = contentBinding,
            isSelected = vhu.isSelected,
            isVerified = vhu.isVerified,
            footerBinding = footerBinding,
            headerBinding = headerBinding,
            isFavorite = vhu.isFavorite,
            isExpanded = vhu.isExpanded,
            model = vhu.content,
            extendedModel = vhu.extended,
            item = vhu.content,
        )
        // Reactions are pushed to the footer only on the full path. A partial bind does not call
        // updateReactions.
        footerBinding.updateReactions(
            reactions = vhu.reactions,
        )
      } else {
        for (payload in payloads) {
          // Payloads are applied one at a time in list order, each with the same content, extended
          // model and bindings.
          headerBinding.updateWithPayload(
              item = vhu.content,
              model = vhu.content,
              contentBinding = contentBinding,
              footerBinding = footerBinding,
              payload = payload,
              extendedModel = vhu.extended,
          )
        }
      }
    }
  }
}
