/*
 * Shows one child node under an ExpandableItem header as a row with an icon, a title and a
 * subtitle. The item holds its node and its header, and each bind passes the node to the
 * ViewHolder, which redraws only on a full bind with no payloads. Clicks read the holder's stored
 * node: a leaf is handed to the ShortcutArgsProvider taken from a ContentStreamFetcher adapter,
 * and a parent node does nothing.
 */
package app.cities.sections

import android.view.View
import app.navigation.NavigationNode
import app.shortcuts.ContentStreamFetcher
import app.shortcuts.ShortcutArgsProvider
import app.theme.createRippleDrawableWithDefaults
import app.ui.binding.IconTextBinding8 as IconTextBinding
import app.ui.images.loadUrl
import recycling.Recyclable
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractSectionableItem

/**
 * The header passed in makes this item a section member of that ExpandableItem, but equality and
 * hashing ignore the header and use only the node.
 */
class HeaderedThemeItem(
    private val item: NavigationNode,
    header: ExpandableItem
) : AbstractSectionableItem<HeaderedThemeItem.ViewHolder, ExpandableItem>(header) {

    override fun getLayoutRes() = R.layout.item_icon_text

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HeaderedThemeItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    /**
     * Against another HeaderedThemeItem, a rebind is asked for only when its node differs; other
     * kinds use the library default.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>?): Boolean {
        if (newItem is HeaderedThemeItem) {
            return newItem.item != item
        }
        return super.shouldNotifyChange(newItem)
    }

    class ViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {

        /**
         * Replaced on every bind so that a click reports the node the row currently shows.
         */
        lateinit var item: NavigationNode

        lateinit var binding: IconTextBinding

        private var listener: ShortcutArgsProvider? = null

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = IconTextBinding.bind(view)
        }

        override fun setupListeners() {
            // Null unless the adapter is a ContentStreamFetcher, and then leaf clicks do nothing.
            listener = (adapter as? ContentStreamFetcher)?.shortcutArgsProvider

            binding.root.setOnClickListener { onItemClicked(this) }
        }

        fun updateItem(updateObject: NavigationNode, payloads: MutableList<Any>) {
            item = updateObject

            // Payload binds change nothing in the view; only a full bind sets the background and
            // the content.
            if (payloads.isEmpty()) {
                // A new ripple background is built from the holder's theme on each full bind.
                binding.root.background = theme.createRippleDrawableWithDefaults()

                when (updateObject) {
                    is NavigationNode.LeafNode -> {
                        binding.icon.loadUrl(updateObject.icon)

                        binding.subtitleText.text = updateObject.name

                        binding.titleText.text = binding.titleText.context.getString(
                            updateObject.reference.referenceTypeNameResourceId
                        )
                    }

                    is NavigationNode.ParentNode -> {
                        binding.icon.loadUrl(updateObject.icon)

                        binding.subtitleText.text = updateObject.name

                        // Parent nodes get an empty title, which clears any text left by a leaf
                        // previously bound to this reused view.
                        binding.titleText.text = ""
                    }
                }
            }
        }

        private fun onItemClicked(holder: ViewHolder) {
            // Only leaves react. Any other node kind falls into the empty branch, so tapping it
            // has no effect.
            when (holder.item) {
                is NavigationNode.LeafNode -> {
                    listener?.onShortcutSelected(holder.item as NavigationNode.LeafNode)
                }

                else -> {}
            }
        }
    }
}
