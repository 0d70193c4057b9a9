/*
 * Supplies theme colours and ready-made drawables to any view that implements it. Every colour
 * getter goes through pick, which gives a fixed fallback while isStaticTheme holds and otherwise
 * reads the injected theme, so the same view can draw without a theme in a layout preview. No
 * colour is cached: each read runs the getter again, so a new theme shows at the next read. The
 * state-list, gradient and ripple builders take these colours or caller colours, and attachRipple
 * installs a ripple only when applyRipple is true.
 */
package app.theme.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.annotation.ColorInt
import app.theme.ThemeColors
import com.evtevan.v2.core.ui.views.ColorStyle
import graphics.utils.dpToPxAsFloat

/**
 * A view drawn in the app's theme colours. theme is injected when the view is made; in a layout
 * preview nothing is injected, isStaticTheme is true and the colours fall back to fixed values.
 */
interface ThemedView2 {

    /**
     * Only the themed branch of the colour getters reads this, so while isStaticTheme is true none
     * of them touches it.
     */
    var theme: ThemeColors

    /**
     * Gates attachRipple and setRippleBackground: when false, they leave the view's background as
     * it was.
     */
    val applyRipple: Boolean

    /** Its JVM getter is named apart from the search field's isPreview(), which SearchView also implements. */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("isPreviewView")
    val isPreview: Boolean
        get() = false

    /**
     * Defaults to isPreview; it can be overridden apart from isPreview, and with isEditMode it
     * decides isStaticTheme.
     */
    val isPreviewMode: Boolean
        get() = isPreview

    val isEditMode: Boolean
        get() = false

    /**
     * True if either flag holds. For example, with isPreview true and isEditMode false, every
     * colour getter below returns its fixed fallback and the theme is never read.
     */
    val isStaticTheme: Boolean
        get() = isPreviewMode || isEditMode

    /**
     * The caller evaluates static before the call, but themed runs only when isStaticTheme is
     * false, which keeps theme unread in static mode.
     */
    private fun pick(@ColorInt static: Int, themed: () -> Int): Int = if (isStaticTheme) static else themed()

    val colorPrimary: Int get() = pick(-756454) { theme.primaryColor }
    val colorOnPrimary: Int get() = pick(-1) { theme.onPrimaryColor }
    val colorPrimaryDark: Int get() = pick(ThemeColors.darkenColor(-756454, 0.2f)) { theme.primaryDark }
    val colorPrimaryLight: Int get() = pick(ThemeColors.lightenColor(-756454, 0.2f)) { theme.primaryLight }
    val colorPrimaryContainer: Int get() = pick(-861198) { theme.highlightColor }
    val colorOnPrimaryContainer: Int get() = pick(-14804450) { theme.textColor }
    val colorSecondary: Int get() = pick(-13434812) { theme.secondaryColor }
    val colorOnSecondary: Int get() = pick(-1) { theme.onSecondaryColor }
    /**
     * The secondary, tertiary, success and disabled containers lighten their base colour by the
     * same 0.2 factor in both branches, so preview and themed colours are derived the same way.
     */
    val colorSecondaryContainer: Int get() = pick(ThemeColors.lightenColor(-13434812, 0.2f)) { ThemeColors.lightenColor(theme.secondaryColor, 0.2f) }
    val colorOnSecondaryContainer: Int get() = pick(-1) { theme.onSecondaryColor }
    val colorTertiary: Int get() = pick(-9807508) { theme.tertiaryColor }
    val colorOnTertiary: Int get() = pick(-1) { theme.onIconColor }
    val colorTertiaryContainer: Int get() = pick(ThemeColors.lightenColor(-9807508, 0.2f)) { ThemeColors.lightenColor(theme.tertiaryColor, 0.2f) }
    val colorOnTertiaryContainer: Int get() = pick(-1) { theme.onIconColor }
    val colorSurface: Int get() = pick(-141569) { theme.surfaceColor }
    val colorOnSurface: Int get() = pick(-14804450) { theme.textColor }
    val colorSurfaceVariant: Int get() = pick(-12517375) { theme.cardColor }
    val colorOnSurfaceVariant: Int get() = pick(-14411993) { theme.iconColor }
    /**
     * In static mode the text alpha variants here and below apply an alpha to the fallback text
     * colour, while in themed mode they read ready-made theme fields.
     */
    val colorOnSurfaceTransparent: Int get() = pick(ThemeColors.alphaColor(-14804450, 27)) { theme.textAlpha27 }
    val colorBackground: Int get() = pick(-9516) { theme.backgroundColor }
    val colorOnBackground: Int get() = pick(-1) { theme.onBackgroundColor }
    val colorError: Int get() = pick(-507120) { theme.warningColor }
    val colorOnError: Int get() = pick(-1) { theme.onPrimaryColor }
    val colorErrorContainer: Int get() = pick(-1052684) { theme.errorBackground }
    val colorOnErrorContainer: Int get() = pick(-507120) { theme.warningColor }
    val colorSuccess: Int get() = pick(-22004) { theme.successColor }
    val colorOnSuccess: Int get() = pick(-1) { theme.onPrimaryColor }
    val colorSuccessContainer: Int get() = pick(ThemeColors.lightenColor(-22004, 0.2f)) { ThemeColors.lightenColor(theme.successColor, 0.2f) }
    val colorOnSuccessContainer: Int get() = pick(-14804450) { theme.textColor }
    val colorOutline: Int get() = pick(-1253399) { theme.borderColor }
    /**
     * Outline variant and divider give the same colour in both modes, and the button gradient pair
     * repeats the plain gradient pair.
     */
    val colorOutlineVariant: Int get() = pick(-8236467) { theme.dividerColor }
    val colorDivider: Int get() = pick(-8236467) { theme.dividerColor }
    val colorGreyDisabled: Int get() = pick(-6422636) { theme.disabledColor }
    val colorGreyDisabledLight: Int get() = pick(ThemeColors.lightenColor(-6422636, 0.2f)) { ThemeColors.lightenColor(theme.disabledColor, 0.2f) }
    val colorGradientStart: Int get() = pick(-2091467) { theme.gradientStart }
    val colorGradientEnd: Int get() = pick(-22004) { theme.gradientEnd }
    val colorButtonGradientStart: Int get() = pick(-2091467) { theme.gradientStart }
    val colorButtonGradientEnd: Int get() = pick(-22004) { theme.gradientEnd }
    val colorTextIntense: Int get() = pick(-14804450) { theme.textAlpha255 }
    val colorTextLight: Int get() = pick(ThemeColors.alphaColor(-14804450, 138)) { theme.textAlpha138 }
    val colorTextVeryLight: Int get() = pick(ThemeColors.alphaColor(-14804450, 97)) { theme.textAlpha97 }

    /** A ripple in colorPrimaryLight over the surface colour. */
    val ripplePrimary: RippleDrawable
        get() = createRippleDrawable(colorPrimaryLight, colorSurface)

    /** colorPrimary, or colorGreyDisabled while the view is disabled. */
    val selectorPrimary: ColorStateList
        get() = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(colorGreyDisabled, colorPrimary)
        )

    /** colorPrimary while checked, colorTextLight otherwise. */
    fun createTintList(): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(colorPrimary, colorTextLight)
    )

    /** A switch track: colorPrimaryLight while checked, colorGreyDisabledLight otherwise. */
    fun createToggleDrawable(): StateListDrawable = StateListDrawable().apply {
        // Both track states share this one radius.
        val radius = 16.dpToPxAsFloat()
        // The checked entry must be added first. StateListDrawable uses the first entry whose
        // states match, and the empty set matches every state.
        addState(intArrayOf(android.R.attr.state_checked), GradientDrawable().apply {
            cornerRadius = radius
            setColor(colorPrimaryLight)
        })
        // The empty state set is the fallback, used whenever the view is not checked.
        addState(intArrayOf(), GradientDrawable().apply {
            cornerRadius = radius
            setColor(colorGreyDisabledLight)
        })
    }

    /**
     * This overload takes a ColorStyle and returns a colour Int through getColorByStyle. The Int
     * overload below returns a drawable instead.
     */
    fun resolveColor(style: ColorStyle): Int = getColorByStyle(style)

    /**
     * No resource lookup happens: the value is wrapped as it is, so it must already be a colour,
     * not a resource id.
     */
    fun resolveColor(@ColorInt colorRes: Int): Drawable = ColorDrawable(colorRes)

    /** textColor normally, backgroundColor while pressed or selected. */
    fun resolveColorStateList(@ColorInt textColor: Int, @ColorInt backgroundColor: Int): ColorStateList =
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(backgroundColor, backgroundColor, textColor)
        )

    /**
     * Android reads eight values from radii, an x and a y radius for each corner, going clockwise
     * from top-left. The pressed entry goes first because the first matching entry wins.
     */
    fun createStateListDrawable(radii: FloatArray, @ColorInt colorNormal: Int, @ColorInt colorPressed: Int): StateListDrawable =
        StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply {
                cornerRadii = radii
                setColor(colorPressed)
            })
            // Empty state set: the normal colour whenever the view is not pressed.
            addState(intArrayOf(), GradientDrawable().apply {
                cornerRadii = radii
                setColor(colorNormal)
            })
        }

    /**
     * The colours become a two-stop array, start then end, laid along orientation. radii is read
     * as in createStateListDrawable.
     */
    fun createGradientDrawable(
        orientation: GradientDrawable.Orientation,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        radii: FloatArray,
    ): GradientDrawable = GradientDrawable(orientation, intArrayOf(startColor, endColor)).apply { cornerRadii = radii }

    /** A left-to-right gradient from colorStart to colorEnd. */
    fun createGradientDrawable(@ColorInt colorStart: Int, @ColorInt colorEnd: Int, cornerRadii: FloatArray): GradientDrawable =
        createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorStart, colorEnd, cornerRadii)

    /** A ripple in colorPrimaryLight over backgroundColor, bounded by it. */
    fun createRippleWithBackground(backgroundColor: Drawable): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(colorPrimaryLight), backgroundColor, null)

    /**
     * pressColor is the ripple colour and color fills the content under it; maskDrawable limits
     * where the ripple draws.
     */
    fun createRippleDrawable(@ColorInt color: Int, @ColorInt pressColor: Int, maskDrawable: Drawable): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(pressColor), ColorDrawable(color), maskDrawable)

    /** A ripple in rippleColor over a plain maskColor fill, which also bounds the ripple. */
    fun createRippleDrawable(@ColorInt rippleColor: Int, @ColorInt maskColor: Int): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(rippleColor), ColorDrawable(maskColor), ColorDrawable(maskColor))

    /**
     * When applyRipple is false, the drawable is dropped and the view keeps its current
     * background.
     */
    fun attachRipple(view: View, drawable: RippleDrawable) {
        if (applyRipple) {
            view.background = drawable
        }
    }

    /**
     * Same behaviour as attachRipple under a second name.
     */
    fun setRippleBackground(view: View, drawable: RippleDrawable) = attachRipple(view, drawable)

    /** A ripple in colorPrimaryLight over a plain color, bounded by background. */
    fun createRippleDrawable(@ColorInt color: Int, background: Drawable): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(colorPrimaryLight), ColorDrawable(color), background)

    /**
     * A single-colour list that gives color for every state.
     */
    fun createColorStateList(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

    /**
     * Chains through resolveColor(ColorStyle), so both names return the same Int for a style.
     */
    fun resolveColorAttr(style: ColorStyle): Int = resolveColor(style)

    /**
     * Here the caller chooses the ripple colour, the content and the mask, where the other ripple
     * builders fix at least one of them.
     */
    fun createRippleWithMask(@ColorInt color: Int, background: Drawable, mask: Drawable): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(color), background, mask)
}
