package shortcutmodels

import app.navigation.NavigationNode.LeafNode
import app.navigation.NavigationNode.ParentNode

/**
 * A shortcut of a city header: a group that opens the list of its links, or a link itself.
 */
sealed interface ShortcutModel {

    val id: String

    val name: String

    /** [tree] is the group's loaded shortcut tree, whose shortcuts the city header lists. */
    data class Group(override val id: String, override val name: String, val tree: ParentNode? = null) : ShortcutModel

    /** [node] is the link's shortcut, whose target it opens. */
    data class Link(override val id: String, override val name: String, val node: LeafNode) : ShortcutModel
}
