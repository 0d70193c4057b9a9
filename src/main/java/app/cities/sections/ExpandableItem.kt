/*
 * Shows one navigation node as a header row with an icon, a title, a subtitle and a chevron, and
 * its child rows are HeaderedThemeItem items. Each bind passes the wrapped node to the ViewHolder.
 * A full bind (no payloads) redraws the text and icons according to the node kind, while a payload
 * bind only handles collapsing. Clicks act on the node the holder stores: a leaf goes to the
 * ShortcutArgsProvider taken from the adapter, and a parent toggles expansion. expandView and
 * collapseView keep the chevron's selected state in step with the group.
 */
package app.cities.sections

import android.view.View
import app.extensions.setGone
import app.extensions.setVisibleIf
import app.navigation.NavigationNode
import app.shortcuts.ContentStreamFetcher
import app.shortcuts.ShortcutArgsProvider
import app.ui.binding.IconPairBinding
import app.ui.images.loadUrl
import recycling.Recyclable
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem

/**
 * The parent item without the recycler list of child items
 */
class ExpandableItem(private var item: NavigationNode) : AbstractExpandableHeaderItem<ExpandableItem.ViewHolder, HeaderedThemeItem>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_icon_text_chevron
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * The holder keeps the node from the latest bind, so a click acts on whatever this row now
     * shows.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.updateItem(item, payloads)
    }

    /**
     * Equality rests only on the wrapped node, and hashCode matches it, so items built for equal
     * nodes count as the same row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ExpandableItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    /**
     * Against another ExpandableItem, a rebind is asked for only when the nodes differ; other item
     * kinds fall back to the library default.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>?): Boolean {
        if (newItem is ExpandableItem) {
            return newItem.item != item
        }
        return super.shouldNotifyChange(newItem)
    }

    class ViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : ExpandableThemeViewHolder(view, flexibleAdapter), Recyclable {

        /**
         * Set by updateItem on every bind, including payload-only binds; onItemClicked reads it to
         * choose the click action.
         */
        lateinit var item: NavigationNode

        lateinit var binding: IconPairBinding

        /**
         * Null when the adapter is not a ContentStreamFetcher, and then leaf clicks do nothing.
         */
        private var listener: ShortcutArgsProvider? = null

        override fun onRecycled() {
        }

        /**
         * Runs the base collapse first, then clears the chevron's selected state so its look
         * follows the group.
         */
        override fun collapseView(position: Int) {
            super.collapseView(position)
            binding.ivDropdown.isSelected = false
        }

        /**
         * Runs the base expand first, then marks the chevron selected to show that the group is
         * open.
         */
        override fun expandView(position: Int) {
            super.expandView(position)
            binding.ivDropdown.isSelected = true
        }

        override fun bindViews(view: View) {
            binding = IconPairBinding.bind(view)
        }

        override fun setupListeners() {
            // Read once when listeners are set up and stored, so every later click uses this
            // value.
            listener = (adapter as? ContentStreamFetcher)?.shortcutArgsProvider

            binding.root.setOnClickListener { onItemClicked(this) }
        }

        fun updateItem(updateObject: NavigationNode, payloads: List<*>) {
            item = updateObject

            // An empty payload list means a full bind. A non-empty list only carries state changes
            // and leaves the text and icons as they were.
            if (payloads.isEmpty()) {
                when (updateObject) {
                    is NavigationNode.LeafNode -> {
                        // A leaf has no children, so the chevron is hidden and the title comes
                        // from the string resource named by the reference's type.
                        binding.ivDropdown.setGone()

                        binding.rightIcon.loadUrl(updateObject.icon)

                        binding.subtitleText.text = updateObject.name

                        binding.titleText.text = binding.titleText.context.getString(
                                updateObject.reference.referenceTypeNameResourceId
                        )
                    }

                    is NavigationNode.ParentNode -> {
                        // The chevron shows only when there are shortcut children; a parent with
                        // none still toggles on click.
                        binding.ivDropdown.setVisibleIf(updateObject.shortcutNodes.isNotEmpty())

                        binding.rightIcon.loadUrl(updateObject.icon)

                        binding.subtitleText.text = updateObject.name

                        // Exactly one child uses a separate string with the literal "1". Any other
                        // count, zero included, formats the categories string with the size, so
                        // three children pass "3".
                        binding.titleText.text = if (updateObject.shortcutNodes.size == 1) {
                            binding.titleText.context.getString(2131886913,
                                "1")
                        } else {
                            binding.titleText.context.getString(R.string.navigation_item_sub_title_categories,
                                updateObject.shortcutNodes.size.toString())
                        }
                    }
                }
            } else {
                // Only Payload.COLLAPSED is acted on, and it collapses the row at its current
                // adapter position; any other payload is ignored.
                for (payload in payloads) {
                    when (payload) {
                        Payload.COLLAPSED -> {
                            collapseView(flexibleAdapterPosition)
                        }
                    }
                }
            }
        }

        private fun onItemClicked(holder: ViewHolder) {
            // The choice follows the most recently bound node: a leaf is reported as the selected
            // shortcut, and a parent switches between expanded and collapsed.
            when (holder.item) {
                is NavigationNode.LeafNode -> {
                    listener?.onShortcutSelected(holder.item as NavigationNode.LeafNode)
                }

                is NavigationNode.ParentNode -> {
                    holder.toggleExpansion()
                }
            }
        }
    }
}

/** The chevron that shows whether the group is open: the pair's left icon. */
private val IconPairBinding.ivDropdown get() = leftIcon
