/*
 * Starts the shortcuts screen from a fragment for a city entity, either with the whole shortcut
 * tree or with one group when a group id is given.
 */
package shortcutlist

import androidx.fragment.app.Fragment
import app.pages.EntityType
import shortcutscope.ShortcutScope
import shortcutscreens.ShortcutsActivity

/** Opens all shortcuts of a city, or those of one of its groups. */
object ShortcutsScreen {

    fun open(fragment: Fragment, entityType: EntityType, entityId: String, groupId: String? = null) {
        // A fragment that is not attached has no context, so nothing opens.
        val context = fragment.context ?: return
        val scope = when (entityType) {
            EntityType.CITY -> ShortcutScope.CITY
            else -> return
        }
        if (groupId == null) {
            ShortcutsActivity.start(context, scope, entityId)
        } else {
            ShortcutsActivity.startWithGroup(context, scope, entityId, groupId)
        }
    }
}
