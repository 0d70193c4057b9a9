/*
 * Extension properties and builders on ThemedView2 that supply colours, colour state lists and
 * drawables, each choosing between a fixed value built here and a value from the view's theme
 * object. Colour getters return a hard-coded ARGB literal when isStaticTheme is true and the
 * matching theme field otherwise. Builders either construct the RippleDrawable, GradientDrawable,
 * StateListDrawable or ColorStateList directly, or pass the same arguments to a theme factory
 * method. Nothing is cached here: most members read isStaticTheme on every call, and default
 * arguments are taken from the receiver's getters at call time.
 */
package app.theme.view

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import app.theme.ThemeColors
import com.evtevan.v2.core.ui.views.ColorStyle
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import graphics.utils.toColorStateList

/**
 * Hex literals above 0x7FFFFFFF are typed as Long in Kotlin, so toInt() keeps their low 32 bits as
 * an ARGB Int; literals that fit in an Int, such as 0x3f000000 below, need no conversion.
 */
val ThemedView2.colorBlueGrey: Int get() = if (isStaticTheme) 0xff1e1a1e.toInt() else theme.blueGrey
val ThemedView2.colorGrey: Int get() = if (isStaticTheme) 0xff888888.toInt() else theme.grey
val ThemedView2.colorDarkBlue: Int get() = if (isStaticTheme) 0xff4c444c.toInt() else theme.darkBlue
val ThemedView2.colorWhite: Int get() = if (isStaticTheme) 0xFFFFFFFF.toInt() else theme.white
val ThemedView2.colorDarkSlate: Int get() = if (isStaticTheme) 0xff33110f.toInt() else theme.darkSlate
val ThemedView2.colorMutedWhite: Int get() = if (isStaticTheme) 0x3f000000 else theme.mutedWhite
val ThemedView2.colorOverlayDark: Int get() = if (isStaticTheme) 0x33000000 else theme.overlayDark
val ThemedView2.colorLightGrey: Int get() = if (isStaticTheme) 0xfff4751a.toInt() else theme.lightGrey2
val ThemedView2.colorPaleYellow: Int get() = if (isStaticTheme) 0xfffdd6ff.toInt() else theme.paleYellow
/**
 * In the static branch the value is derived from colorPrimary through ThemeColors with a factor of
 * 0.2f rather than read from a literal, so it follows whatever colorPrimary returns.
 */
val ThemedView2.colorPrimaryLighter: Int get() = if (isStaticTheme) ThemeColors.lightenColor(colorPrimary, 0.2f) else theme.primaryLighter
val ThemedView2.colorPrimaryDarker: Int get() = if (isStaticTheme) ThemeColors.darkenColor(colorPrimary, 0.2f) else theme.primaryDarker2
val ThemedView2.colorNearBlack: Int get() = if (isStaticTheme) 0xff6a596c.toInt() else theme.nearBlack
val ThemedView2.colorSoftRed: Int get() = if (isStaticTheme) 0xfff2dbf2.toInt() else theme.softRed
/**
 * The when has no else branch, so it compiles only while these cases cover every ColorStyle;
 * adding a style means adding a branch here.
 */
fun ThemedView2.getColorByStyle(colorStyle: ColorStyle): Int {
    return when (colorStyle) {
        ColorStyle.DISABLED -> colorGreyDisabled
        ColorStyle.ERROR -> colorError
        ColorStyle.ON_PRIMARY -> colorOnPrimary
        ColorStyle.ON_SURFACE -> colorOnSurface
        ColorStyle.PRIMARY -> colorPrimary
        ColorStyle.SUCCESS -> colorSuccess
        ColorStyle.SURFACE -> colorSurface
        ColorStyle.TEXT_INTENSE -> colorTextIntense
        ColorStyle.TEXT_LIGHT -> colorTextLight
        ColorStyle.TEXT_VERY_LIGHT -> colorTextVeryLight
    }
}
val ThemedView2.colorAlmostBlack: Int get() = if (isStaticTheme) 0xFF0D9600.toInt() else theme.almostBlack
val ThemedView2.colorGreyDark: Int get() = if (isStaticTheme) 0xff9dff94.toInt() else theme.greyDark
val ThemedView2.colorWhiteAlt: Int get() = if (isStaticTheme) 0xFFFFFFFF.toInt() else theme.whiteAlt
val ThemedView2.colorMutedRed: Int get() = if (isStaticTheme) 0xffecdfe9.toInt() else theme.mutedRed
val ThemedView2.colorSteelGrey: Int get() = if (isStaticTheme) 0xff82524d.toInt() else theme.steelGrey
val ThemedView2.colorPinkWhite: Int get() = if (isStaticTheme) 0xffffdad5.toInt() else theme.pinkWhite
/**
 * Keeps the RGB bits of colorOnSurface and forces the alpha byte to 0xFF, so 0x12345678 becomes
 * 0xFF345678.
 */
val ThemedView2.colorOnSurfaceOpaque get() = if (isStaticTheme) (colorOnSurface and 0xFFFFFF) or 0xFF000000.toInt() else theme.onSurfaceOpaque
/**
 * Same masking with alpha 0x8A, which is 138 of 255, about 54 percent opacity.
 */
val ThemedView2.colorOnSurfaceMedium get() = if (isStaticTheme) (colorOnSurface and 0xFFFFFF) or 0x8A000000.toInt() else theme.onSurfaceMedium
/**
 * Alpha 0x61 is 97 of 255, about 38 percent; it fits in an Int, so no toInt() is needed.
 */
val ThemedView2.colorOnSurfaceLow get() = if (isStaticTheme) (colorOnSurface and 0xFFFFFF) or 0x61000000 else theme.onSurfaceLow

/**
 * With a null mask, RippleDrawable clips the ripple to its content layer, which here is the
 * surface colour.
 */
fun ThemedView2.createPrimaryRipple(): RippleDrawable {
    return if (isStaticTheme) RippleDrawable(
        colorPrimaryLight.toColorStateList(),
        ColorDrawable(colorSurface), null
    ) else {
        theme.createRippleDrawable()
    }
}

/**
 * ColorStateList returns the colour of the first state set that matches, and an empty set matches
 * any state, so emptyState must stay last.
 */
fun ThemedView2.createTintColorStateList(): ColorStateList {
    return if (isStaticTheme) {
        // Colours pair with states by index: a disabled view gets colorGreyDisabled, and every
        // other view gets colorPrimary.
        val typedColors = intArrayOf(colorGreyDisabled, colorPrimary)
        val emptyState = IntArray(0)
        val typedStates = arrayOf(
            intArrayOf(-android.R.attr.state_enabled), emptyState
        )
        ColorStateList(typedStates, typedColors)
    } else {
        val typedColors = intArrayOf(
            theme.primaryLighter,
            theme.greyStrong,
            theme.lightGrey2
        )
        val emptyState = IntArray(0)
        // Selected is tested before disabled, so a view that is both selected and disabled gets
        // primaryLighter, not greyStrong.
        val typedStates = arrayOf(
            intArrayOf(
                android.R.attr.state_selected,
            ),
            intArrayOf(-android.R.attr.state_enabled),
            emptyState
        )
        ColorStateList(typedStates, typedColors)
    }

}

/**
 * Defaults are read from the receiver when the function is called, so omitting an argument follows
 * the current static or theme palette.
 */
fun ThemedView2.iconColorStateList(
    disabledColor: Int = colorGreyDisabledLight,
    defaultColor: Int = colorPrimary,
): ColorStateList {
    return when (isStaticTheme) {
        true -> {
            val typedColors = intArrayOf(disabledColor, defaultColor)
            val emptyState = IntArray(0)
            val typedStates = arrayOf(
                intArrayOf(
                    -android.R.attr.state_enabled
                ),
                emptyState
            )
            ColorStateList(typedStates, typedColors)
        }
        false -> {
            theme.createTintStateList(
                disabledColor,
                defaultColor,
            )
        }
    }
}

/**
 * When applyRipple is false the view keeps its existing background untouched.
 */
fun ThemedView2.applyRippleIfRequired(view: View, rippleDrawable: RippleDrawable = ripplePrimary) {
    if (applyRipple) {
        view.background = rippleDrawable
    }
}

fun ThemedView2.createPressedColorStateList(
    pressedColor: Int,
    focusedColor: Int,
    disabledColor: Int,
    defaultColor: Int,
): ColorStateList {
    return if (isStaticTheme) {
        val typedColors = intArrayOf(
            pressedColor,
            focusedColor,
            disabledColor,
            defaultColor
        )
        val emptyState = IntArray(0)
        // Order decides overlaps: a view that is focused and disabled matches the focused entry
        // first and gets focusedColor; only a view that is neither pressed nor focused can reach
        // the disabled entry.
        val typedStates = arrayOf(
            intArrayOf(android.R.attr.state_pressed), // Pressed
            intArrayOf(android.R.attr.state_focused), // Focused
            intArrayOf(-android.R.attr.state_enabled), // Disabled
            emptyState // Default
        )
        ColorStateList(typedStates, typedColors)
    } else {
        theme.createButtonColorStateList(
            pressedColor,
            focusedColor,
            disabledColor,
            defaultColor,
        )
    }
}

fun ThemedView2.createCursorDrawable(color: Int = colorPrimary): Drawable {
    return if (isStaticTheme) {
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            // Intrinsic width is 2 dp converted to pixels; an intrinsic height of 0 leaves the
            // height to the bounds the caller assigns.
            setSize(2.dpToPx(), 0)
        }
    } else {
        theme.createCursorDrawable(color)
    }
}

/**
 * The radii array holds eight floats, an x and y radius for each of the four corners, here all 16
 * dp; the default array is allocated anew on each call.
 */
fun ThemedView2.createGradient(
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.BL_TR,
    startColor: Int = colorGradientStart,
    endColor: Int = colorGradientEnd,
    radii: FloatArray = FloatArray(8) { 16.dpToPxAsFloat() },
): GradientDrawable {
    return if (isStaticTheme) {
        val drawable = GradientDrawable(
            orientation, intArrayOf(startColor, endColor)
        )
        // The array is assigned directly, so callers passing their own array should not change it
        // afterwards.
        drawable.cornerRadii = radii
        drawable
    } else {
        theme.createGradientDrawable(
            orientation,
            startColor, endColor,
            radii
        )
    }
}

/**
 * The background colour is wrapped in a ColorDrawable as the content layer, and drawable goes into
 * RippleDrawable's third constructor parameter, the mask.
 */
fun ThemedView2.createRipple(
    rippleColor: Int = colorPrimaryLight,
    backgroundColor: Int = colorSurface,
    drawable: Drawable? = null,
): RippleDrawable {
    return if (isStaticTheme) {
        RippleDrawable(
            rippleColor.toColorStateList(),
            ColorDrawable(backgroundColor),
            drawable,
        )
    } else {
        theme.createRippleDrawable(
            rippleColor,
            backgroundColor,
            drawable
        )
    }
}


/**
 * Like createRipple, but the caller supplies the background drawable itself; foreground is passed
 * in RippleDrawable's mask position.
 */
fun ThemedView2.createRippleWith(
    rippleColor: Int = colorPrimaryLight,
    background: Drawable = ColorDrawable(colorSurface),
    foreground: Drawable? = null,
): RippleDrawable {
    return if (isStaticTheme) {
        RippleDrawable(
            rippleColor.toColorStateList(),
            background,
            foreground
        )
    } else {
        theme.createRippleDrawableWithBackground(
            rippleColor, background, foreground
        )
    }
}

/**
 * The default radii give every corner 16 dp; disabledColor is a literal, not a palette getter, so
 * it does not change with the theme.
 */
fun ThemedView2.createTrack(
    radii: FloatArray = FloatArray(8) {
        16.dpToPxAsFloat()
    },
    color: Int = colorPrimary,
    disabledColor: Int = 0xff888888.toInt(),
): StateListDrawable {
    return if (isStaticTheme) {
        StateListDrawable().apply {
            // StateListDrawable uses the first state added that matches. A disabled checked track
            // gets colorPrimaryLight, an enabled checked track gets color, and any unchecked track
            // gets disabledColor. Between them the three entries cover every combination of
            // checked and enabled.
            addState(
                intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
                GradientDrawable().apply {
                    cornerRadii = radii
                    setColor(ColorStateList.valueOf(colorPrimaryLight))
                }
            )
            // Checked state
            addState(
                intArrayOf(android.R.attr.state_checked),
                GradientDrawable().apply {
                    cornerRadii = radii
                    setColor(ColorStateList.valueOf(color))
                }
            )
            // Default state
            addState(
                intArrayOf(-android.R.attr.state_checked),
                GradientDrawable().apply {
                    cornerRadii = radii
                    setColor(ColorStateList.valueOf(disabledColor))
                }
            )
        }
    } else {
        // The theme branch receives radii, color and disabledColor only; colorPrimaryLight, used
        // for the disabled checked state above, is not passed.
        theme.createSelectorDrawable(
            radii,
            color,
            disabledColor,
        )
    }
}

/**
 * The same pattern continues: a fixed literal for the static theme, otherwise the theme field of
 * the same role.
 */
val ThemedView2.colorLightGray2: Int get() = if (isStaticTheme) 0xFFEFEFF4.toInt() else theme.lightGray2

val ThemedView2.colorRedSoft: Int get() = if (isStaticTheme) 0xFFFFAA0C.toInt() else theme.redSoft

val ThemedView2.colorYellowSoft: Int get() = if (isStaticTheme) 0xFFF84310.toInt() else theme.yellowSoft

val ThemedView2.colorMutedWhiteAlt: Int get() = if (isStaticTheme) 0x3f000000 else theme.mutedWhiteAlt

val ThemedView2.colorGreyMid: Int get() = if (isStaticTheme) 0xFFCF1313.toInt() else theme.greyMid

val ThemedView2.colorWhiteBright: Int get() = if (isStaticTheme) 0xFFFFFFFF.toInt() else theme.whiteBright

val ThemedView2.colorRedAccent: Int get() = if (isStaticTheme) 0xFFFFAA0C.toInt() else theme.redAccent

val ThemedView2.colorPinkGrey: Int get() = if (isStaticTheme) 0xFFE01635.toInt() else theme.pinkGrey

val ThemedView2.colorGreyStrong: Int get() = if (isStaticTheme) 0xFF888888.toInt() else theme.greyStrong

val ThemedView2.colorGreyLight: Int get() = if (isStaticTheme) 0xFFCCCCCC.toInt() else theme.greyLight

val ThemedView2.colorBlueGreyAlt: Int get() = if (isStaticTheme) 0xFF1E1A1E.toInt() else theme.blueGreyAlt

val ThemedView2.colorPaleRose: Int get() = if (isStaticTheme) 0xFFFFDAD4.toInt() else theme.paleRose

val ThemedView2.colorNavy: Int get() = if (isStaticTheme) 0xFF410001.toInt() else theme.navy

val ThemedView2.colorWhiteDefault: Int get() = if (isStaticTheme) 0xFFFFFFFF.toInt() else theme.whiteDefault

val ThemedView2.colorSlate: Int get() = if (isStaticTheme) 0xFF330044.toInt() else theme.slate

val ThemedView2.colorWhiteBase: Int get() = if (isStaticTheme) 0xFFFFFFFF.toInt() else theme.whiteBase

val ThemedView2.colorDeepBlue: Int get() = if (isStaticTheme) 0xFF241727.toInt() else theme.deepBlue

val ThemedView2.colorWhiteTone: Int get() = if (isStaticTheme) 0xFFFFFFFF.toInt() else theme.whiteTone

/**
 * The getter sits on its own line but behaves like the one-line getters above.
 */
val ThemedView2.colorWhiteEdge: Int
    get() = if (isStaticTheme) 0xFFFFFFFF.toInt() else theme.whiteEdge

/** The surface variant of the palette, the same tone as colorMutedRed. */
val ThemedView2.colorSurfaceMuted: Int get() = colorMutedRed

/**
 * Returns colorMutedRed just as colorSurfaceMuted does, so both switch between the static and
 * theme palettes together.
 */
val ThemedView2.colorSurfaceVariantTone: Int get() = colorMutedRed

/** White at the alpha of the faintest text, for text on the primary colour. */
val ThemedView2.colorWhiteFaint: Int
    get() = if (isStaticTheme) 0x61FFFFFF else ThemeColors.alphaColor(theme.white, 97)

/** The enabled background of a button: the button gradient from start to end colour. */
fun ThemedView2.createStateBackground(): Drawable = GradientDrawable(
    GradientDrawable.Orientation.LEFT_RIGHT,
    intArrayOf(colorButtonGradientStart, colorButtonGradientEnd)
)
