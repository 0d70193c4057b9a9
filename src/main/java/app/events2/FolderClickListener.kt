/*
 * A clickable text span whose tap reports its folder through onEventFinished to the optional
 * callback, and does nothing when the callback is null.
 */
package app.events2

import android.view.View
import app.contacts.ContactFolder
import app.pagepost.ui.ClickableListenerSpan

class FolderClickListener(listener: View.OnClickListener? = null, private val callback: EventListener? = null, private val folder: ContactFolder) : ClickableListenerSpan(listener) {

    override fun onClick(widget: View) {
        callback?.onEventFinished(folder)
    }
}
