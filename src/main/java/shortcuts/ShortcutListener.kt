package shortcuts

import app.navigation.NavigationNode

/**
 * Receives taps on the nodes of a shortcut breadcrumb.
 */
interface ShortcutListener {
    fun onShortcutNodeClicked(shortcutNode: NavigationNode)
}
