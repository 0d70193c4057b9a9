package shortcuts

import app.shortcuts.model.ShortcutTree

/** A city's shortcuts as the overview shows them. */
object Shortcuts {

    data class ShortcutPresentation(val tree: ShortcutTree.Content)
}
