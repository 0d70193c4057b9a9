/*
 * Shows one shortcut node as a card row with an icon, a count title, a subtitle and an arrow. The
 * adapter wraps each node in a VhuMyCityPageShortcut that carries its card position. The view
 * holder applies the card layout on every bind but fills the views only on a full bind. A tap
 * reads the currently bound node and sends leaf nodes to onShortcutSelected and parent nodes to
 * onShortcutActionSelected on the adapter's ShortcutArgsProvider.
 */
package shortcuts

import recycling.Recyclable
import app.extensions.setVisibleIf
import app.mycity.vhu.VHUMyCityPageShortcut as VhuMyCityPageShortcut
import app.navigation.NavigationNode
import app.ui.binding.IconTextRowBinding
import app.ui.images.loadUrl
import app.ui.list.ThemedCardHolder
import android.view.View
import app.shortcuts.ContentStreamFetcher
import app.shortcuts.ShortcutArgsProvider
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class ShortcutItem(private val item: VhuMyCityPageShortcut) : AbstractItem<ShortcutItem.ShortcutViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_icon_word

    override fun createViewHolder(view: View, adapter: ItemAdapter): ShortcutViewHolder {
        return ShortcutViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: ShortcutViewHolder, i: Int, payloads: List<Any?>) {
        holder.updateWithPayloads(item, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun shouldNotifyChange(newItem: AdapterItem?): Boolean {
        // Unlike the group row, any inequality of the wrapped shortcut triggers a redraw. Other
        // item types use the base rule.
        if (newItem is ShortcutItem) return newItem.item != item
        return super.shouldNotifyChange(newItem)
    }

    class ShortcutViewHolder(
        view: View,
        flexibleAdapter: ItemAdapter
    ) : ThemedCardHolder(view, flexibleAdapter), Recyclable {

        private var callback: ShortcutArgsProvider? = null
        /**
         * The click handler reads this field, so the holder must be bound before it can handle a
         * tap.
         */
        lateinit var item: VhuMyCityPageShortcut

        lateinit var binding: IconTextRowBinding

        override fun applyTheme() {
            binding.root.background = theme.cardBackground()
        }

        override fun bindViews(view: View) {
            binding = IconTextRowBinding.bind(view)
        }

        override fun setupListeners() {
            // The provider is captured once. A listener set on the adapter after this holder is
            // created does not reach it.
            callback = (adapter as? ContentStreamFetcher)?.shortcutArgsProvider

            binding.root.setOnClickListener {
                // The node is read when the tap happens, so a recycled holder acts on whichever
                // shortcut it is bound to at that time.
                when (val node = item.node) {
                    is NavigationNode.LeafNode -> callback?.onShortcutSelected(node)
                    is NavigationNode.ParentNode -> callback?.onShortcutActionSelected(node)
                }
            }
        }

        fun updateWithPayloads(updateObject: VhuMyCityPageShortcut, payloads: List<Any?>) {
            item = updateObject
            // The card layout is applied even on partial binds, so a change in list position still
            // reshapes the card.
            bindCardLayout(item.item)
            if (payloads.isEmpty()) {
                binding.rightIcon.loadUrl(item.title)

                binding.subtitleView.text = item.subtitle

                val context = binding.root.context
                binding.titleView.text = item.getCountText(context)

                // The arrow is shown only for expandable shortcuts and is hidden otherwise.
                binding.ivArrow.setVisibleIf(item.isExpandable)
            }
        }
    }
}
