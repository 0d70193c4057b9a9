package shortcuthandling

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import shortcut.ShortcutLauncher
import shortcutmodel.Shortcut
import shortcutmodels.ShortcutModel
import javax.inject.Inject

/** Opens the target of a city shortcut that the user tapped, through the shortcut launcher. */
class ShortcutHandler @Inject constructor() {

    fun handle(activity: FragmentActivity, shortcut: ShortcutModel.Link) =
        ShortcutLauncher().launchShortcutFromActivity(activity, shortcut.node)

    /** Opens a shortcut of a city feed. */
    fun handle(fragment: Fragment, shortcut: Shortcut.Item) = ShortcutLauncher().launchShortcut(fragment, shortcut.node)
}
