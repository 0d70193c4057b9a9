/*
 * Builds the shortcut list from a ShortcutTreeVMD as one breadcrumb header row followed by one
 * card row for each shown node on the path to the displayed node. It also holds the listener and
 * treeCallback that its view holders read once in setupListeners. Set them before rows are
 * created, or the early holders keep a null callback.
 */
package shortcuts

import app.mycity.vhu.VHUMyCityPageShortcut as VhuMyCityPageShortcut
import app.navigation.NavigationNode
import app.shortcuts2.ShortcutItem as ShortcutBreadcrumb
import app.shortcuts2.ShortcutTreeVMD
import app.ui.list.CardLayout
import app.shortcuts.ContentStreamFetcher
import app.shortcuts.ShortcutArgsProvider
import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import items.AdapterItem

class ShortcutAdapter(
    items: List<Any?> = emptyList(),
    header: Any? = null,
    stickyHeaders: Boolean = false
) : ItemAdapter(@Suppress("UNCHECKED_CAST") (items as List<IFlexible<*>>), header, stickyHeaders),
    ContentStreamFetcher,
    TreeCallbackProvider {

    var listener: ShortcutArgsProvider? = null
    override val shortcutArgsProvider get() = listener
    override var treeCallback: ShortcutListener? = null

    fun loadShortcutTree(shortcutTreeVMD: ShortcutTreeVMD) {
        // Parent nodes without children are not shown
        val nodes = shortcutTreeVMD.tree
            .findPathTo(shortcutTreeVMD.displayedNode)
            .orEmpty()
            .filter {
                it is NavigationNode.LeafNode ||
                    (it is NavigationNode.ParentNode && it.shortcutNodes.isNotEmpty())
            }

        // The header is added first, so it always sits at index 0, ahead of every node card.
        val entries = mutableListOf<AdapterItem>().apply {
            add(
                ShortcutGroupItem(
                    ShortcutBreadcrumb(
                        shortcutTreeVMD.tree.findById(shortcutTreeVMD.displayedNode)
                    )
                )
            )

            addAll(
                nodes.mapIndexed { i, item ->
                    ShortcutItem(
                        VhuMyCityPageShortcut(
                            position = CardLayout.CardPosition.resolvePosition(nodes.size, i),
                            node = item
                        )
                    )
                }
            )
        }

        // Rows are rebuilt from scratch each time, so every load replaces the previous header and
        // cards.
        updateDataSet(entries, false)
    }

}
