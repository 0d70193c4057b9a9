/*
 * Turns a navigation node into a shortcut card at a given card position: title, subtitle and
 * expandability are read from the node once at construction, and the count line is built on demand
 * from resources.
 */
package app.mycity.vhu

import android.content.Context
import app.cardstyle.CardStyleParameter
import app.navigation.NavigationNode
import app.cards.CardProvider
import app.ui.list.CardLayout

data class VHUMyCityPageShortcut(
    val position: CardLayout.CardPosition,
    val node: NavigationNode,
) : CardProvider {
    val item = CardStyleParameter.create(position)
    val title: String = when (node) {
        is NavigationNode.LeafNode -> node.icon
        is NavigationNode.ParentNode -> node.icon
    }

    val subtitle: String = when (node) {
        is NavigationNode.LeafNode -> node.name
        is NavigationNode.ParentNode -> node.name
    }
    val isExpandable =
        node is NavigationNode.ParentNode && node.shortcutNodes.isNotEmpty()

    fun getCountText(context: Context): String {
        return when (node) {
            is NavigationNode.LeafNode -> {
                val countType: Int = node.reference.referenceTypeNameResourceId
                context.getString(countType)
            }
            is NavigationNode.ParentNode -> {
                val count = node.shortcutNodes.count()
                // Three children give shortcut_count with "3", one uses the singular string, and
                // zero passes the literal "0" to the plural string.
                when (count) {
                    0 -> context.getString(R.string.shortcut_count, "0")
                    1 -> context.getString(R.string.shortcut_count_single, count.toString())
                    else -> context.getString(R.string.shortcut_count, count.toString())
                }
            }
        }
    }

    /**
     * Only the node is compared, so the same node at a different card position still matches.
     */
    override fun matches(o: Any?): Boolean {
        if (this === o) return true
        if (o !is VHUMyCityPageShortcut) return false
        return node == o.node
    }
}
