package shortcutmodel

/** A shortcut of a city's feed: one that opens a link (Item), or a group of them (Group). */
sealed interface Shortcut {

    data class Item(val id: String, val name: String) : Shortcut

    data class Group(private val groupId: String, val name: String, val items: List<Item>) : Shortcut {
        fun groupId(): String = groupId
    }
}
