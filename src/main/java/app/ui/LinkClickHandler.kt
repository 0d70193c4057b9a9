/*
 * Handles touches on links in a TextView: it maps the touch to a character offset and takes the
 * first ClickableSpan there. On release, URL spans open through IntentLauncher.openUrl, and other
 * spans get LinkMovementMethod handling. Non-release events on a link go to Touch, and touches off
 * any link return false.
 */
package app.ui

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkClickHandler : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        val retVal: Boolean

        // Converts to layout coordinates. For example, touch x 120, left padding 16 and scrollX 0
        // give 104.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        val link = buffer.getSpans(off, off, ClickableSpan::class.java).firstOrNull()

        if (link != null) {
            if (action == MotionEvent.ACTION_UP) {
                if (link is URLSpan && link.url != null) {
                    IntentLauncher.openUrl(widget.context, link.url)
                    retVal = true
                } else {
                    retVal = super.onTouchEvent(widget, buffer, event)
                }
            } else {
                retVal = Touch.onTouchEvent(widget, buffer, event)
            }
        } else {
            // Returning false leaves a touch outside any link unconsumed.
            retVal = false
        }

        return retVal
    }
}
