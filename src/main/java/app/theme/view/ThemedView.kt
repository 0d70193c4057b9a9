/*
 * Abstract base for custom Views that take their colors, color selectors and drawables from
 * ThemedView2. Every member here only forwards to ThemedView2's default implementation through
 * super, so the behavior is exactly the interface's, and a subclass can override any one member on
 * its own. The theme property is lateinit and must be assigned before anything reads it. In layout
 * preview the constructor also calls DensityHolder.refresh, and isPreviewMode records the
 * edit-mode flag once, at construction.
 */
package app.theme.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import app.extensions.DensityHolder
import app.theme.ThemeColors
import com.evtevan.v2.core.ui.views.ColorStyle

abstract class ThemedView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ThemedView2 {

    /**
     * Has no initial value and this class never assigns it, so the subclass or whoever creates the
     * view must; a read before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var theme: ThemeColors


    /**
     * Runs after View's constructor, so isInEditMode is already valid, and before any subclass
     * initializer; outside edit mode the branch is skipped and nothing happens here.
     */
    init {
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        }
    }

    /**
     * Starts false for every new instance; nothing in this class reads it, it is only stored for
     * whichever code reads the ThemedView2 property.
     */
    override var applyRipple: Boolean = false

    override val ripplePrimary: RippleDrawable
        get() = super.ripplePrimary

    override fun resolveColorStateList(@ColorInt textColor: Int, @ColorInt backgroundColor: Int): ColorStateList {
        return super.resolveColorStateList(textColor, backgroundColor)
    }

    /**
     * This overload takes a ColorStyle and yields a color Int; the other resolveColor below takes
     * an Int and yields a Drawable, so the argument's type alone picks which one runs.
     */
    override fun resolveColor(style: ColorStyle): Int {
        return super.resolveColor(style)
    }

    /**
     * ReadOnly!!!
     */
    override val isPreviewMode: Boolean = isInEditMode

    override fun createStateListDrawable(
        radii: FloatArray,
        @ColorInt colorNormal: Int,
        @ColorInt colorPressed: Int,
    ): StateListDrawable {
        return super.createStateListDrawable(radii, colorNormal, colorPressed)
    }

    override fun createGradientDrawable(
        orientation: GradientDrawable.Orientation,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        radii: FloatArray,
    ): GradientDrawable {
        return super.createGradientDrawable(orientation, startColor, endColor, radii)
    }

    override fun resolveColor(@ColorInt colorRes: Int): Drawable {
        return super.resolveColor(colorRes)
    }

    override fun createRippleDrawable(
        @ColorInt color: Int,
        @ColorInt pressColor: Int,
        maskDrawable: Drawable,
    ): RippleDrawable {
        return super.createRippleDrawable(color, pressColor, maskDrawable)
    }

    /**
     * The target view is a parameter, so it may be any View, not only this one; both arguments
     * pass to the interface unchanged.
     */
    override fun attachRipple(view: View, drawable: RippleDrawable) {
        super.attachRipple(view, drawable)
    }

    override fun createRippleWithMask(
        @ColorRes color: Int,
        background: Drawable,
        mask: Drawable,
    ): RippleDrawable {
        return super.createRippleWithMask(color, background, mask)
    }

    /**
     * Like every color getter below, it has no backing field: each read calls the interface
     * default again and nothing is cached, so a later change in what that default returns shows on
     * the next read.
     */
    override val colorBackground: Int
        get() = super.colorBackground

    override val colorButtonGradientEnd: Int
        get() = super.colorButtonGradientEnd

    override val colorButtonGradientStart: Int
        get() = super.colorButtonGradientStart

    override val colorDivider: Int
        get() = super.colorDivider

    override val colorError: Int
        get() = super.colorError

    override val colorErrorContainer: Int
        get() = super.colorErrorContainer

    override val colorGradientEnd: Int
        get() = super.colorGradientEnd

    override val colorGradientStart: Int
        get() = super.colorGradientStart

    override val colorGreyDisabled: Int
        get() = super.colorGreyDisabled

    override val colorGreyDisabledLight: Int
        get() = super.colorGreyDisabledLight

    override val colorOnBackground: Int
        get() = super.colorOnBackground

    override val colorOnError: Int
        get() = super.colorOnError

    override val colorOnErrorContainer: Int
        get() = super.colorOnErrorContainer

    override val colorOnPrimary: Int
        get() = super.colorOnPrimary

    override val colorOnPrimaryContainer: Int
        get() = super.colorOnPrimaryContainer

    override val colorOnSecondary: Int
        get() = super.colorOnSecondary

    override val colorOnSecondaryContainer: Int
        get() = super.colorOnSecondaryContainer

    override val colorOnSuccess: Int
        get() = super.colorOnSuccess

    override val colorOnSuccessContainer: Int
        get() = super.colorOnSuccessContainer

    override val colorOnSurface: Int
        get() = super.colorOnSurface

    override val colorOnSurfaceTransparent: Int
        get() = super.colorOnSurfaceTransparent

    override val colorOnSurfaceVariant: Int
        get() = super.colorOnSurfaceVariant

    override val colorOnTertiary: Int
        get() = super.colorOnTertiary

    override val colorOnTertiaryContainer: Int
        get() = super.colorOnTertiaryContainer

    override val colorOutline: Int
        get() = super.colorOutline

    override val colorOutlineVariant: Int
        get() = super.colorOutlineVariant

    override val colorPrimary: Int
        get() = super.colorPrimary

    override val colorPrimaryContainer: Int
        get() = super.colorPrimaryContainer

    override val colorPrimaryDark: Int
        get() = super.colorPrimaryDark

    override val colorPrimaryLight: Int
        get() = super.colorPrimaryLight

    override val colorSecondary: Int
        get() = super.colorSecondary

    override val colorSecondaryContainer: Int
        get() = super.colorSecondaryContainer

    override val colorSuccess: Int
        get() = super.colorSuccess

    override val colorSuccessContainer: Int
        get() = super.colorSuccessContainer

    override val colorSurface: Int
        get() = super.colorSurface

    override val colorSurfaceVariant: Int
        get() = super.colorSurfaceVariant

    override val colorTertiary: Int
        get() = super.colorTertiary

    override val colorTertiaryContainer: Int
        get() = super.colorTertiaryContainer

    override val colorTextIntense: Int
        get() = super.colorTextIntense

    override val colorTextLight: Int
        get() = super.colorTextLight

    override val colorTextVeryLight: Int
        get() = super.colorTextVeryLight

    /**
     * Returns the interface's ColorStateList on each read; this class keeps no copy.
     */
    override val selectorPrimary: ColorStateList
        get() = super.selectorPrimary
}
