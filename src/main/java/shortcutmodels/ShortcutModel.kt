package shortcutmodels

/**
 * A shortcut of a city header: a group that opens the list of its links, or a link itself.
 */
sealed interface ShortcutModel {

    val id: String

    val name: String

    data class Group(override val id: String, override val name: String) : ShortcutModel

    data class Link(override val id: String, override val name: String) : ShortcutModel
}
