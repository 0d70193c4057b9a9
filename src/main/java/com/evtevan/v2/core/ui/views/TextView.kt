package com.evtevan.v2.core.ui.views

import app.ui2.TextHolder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.extensions.DensityHolder
import app.theme.ThemeColors
import com.evtevan.cities.CitiesApplication
import themed.ColorThemed

/**
 * The app's text view: its colour follows the theme through colorStyle, and links in its text
 * open through openUrl, which subclasses may route elsewhere.
 */
open class TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), ColorThemed {

    override lateinit var theme: ThemeColors
    override val inEditMode = isInEditMode
    override var applyRipple = false

    /** The theme colour of the text; null keeps the colour that the layout or style gave. */
    var colorStyle: ColorStyle? = null
        @JvmName("applyColorStyle")
        set(value) {
            field = value
            if (value != null) {
                setTextColor(resolveColor(value))
            }
        }

    init {
        if (inEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectTextView(this)
        }
    }

    fun setColorStyle(value: ColorStyle) {
        colorStyle = value
    }

    /** Shows the holder's text or string resource. */
    fun setText(holder: TextHolder) = holder.applyTo(this)

    /** Shows the holder's text, or hides the view when there is no holder. */
    fun setTextOrHide(holder: TextHolder?) {
        if (holder != null) setText(holder)
        isVisible = holder != null
    }

    /** Shows the text, or hides the view when there is none. */
    fun setTextOrHide(text: CharSequence?) {
        this.text = text
        isVisible = !text.isNullOrEmpty()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (text is Spanned && text.getSpans(0, text.length, URLSpan::class.java).isNotEmpty()) {
            // Each link is swapped for a span that hands its url to openUrl.
            val linked = SpannableString(text)
            for (span in linked.getSpans(0, linked.length, URLSpan::class.java)) {
                val start = linked.getSpanStart(span)
                val end = linked.getSpanEnd(span)
                val flags = linked.getSpanFlags(span)
                linked.removeSpan(span)
                linked.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = openUrl(span.url)
                }, start, end, flags)
            }
            if (!linksDisabled) movementMethod = LinkMovementMethod.getInstance()
            super.setText(linked, BufferType.SPANNABLE)
        } else {
            super.setText(text, type)
        }
    }

    /** Set when taps on links are not handled here, so they reach the parent (e.g. a clickable card). */
    private var linksDisabled = false

    /**
     * Whether a text with links handles taps on them itself. Rows inside clickable cards pass
     * false, so every tap on the text reaches the card.
     */
    fun setPropagateLinkMovementMethod(propagate: Boolean) {
        linksDisabled = !propagate
        if (!propagate) movementMethod = null
    }

    /** Opens a link of the text in whatever app handles it. */
    open fun openUrl(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
