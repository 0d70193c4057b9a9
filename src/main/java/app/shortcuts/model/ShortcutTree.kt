package app.shortcuts.model

import app.navigation.NavigationNode.ParentNode

/** A city's shortcuts: Content holds the root folder with its shortcuts and folders. */
sealed interface ShortcutTree {

    data class Content(val root: ParentNode) : ShortcutTree
}
