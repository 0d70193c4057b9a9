package shortcutmodels

import app.navigation.NavigationNode.ParentNode

/**
 * A shortcut of a city header: a group that opens the list of its links, or a link itself.
 */
sealed interface ShortcutModel {

    val id: String

    val name: String

    /** [tree] is the group's loaded shortcut tree, whose shortcuts the city header lists. */
    data class Group(override val id: String, override val name: String, val tree: ParentNode? = null) : ShortcutModel

    data class Link(override val id: String, override val name: String) : ShortcutModel
}
