/*
 * A clickable text span that passes a tap to callback along with the node it was built for.
 * onClick does not call the base implementation, and a null callback makes the tap do nothing.
 */
package shortcuts

import app.navigation.NavigationNode
import app.pagepost.ui.ClickableListenerSpan
import android.view.View

class ShortcutClickListener(
    listener: View.OnClickListener? = null,
    private val callback: ShortcutListener? = null,
    private val shortcutNode: NavigationNode
) : ClickableListenerSpan(listener) {

    override fun onClick(widget: View) {
        callback?.onShortcutNodeClicked(shortcutNode)
    }

}
