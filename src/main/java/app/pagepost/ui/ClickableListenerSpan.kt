/*
 * A link span that passes taps to an optional listener; without one, a tap does nothing.
 */
package app.pagepost.ui

import android.text.style.ClickableSpan
import android.view.View

open class ClickableListenerSpan(private val listener: View.OnClickListener?) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener?.onClick(widget) ?: Unit
    }
}
