/*
 * Draws an icon tinted by a ColorStyle over a white oval ripple, and can show a circular progress
 * spinner as its foreground. Init reads colour, stroke, ripple and tint attributes, then applies
 * the style once all of them are set. The spinner is created lazily and reused after a stop. It is
 * rebuilt when the size changes while it runs, and it is stopped whenever a new image is set. The
 * loading helpers are aliases that route to start and stop.
 */
package com.evtevan.v2.core.ui.views.image

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import styleable.StyleableAttrs
import app.extensions.DensityHolder
import app.extensions.showProgressSpinner
import app.ui.images.BaseImageView
import app.ui.shape.ColoredOvalShape
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.core.ui.views.ColorStyle
import graphics.utils.pxToDpFloat

class IconView(
    context: Context, attrs: AttributeSet? = null
) : BaseImageView(context, attrs) {

    var colorStyle: ColorStyle = ColorStyle.PRIMARY
        set(value) {
            field = value
            applyStyle()
        }

    /**
     * Has no setter, so a change takes effect only at the next applyStyle.
     */
    var tintIcon = true

    init {
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
            if (drawable == null) setBackgroundResource(2131230917)
        } else CitiesApplication.getInstance().appComponent.injectBaseImageView(this)

        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.IconView, 0, 0)
        try {
            // An unknown value makes fromValue return null, which falls back to PRIMARY. The
            // colorStyle setter already calls applyStyle here, before tintIcon is read, which is
            // why the style is applied again at the end of init.
            colorStyle = ColorStyle.fromValue(array.getInt(0, 48)) ?: ColorStyle.PRIMARY
            style.options.filled = array.getBoolean(4, false)
            // The dimension comes in pixels and is stored in dp.
            style.options.strokeWidth = array.getDimension(3, 0f).pxToDpFloat()
            style.options.strokeColor = array.getColor(2, 11250603)
            applyRipple = array.getBoolean(5, false)
            tintIcon = array.getBoolean(6, true)
        } finally {
            array.recycle()
        }
        applyStyle()
    }


    override fun applyStyle() {
        // With tintIcon false, any tint is cleared so the drawable keeps its own colours.
        imageTintList = if (tintIcon) createColorStateList(
            color = resolveColorAttr(colorStyle)
        ) else null
        setRippleBackground(
            this,
            createRippleDrawable(color = 0, background = ShapeDrawable(ColoredOvalShape(Color.WHITE)))
        )
    }

    private var spinner: CircularProgressDrawable? = null

    fun start() {
        // A second start while the spinner runs does nothing, so the animation does not restart.
        if (spinner?.isRunning == true) return
        (spinner ?: showProgressSpinner(colorPrimary))
            .apply {
                // Reuses a stopped spinner, or creates one in the primary colour, and shows it as
                // the foreground.
                spinner = this
                foreground = this
                start()
            }
    }

    fun stop() {
        // Stops the spinner but keeps it as the foreground and in the field, so the next start
        // reuses it.
        spinner?.stop()
    }

    fun setSpinning(enable: Boolean) {
        if (enable) start() else stop()
    }

    /** Spins the icon while something loads. */
    fun showLoading() = setSpinning(true)

    /** The loading spin, under the names the push-test screen uses. */
    fun startProgress() = start()

    fun stopProgress() = stop()

    /** Stops the loading spin. */
    fun hideLoading() = setSpinning(false)

    /** The drawable resource shown, in the call form the empty states use. */
    fun setImage(resId: Int) = setImageResource(resId)

    override fun setImageResource(resId: Int) {
        // Any running spinner is stopped before the image is replaced.
        stop()
        super.setImageResource(resId)
        applyStyle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height is skipped because there is no size to fit the spinner to.
        if (w == 0 || h == 0) return
        // A running spinner is rebuilt so that it matches the new size.
        spinner?.apply {
            // This return leaves onSizeChanged entirely, so a stopped spinner is kept as it is.
            if (!isRunning) return
            this@IconView.stop()
            // Clearing the field makes start build a new drawable instead of reusing the old one.
            spinner = null
            this@IconView.start()
        }
    }
}
