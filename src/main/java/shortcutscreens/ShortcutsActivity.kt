package shortcutscreens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import shortcutscope.ShortcutScope

/** Shows a city's shortcuts, or one group or link of them, as its extras name them. */
class ShortcutsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        val text = extras?.keySet()?.sorted()?.joinToString("\n") { "$it: ${extras.get(it)}" }.orEmpty()
        setContentView(TextView(this).apply { this.text = text })
    }

    companion object {
        fun start(context: Context, scope: ShortcutScope, ownerId: String) =
            context.startActivity(intent(context, scope, ownerId))

        fun startWithGroup(context: Context, scope: ShortcutScope, ownerId: String, groupId: String) =
            context.startActivity(intent(context, scope, ownerId).putExtra("groupId", groupId))

        fun startWithLink(context: Context, linkId: String, name: String) =
            context.startActivity(Intent(context, ShortcutsActivity::class.java).putExtra("linkId", linkId).putExtra("name", name))

        private fun intent(context: Context, scope: ShortcutScope, ownerId: String) =
            Intent(context, ShortcutsActivity::class.java).putExtra("scope", scope.name).putExtra("id", ownerId)
    }
}
