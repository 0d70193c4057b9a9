package app.shortcuts

import app.navigation.NavigationNode

/**
 * Opens a tapped shortcut: a leaf opens its target, a parent opens its group of shortcuts.
 */
interface ShortcutArgsProvider {
    fun onShortcutSelected(shortcut: NavigationNode.LeafNode)
    fun onShortcutActionSelected(shortcut: NavigationNode.ParentNode)
}
