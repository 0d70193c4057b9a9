package com.evtevan.v2.core.ui.views.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.extensions.ButtonState
import app.extensions.DensityHolder
import app.theme.ThemeColors
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.core.ui.views.ColorStyle
import themed.ColorThemed

/**
 * The app's button, filled in a theme colour (colorStyle) with a fitting text colour, and greyed
 * out while disabled.
 */
open class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs), ColorThemed {

    override lateinit var theme: ThemeColors
    override val inEditMode = isInEditMode
    override var applyRipple = true

    var colorStyle: ColorStyle = ColorStyle.PRIMARY
        @JvmName("applyColorStyle")
        set(value) {
            field = value
            updateColors()
        }

    init {
        if (inEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectButton(this)
        }
        updateColors()
    }

    /** Filled in the colorStyle colour, or on the surface colour with the text in primary. */
    var style: Style = Style.FILLED
        set(value) {
            field = value
            elevation = if (value == Style.FILLED_ELEVATED || value == Style.SURFACE_ELEVATED) 2f * resources.displayMetrics.density else 0f
            updateColors()
        }

    /** Shown before the text. */
    var icon: Drawable? = null
        set(value) {
            field = value
            setCompoundDrawablesRelativeWithIntrinsicBounds(value, null, null, null)
        }

    /** Shows the drawable of this resource id as the button's icon. */
    fun setIcon(resId: Int) {
        icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)
    }

    fun setColorStyle(value: ColorStyle) {
        colorStyle = value
    }

    /** ENABLED or DISABLED; a disabled button takes no clicks and is greyed out. */
    var buttonState: ButtonState = ButtonState.ENABLED
        @JvmName("applyButtonState")
        set(value) {
            field = value
            isEnabled = value == ButtonState.ENABLED
        }

    fun setButtonState(value: ButtonState) {
        buttonState = value
    }

    /** The label kept while the button shows that its action is running. */
    private var labelBeforeLoading: CharSequence? = null

    /** Shows that the button's action is running: the label gives way to an ellipsis until reset. */
    fun showLoading() {
        if (labelBeforeLoading == null) labelBeforeLoading = text
        text = "…"
    }

    /** Gives the button its label back after showLoading; its enabled state is left as it is. */
    fun reset() {
        labelBeforeLoading?.let { text = it }
        labelBeforeLoading = null
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The colours are set up from init on; the superclass calls this earlier, before theme.
        if (inEditMode || this::theme.isInitialized) {
            updateColors()
        }
    }

    private fun updateColors() {
        if (style == Style.SURFACE || style == Style.SURFACE_ELEVATED) {
            applyColors(colorSurface, colorPrimary)
            return
        }
        val fill = resolveColor(colorStyle)
        val text = when (colorStyle) {
            ColorStyle.PRIMARY, ColorStyle.ERROR, ColorStyle.SUCCESS, ColorStyle.DISABLED -> colorOnPrimary
            ColorStyle.ON_PRIMARY -> colorPrimary
            else -> colorOnSurface
        }
        applyColors(fill, text)
    }

    private fun applyColors(fill: Int, text: Int) {
        backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(colorGreyDisabled, fill)
        )
        setTextColor(ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(colorGreyDisabledLight, text)
        ))
    }

    enum class Style { FILLED, FILLED_ELEVATED, SURFACE, SURFACE_ELEVATED }
}

typealias ButtonStyle = Button.Style
