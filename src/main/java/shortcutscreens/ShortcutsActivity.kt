package shortcutscreens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.client.ShortcutBottomSheet
import shortcutscope.ShortcutScope

/**
 * A city's shortcuts, or one group of them: the shortcut tree's sheet (ShortcutBottomSheet, as the
 * filtered posts screen shows all shortcuts) over this screen, which closes when the sheet does.
 */
class ShortcutsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet is shown on the back stack; once it is dismissed (or backed out of) the stack is empty.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
        if (savedInstanceState == null) {
            val scope = ShortcutScope.fromType(intent.getStringExtra("type").orEmpty()) ?: return finish()
            ShortcutBottomSheet.showInActivity(this, scope, intent.getStringExtra("id") ?: return finish(), intent.getStringExtra("groupId"))
        }
    }

    companion object {
        fun start(context: Context, scope: ShortcutScope, ownerId: String) =
            context.startActivity(intent(context, scope, ownerId))

        fun startWithGroup(context: Context, scope: ShortcutScope, ownerId: String, groupId: String) =
            context.startActivity(intent(context, scope, ownerId).putExtra("groupId", groupId))

        private fun intent(context: Context, scope: ShortcutScope, ownerId: String) =
            Intent(context, ShortcutsActivity::class.java).putExtra("type", scope.value).putExtra("id", ownerId)
    }
}
