package shortcutmodel

import app.navigation.NavigationNode

/** A shortcut of a city's feed: one that opens a link (Item, its [node] the target), or a group of them (Group). */
sealed interface Shortcut {

    data class Item(val id: String, val name: String, val node: NavigationNode.LeafNode) : Shortcut

    data class Group(private val groupId: String, val name: String, val items: List<Item>) : Shortcut {
        fun groupId(): String = groupId
    }
}
