package shortcuts

import app.navigation.NavigationNode
import shortcutmodels.ShortcutModel

/**
 * Receives taps on the nodes of a shortcut breadcrumb, and on a city's shortcut section, groups
 * and links. A listener overrides the taps it takes; the others do nothing.
 */
interface ShortcutListener {
    fun onShortcutNodeClicked(shortcutNode: NavigationNode) {}

    fun onShortcutSectionAction(type: ShortcutSectionType) {}

    fun onShortcutClicked(shortcut: ShortcutModel.Link) {}

    fun onShortcutGroupClicked(shortcut: ShortcutModel.Group) {}
}
