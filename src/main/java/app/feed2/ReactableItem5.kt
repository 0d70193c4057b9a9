/*
 * Renders a detailed reactable card for an AbstractState, built on BaseOffersItem and
 * PostViewHolder. The item uses the author to decide identity and five state fields to decide
 * rebinding, and createWith can recreate it for another state. Its holder splits one layout into
 * header, content, chip and footer bindings, and takes its callbacks from the adapter. On each
 * bind it stores the new state, then either rebinds everything and refreshes reactions, or applies
 * each payload in turn.
 */
package app.feed2

import com.evtevan.cities.R

import android.graphics.drawable.ShapeDrawable
import android.view.View
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.ChipGroupBinding
import app.ui.binding.ContainerBinding
import app.ui.binding.PhotoCollectionItemBinding
import app.ui.binding.ProfileHeaderBinding2
import app.ui.shape.ColoredOvalShape
import feed.model.AbstractState
import actions.ItemWithLinkHost
import reactions.BindableItem
import reactions.ContextItem
import reactions.Organization
import models.ItemModel
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem

class ReactableItem5(vhu: AbstractState) : BaseOffersItem<ReactableItem5.ReactableViewHolder, AbstractState>(), BindableItem<AbstractState> {
    override fun getItemState() = item

    override fun getLayoutRes(): Int = R.layout.reactable_item_detailed3
    override val item: AbstractState = vhu
    /**
     * altItem is the very same object as item, so no separate alternate state is kept.
     */
    override val altItem: AbstractState = item

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ReactableItem5) {
            val p1 = this.item.author
            val p2 = other.item.author
            // Identity rests on the author alone. Two items with equal non-null authors are equal
            // even when other fields differ, and an item with a null author equals only itself.
            return (p1 != null && p2 != null) && p1 == p2
        }
        return false
    }

    override fun hashCode(): Int {
        // This agrees with equals, because equal items have equal authors. A null author hashes to
        // 0 through Kotlin's nullable hashCode.
        return item.author.hashCode()
    }

    override fun createViewHolder(v: View, adapter: ItemAdapter): ReactableViewHolder {
        return ReactableViewHolder(v, adapter)
    }

    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other is ReactableItem5)
            // A difference in the verification flag, the active flag, attributes, tags or author
            // id asks for a rebind. For example, the same author id with changed tags still
            // returns true.
            this.item.isVerified != other.item.isVerified ||
                    this.item.isActive != other.item.isActive ||
                    this.item.attributes != other.item.attributes ||
                    this.item.tags != other.item.tags ||
                    this.item.author?.id != other.item.author?.id
        else
            super.shouldNotifyChange(other)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: ReactableViewHolder, position: Int, payloads: List<Any>) {
        holder.bindUpdate(item, payloads)
    }

    override fun createWith(organization: Organization): BindableItem<*> {
        // The cast throws ClassCastException if the organization is not an AbstractState.
        return createWithItem(organization as AbstractState)
    }

    override fun getModel(): ItemModel {
        return item
    }

    class ReactableViewHolder(itemView: View, adapter: ItemAdapter) :
        PostViewHolder(
            itemView, adapter, null
        ) {

        private lateinit var binding: ContainerBinding
        private lateinit var headerBinding: ProfileHeaderBinding2
        private lateinit var contentBinding: PhotoCollectionItemBinding
        private lateinit var footerBinding: ActionButtonsBinding
        private lateinit var chipBinding: ChipGroupBinding
        override lateinit var vhu: AbstractState

        private fun onTapAction(holder: ReactableViewHolder, view: View) {
            // vhu is read at tap time, so the callback gets the name and author from the last
            // bind.
            holder.actionListener?.invoke(holder.vhu.name, holder.vhu.author)
        }

        override fun applyTheme() {
            binding.root.setBackgroundColor(colors.surfaceColor())
            headerBinding.topDot.setBackground(
                ShapeDrawable(ColoredOvalShape(colors.markerColor()))
            )
        }

        override fun initViews(view: View) {
            binding = ContainerBinding.bind(view)
            // The header is looked up by id inside the footer container, while the content binding
            // is bound to that container itself, so both work in the same view tree.
            headerBinding = ProfileHeaderBinding2.bind(binding.footer.findViewById(R.id.headerLayout))
            contentBinding = PhotoCollectionItemBinding.bind(binding.footer)
            chipBinding = ChipGroupBinding.bind(binding.contentLayout1)
            footerBinding = ActionButtonsBinding.bind(binding.contentLayout2)
            // With the movement method removed, the post text does no link or scroll handling of
            // its own.
            contentBinding.postTextView.movementMethod = null
        }

        override fun setupListeners() {
            // Each listener is taken from the adapter only when the adapter implements the
            // matching interface; otherwise it is null, and a card tap then does nothing.
            actionListener = (adapter as? ItemWithLinkHost)?.itemCallbacks
            reactionListener = (adapter as? ContextItem)?.reactionListener
            // Header, content and footer are wired here once per holder, not again in bindUpdate.
            bindHeader(headerBinding)
            bindContent(contentBinding)
            bindFooter(footerBinding)
            binding.card.setOnClickListener { view -> onTapAction(this, view) }
        }

        fun bindUpdate(updateObject: AbstractState, payloads: List<Any>) {

            // Getting latest data
            vhu = updateObject

            // Updating changes
            if (payloads.isEmpty()) {
                // With no payloads, everything is rebound from the new state, with the
                // third-from-last argument fixed to false and two arguments passed as null.
                bindAll(
                    contentBinding,
                    vhu.isSelected,
                    vhu.isVerified,
                    footerBinding,
                    headerBinding,
                    vhu.isFavorite,
                    vhu.isOpen,
                    false,
                    null,
                    vhu.sortType,
                    null
                )
                // Reactions are rebuilt from the tags, which shouldNotifyChange also compares.
                updateReactions(footerBinding, vhu.tags)
            } else payloads.forEach {
                // Each payload is applied in order against the header, content and footer
                // bindings, together with the current sort type.
                updateWithPayload(
                    headerBinding,
                    contentBinding,
                    null,
                    null,
                    footerBinding,
                    it,
                    vhu.sortType
                )
            }
        }
    }

    /**
     * Wraps another state in a fresh item; createWith calls this after its cast.
     */
    fun createWithItem(reactableVhu: AbstractState): ReactableItem5 = ReactableItem5(reactableVhu)
}
