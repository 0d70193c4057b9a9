package shortcuthandling

import android.content.Context
import androidx.fragment.app.Fragment
import shortcutmodel.Shortcut
import shortcutmodels.ShortcutModel
import shortcutscreens.ShortcutsActivity
import javax.inject.Inject

/** Opens a city shortcut that the user tapped. */
class ShortcutHandler @Inject constructor() {

    fun handle(context: Context, shortcut: ShortcutModel.Link) {
        ShortcutsActivity.startWithLink(context, shortcut.id, shortcut.name)
    }

    /** Opens a shortcut of a city feed. */
    fun handle(fragment: Fragment, shortcut: Shortcut.Item) {
        val context = fragment.context ?: return
        ShortcutsActivity.startWithLink(context, shortcut.id, shortcut.name)
    }
}
