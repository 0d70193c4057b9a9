/*
 * Shows one city-page shortcut as a themed card row and routes its tap by the kind of navigation
 * node behind it. The item hands its shortcut to a LinkHolder, which sets the card's position on
 * every bind and fills icons and texts only on a full bind. Equality, hashing and change checks
 * all compare the whole shortcut, so an item is redrawn only when its shortcut value differs.
 */
package app.vhu.items

import app.extensions.setVisibleIf
import app.mycity.vhu.VHUMyCityPageShortcut as VhuMyCityPageShortcut
import app.navigation.NavigationNode
import app.ui.binding.IconTextRowBinding
import app.ui.list.applyPosition
import app.ui.list.ThemedCardHolder
import app.ui.images.loadUrl
import recycling.Recyclable
import app.shortcuts.ContentStreamFetcher
import app.shortcuts.ShortcutArgsProvider
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import android.view.View
import com.evtevan.cities.R

class ItemPageLink(private val item: VhuMyCityPageShortcut) : AbstractItem<ItemPageLink.LinkHolder>() {
    override fun bindViewHolder(adapter: ItemAdapter, holder: LinkHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): LinkHolder {
        return LinkHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.icon_text_row

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemPageLink) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun shouldNotifyChange(adapterItem: AdapterItem?): Boolean {
        return when {
            // Two ItemPageLinks holding equal shortcuts report no change; any other kind of item
            // is left to the base rule.
            adapterItem is ItemPageLink -> adapterItem.item != item
            else -> super.shouldNotifyChange(adapterItem)
        }
    }

    class LinkHolder(view: View, flexibleAdapter: ItemAdapter) :
        ThemedCardHolder(view, flexibleAdapter), Recyclable {
        /**
         * Taken from the adapter only when it is a ContentStreamFetcher; otherwise it stays null
         * and taps are ignored.
         */
        private var listener: ShortcutArgsProvider? = null
        lateinit var item: VhuMyCityPageShortcut
        lateinit var binding: IconTextRowBinding

        override fun bindViews(view: View) {
            binding = IconTextRowBinding.bind(view)
        }

        override fun applyTheme() {
            // The ripple background comes from the holder's theme, so it is rebuilt whenever the
            // theme is applied rather than on each bind.
            binding.root.background = theme.createRippleDrawableWithDefaults()
        }

        override fun setupListeners() {
            listener = (adapter as? ContentStreamFetcher)?.shortcutArgsProvider
            binding.root.setOnClickListener(::onArrowClicked)
        }

        fun bindItem(updateObject: VhuMyCityPageShortcut, payloads: MutableList<Any>) {
            this.item = updateObject
            // Runs on payload binds too, so the card's position styling follows the shortcut even
            // when the content is not redrawn.
            applyPosition(item.position)

            if (payloads.isEmpty()) {
                binding.rightIcon.loadUrl(item.title)
                binding.subtitleView.text = item.subtitle
                val c = binding.root.context
                // The count text is built from the shortcut with the row's context, which gives
                // access to resources.
                binding.titleView.text = item.getCountText(c)
                // The left icon shows only for expandable shortcuts.
                binding.leftIcon.setVisibleIf(item.isExpandable)
            }
        }

        private fun onArrowClicked(view: View) {
            // A leaf node is selected directly, and a parent node goes to the action callback. Any
            // other node kind leaves the tap without effect.
            when (val n = item.node) {
                is NavigationNode.LeafNode -> listener?.onShortcutSelected(n)
                is NavigationNode.ParentNode -> listener?.onShortcutActionSelected(n)
            }
        }
    }
}
