package shortcuthandling

import android.content.Context
import shortcutmodels.ShortcutModel
import shortcutscreens.ShortcutsActivity
import javax.inject.Inject

/** Opens a city shortcut that the user tapped. */
class ShortcutHandler @Inject constructor() {

    fun handle(context: Context, shortcut: ShortcutModel.Link) {
        ShortcutsActivity.startWithLink(context, shortcut.id, shortcut.name)
    }
}
