/*
 * Shows text in the injected floating colours on a rounded background, with an optional ripple,
 * and opens links that are tapped. On a device, init uses the app component, installs the link
 * touch listener and sets the link colour. In the layout editor it only refreshes density. It then
 * reads the ripple and enabled attributes and applies the floating style last, because that style
 * depends on applyRipple. The setTextOrHide overloads either show text and make the view visible
 * or collapse it with gone.
 */
package com.evtevan.v2.core.ui.views.floating

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.emoji.widget.EmojiAppCompatTextView
import styleable.StyleableAttrs
import app.theme.ThemeColors
import app.ui3.RoundedShapeDrawable
import app.extensions.DensityHolder
import app.extensions.gone
import app.extensions.visible
import floating.FloatingThemeHost
import app.pagepost.ui.ClickableListenerSpan
import app.ui2.TextHolder
import app.ui.IntentLauncher
import com.evtevan.cities.CitiesApplication

class FloatingTextView(
    context: Context, attrs: AttributeSet?
) : EmojiAppCompatTextView(context, attrs),
    FloatingThemeHost {

    /**
     * Captured once at construction and returned by the isEditMode override.
     */
    private val editMode = isInEditMode

    override var applyRipple: Boolean = false
    override lateinit var theme: ThemeColors

    init {
        if (isInEditMode) DensityHolder.refresh(context, null)
        else {
            CitiesApplication.getInstance().appComponent.injectFloatingTextView(this)
            setOnTouchListener(LinkTouchListener())
            setLinkTextColor(selectorPrimary)
        }

        val array = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.FloatingTextView, 0, 0)
        // The finally block recycles the TypedArray even when reading an attribute throws.
        try {
            applyRipple = array.getBoolean(1, false)
            isEnabled = array.getBoolean(0, true)
        } finally {
            array.recycle()
        }
        applyFloatingStyle()
    }

    private fun applyFloatingStyle() {
        setTextColor(colorFloatingContent)
        // With a ripple, the mask uses the same rounded shape, so the ripple stays inside the
        // rounded background.
        if (applyRipple) {
            setRippleBackground(
                this,
                createRippleWithBackground(
                    background = RoundedShapeDrawable(colorFloatingBackground),
                    mask = RoundedShapeDrawable(colorSurface)
                )
            )
        } else background = RoundedShapeDrawable(colorFloatingBackground)
    }

    // Handles taps on clickable spans; any other touch goes through the default link movement.
    inner class LinkTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returning false leaves the touch unconsumed, so normal view handling runs.
            val widget = v as? FloatingTextView ?: return false
            val action = event.action
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Converts view coordinates to layout coordinates: subtract padding, then add scroll.
            // With x=50, totalPaddingLeft 16 and scrollX 0, the layout x is 34.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            // Finds the line under the touch and then the character offset in it.
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val buffer = text as? Spanned ?: return false
            // A zero-length range returns every clickable span covering that single offset.
            val clickableSpans = buffer.getSpans(off, off, ClickableSpan::class.java) ?: return false
            // With no span at the touch point the listener declines, so plain text behaves
            // normally.
            val link = clickableSpans.firstOrNull() ?: return false
            // A link fires only on ACTION_UP. Other actions go to Touch.onTouchEvent, which
            // handles dragging or scrolling of the text.
            return when (action) {
                MotionEvent.ACTION_UP -> {
                    // URL spans open through IntentLauncher and listener spans get their onClick.
                    // Any other ClickableSpan falls back to the view's own onTouchEvent result.
                    if (link is URLSpan) IntentLauncher.openUrl(widget.context, link.url)
                    else if (link is ClickableListenerSpan) link.onClick(v)
                    else return onTouchEvent(event)
                    true
                }
                else -> Touch.onTouchEvent(widget, SpannableString.valueOf(buffer), event)
            }
        }
    }

    override val isEditMode: Boolean get() = editMode

    fun setText(stringHolder: TextHolder) {
        stringHolder.applyTo(this)
    }

    fun setTextOrHide(holder: TextHolder?) {
        // Shown if the holder has non-blank text or a non-zero resource id. A null holder, or
        // blank text with resId 0, hides the view.
        if (holder != null && (!holder.text.isNullOrBlank() || holder.resId != 0)) {
            setText(holder)
            visible()
        } else gone()
    }

    fun setTextOrHide(text: CharSequence?) {
        // Null, empty or whitespace-only text hides the view instead of showing an empty box.
        if (text.isNullOrBlank()) gone()
        else {
            setText(text)
            visible()
        }
    }
}
