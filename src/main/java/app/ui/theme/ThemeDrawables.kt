package app.ui.theme

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.preferences.AppPreferences
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import graphics.utils.dpToPxFloat
import graphics.utils.toColorStateList
import app.theme.ThemeColors
import theme.ThemeBackend

/**
 * Properties are initialized in declaration order, and several of them call the methods below.
 * Each color must therefore be declared before anything that reads it, for example colorConfig
 * before primaryColor.
 */
class ThemeDrawables(
    private val context: CitiesApplication, private val sharedPreferences: AppPreferences
) {


    /**
     * Chooses which corners are rounded for stacked items: TOP rounds the upper two, BOTTOM the
     * lower two, and CENTER none.
     */
    enum class CornerPosition {
        TOP,
        CENTER,
        BOTTOM
    }

    companion object {
        /** The corner fill for holders that carry the colour theme rather than this class. */
        fun createCornerDrawable(theme: ThemeColors, position: CornerPosition): Drawable =
            theme.createCornerDrawable(position)

        /** The solid fill for holders that carry the colour theme rather than this class. */
        fun createSolidDrawable(theme: ThemeColors): Drawable = theme.createSolid()
    }


    /**
     * Create ripple indicator
     *
     * @param radii corner radii
     * @param color color
     * @return drawable
     */
    fun createRipple(
        radii: FloatArray = FloatArray(8),
        color: Int = primaryDarkColor,
        backgroundColor: Int = primaryColor,

        normalState: Int = getColor(R.color.text_disabled)

    ): RippleDrawable {
        // The state list is passed as the ripple's content rather than its mask, so it draws as
        // the background. A StateListDrawable takes the first matching state, so the empty
        // catch-all set must come last.
        val mask = StateListDrawable().apply {


            addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {

                setColor(ColorStateList.valueOf(normalState))
                // cornerRadii takes eight values, one x/y pair per corner, starting at top-left
                // and going clockwise. The default all-zero array gives square corners.
                cornerRadii = radii
            })
            addState(intArrayOf(), GradientDrawable().apply {

                setColor(ColorStateList.valueOf(backgroundColor))
                cornerRadii = radii
            })
        }
        val stateList = ColorStateList.valueOf(color)
        return RippleDrawable(stateList, mask, null)
    }


    /**
     * Create default checked drawable
     */

    fun createDefaultCheckedDrawable(): StateListDrawable {


        // This uses 15 dp on every corner, with the default checked and unchecked colors.
        return createCheckedDrawable(
            FloatArray(8) { dpToPxFloat(15f) })
    }

    /**
     * Create checked state drawable
     *
     * @param radii corner radii
     * @param checkedColor color for checked state
     * @param unCheckedColor color for unchecked state
     * @return state list drawable
     */
    fun createCheckedDrawable(
        radii: FloatArray = FloatArray(8) { dpToPxFloat(15f) },
        checkedColor: Int = primaryColor,
        unCheckedColor: Int = ContextCompat.getColor(context, R.color.light_gray2)

    ): StateListDrawable {
        return StateListDrawable().apply {



            addState(intArrayOf(android.R.attr.state_checked), GradientDrawable().apply {

                cornerRadii = radii
                setColor(ColorStateList.valueOf(checkedColor))
            })

            addState(intArrayOf(-android.R.attr.state_checked), GradientDrawable().apply {

                cornerRadii = radii
                setColor(ColorStateList.valueOf(unCheckedColor))
            })

        }
    }


    /**
     * Darken color
     */
    fun darkenColor(color: Int, factor: Float): Int {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        // Lightness runs from 0 to 1 and is only lowered, clamped at 0. For example, lightness
        // 0.45 with factor 0.1 gives 0.35, and lightness 0.05 gives 0, which is black.
        hsl[2] = (hsl[2] - factor).coerceAtLeast(0f)
        return ColorUtils.HSLToColor(hsl)
    }

    /**
     * Resolve a color resource
     */
    fun getColor(colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Create pressed, checked and unchecked color states with default colors
     */
    fun createDefaultCheckedColorStates(): ColorStateList = createCheckedColorStates()

    /**
     * Create pressed, checked and unchecked color states
     */
    fun createCheckedColorStates(
        pressedColor: Int = primaryDarkColor,
        checkedColor: Int = primaryColor,
        uncheckedColor: Int = accentColor
    ): ColorStateList {
        val colors = intArrayOf(pressedColor, checkedColor, uncheckedColor)
        // A ColorStateList returns the first matching spec, so pressed takes priority over
        // checked. A pressed unchecked view shows pressedColor.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        return ColorStateList(states, colors)
    }

    /**
     * Create pressed, focused, disabled and default color states
     */
    fun createFourStateColorStates(
        pressedColor: Int = primaryDarkColor,
        focusedColor: Int = primaryColor,
        disabledColor: Int = accentColor,
        defaultColor: Int = primaryColor
    ): ColorStateList {
        val colors = intArrayOf(pressedColor, focusedColor, disabledColor, defaultColor)
        // The same first-match rule applies here: pressed beats focused, and a focused but
        // disabled view shows focusedColor. The empty set is the fallback and must stay last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        return ColorStateList(states, colors)
    }

    /**
     * Every derived color below is computed once at construction. Reassigning colorConfig later
     * does not update them.
     */
    private var colorConfig: ThemeBackend = ThemeBackend.defaultTheme()

    val accentColor: Int =
        ContextCompat.getColor(context, R.color.accent)
    val primaryColor: Int = colorConfig.colorPrimary
    /**
     * This is 0.1 lightness darker than primary and serves as the default pressed and ripple
     * color.
     */
    private var primaryDarkColor: Int = darkenColor(primaryColor, 0.1f)
    val strokeColor: Int = colorConfig.colorOnPrimary
    val textColor: Int = ContextCompat.getColor(context, R.color.text)
    val iconColor: Int = ContextCompat.getColor(context, R.color.icon)

    /**
     * As an ARGB int, -1 is opaque white.
     */
    val unsetColor: Int = -1

    /** [unsetColor] as the holders call it. */
    @JvmName("unsetColorValue")
    fun getUnsetColor(): Int = unsetColor
    private var focusColor: Int = textColor
    var defaultColorStates: ColorStateList =
        createFourStateColorStates()
        private set
    /**
     * Pressed is slightly darker, disabled uses the accent color, and focused and default keep the
     * base color.
     */
    var strokeColorStates: ColorStateList =
        createFourStateColorStates(
            darkenColor(strokeColor, 0.1f),
            strokeColor,
            accentColor,
            strokeColor
        )
        private set

    private var textColorStates: ColorStateList =
        createFourStateColorStates(
            darkenColor(textColor, 0.1f), textColor, accentColor, textColor
        )

    private var iconColorStates: ColorStateList =
        createFourStateColorStates(
            darkenColor(iconColor, 0.1f), iconColor, accentColor, iconColor
        )

    private var shapeResId: Int = R.drawable.bg_default

    /**
     * The icon is rendered once into a bitmap, so it keeps the colors in effect at construction.
     */
    private var defaultIcon: Drawable = createDefaultIcon()

    // Lottie layers whose fill gets tinted
    private val colorFillLayers = arrayListOf(
        "Color_fill", "Combined_01_color_fill", "Combined_02_color_fill", "C_left_color_fill",
        "C_right_color_fill", "Bell_color_fill"
    )


    /**
     * Create default icon
     *
     * @return bitmap drawable
     */
    private fun createDefaultIcon(
        color: Int = primaryColor, endColor: Int = colorConfig.colorGradientEnd

    ): BitmapDrawable {

        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_event_order)
        drawable?.setTint(strokeColor)

        // The bitmap side is the larger of the two dimensions in pixels, truncated to Int.
        val insetPx = listOf(R.dimen.icon_size, R.dimen.default_icon_size)
            .map { context.resources.getDimension(it) }
            .maxOrNull()?.toInt() ?: dpToPx(128)

        // A quarter of the side is inset on each edge, leaving the icon the middle half. A 96 px
        // side gives a 24 px inset and a 48 px icon.
        val insetDrawable = InsetDrawable(drawable, insetPx / 4)
        val layers = arrayOf<Drawable>(

            GradientDrawable().apply {

                // This grey layer fills the whole square behind the icon.
                setColor(Color.LTGRAY.toColorStateList())
            },
            insetDrawable
        )
        val layerDrawable = LayerDrawable(layers)
        // createBitmap throws for a zero size, so the dimensions must resolve to at least 1 px.
        val bitmap = Bitmap.createBitmap(insetPx, insetPx, Bitmap.Config.ARGB_8888)
        // Bounds must be set before draw, or the layers draw into empty bounds and nothing
        // appears.
        layerDrawable.setBounds(0, 0, insetPx, insetPx)
        layerDrawable.draw(Canvas(bitmap))
        return BitmapDrawable(context.resources, bitmap)
    }


    /**
     * Create pressed, focused, disabled and default states
     *
     * @param radii corner radii
     *
     */
    fun createFourStateDrawable(
        radii: FloatArray = FloatArray(8),
        pressedColor: Int = primaryDarkColor,
        focusedColor: Int = primaryColor,
        disabledColor: Int = accentColor,
        emptyColor: Int = primaryColor
    ): StateListDrawable {
        // This follows the same first-match order as createFourStateColorStates, and the empty
        // state set must remain last.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply {
                cornerRadii = radii
                setColor(ColorStateList.valueOf(pressedColor))
            })

            addState(intArrayOf(android.R.attr.state_focused), GradientDrawable().apply {
                cornerRadii = radii
                setColor(ColorStateList.valueOf(focusedColor))
            })

            addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {
                cornerRadii = radii
                setColor(ColorStateList.valueOf(disabledColor))
            })

            addState(intArrayOf(), GradientDrawable().apply {
                cornerRadii = radii
                setColor(ColorStateList.valueOf(emptyColor))
            })
        }
    }

    /**
     * Create four state drawable with default colors
     *
     * @param radii corner radii
     */
    fun createDefaultStateDrawable(radii: FloatArray): StateListDrawable {
        return createFourStateDrawable(radii)
    }

    /**
     * Create default background
     *
     * @param orientation gradient orientation
     * @return gradient drawable
     */
    fun createGradientDrawable(orientation: GradientDrawable.Orientation) = createGradient(orientation)

    /**
     * Create gradient
     *
     * @param orientation gradient orientation
     * @param startColor start color
     * @param endColor end color
     * @param radii corner radii
     * @return gradient drawable
     */
    fun createGradient(
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        startColor: Int =  primaryColor,
        endColor: Int = colorConfig.colorGradientEnd,
        radii: FloatArray = FloatArray(8) { dpToPxAsFloat(0) }
    ): GradientDrawable {
        return GradientDrawable(
            orientation, intArrayOf(startColor, endColor)
        ).apply {
            cornerRadii = radii
        }
    }

    /**
     * Create refresh indicator
     *
     * @return circular progress drawable
     */
    /** [createRefreshIndicator] under the name the list rows call. */
    fun createProgressDrawable() = createRefreshIndicator()

    fun createRefreshIndicator() =
        CircularProgressDrawable(context).apply {
            setStrokeWidth(context.resources.getDimension(R.dimen.default_margin))
            setCenterRadius(context.resources.getDimension(R.dimen.plate_layout_margin_bottom))

            // SRC_IN keeps the spinner's shape and replaces its color with primaryColor.
            this.setColorFilter(
                PorterDuffColorFilter(
                    primaryColor, PorterDuff.Mode.SRC_IN
                )
            )
        }

    /**
     * Create colored ripple
     *
     * @param rippleColor ripple color
     * @param backgroundColor background color
     * @param mask mask drawable
     * @return ripple drawable
     */
    fun createColoredRipple(
        rippleColor: Int = primaryDarkColor,
        backgroundColor: Int = primaryColor,
        mask: Drawable? = ColorDrawable(Color.WHITE)

    ): RippleDrawable {
        val stateList = ColorStateList.valueOf(rippleColor)
        // The background is the ripple's content. The mask only limits where the ripple shows, and
        // an opaque white mask covers the full bounds.
        return RippleDrawable(stateList, ColorDrawable(backgroundColor), mask)
    }

    /**
     * Create ripple on a white background
     */
    fun createLightRipple(): RippleDrawable {
        // unsetColor is opaque white, so this ripple sits on white.
        return createColoredRipple(ContextCompat.getColor(context, R.color.primary), unsetColor)
    }

    /**
     * Create ripple on a transparent background
     */
    fun createTransparentRipple(): RippleDrawable {
        // Color 0 is fully transparent, so only the ripple is visible.
        return createColoredRipple(ContextCompat.getColor(context, R.color.primary), 0)
    }

    /**
     * Create gradient background
     *
     * @param radii corner radii
     * @return gradient drawable
     */
    fun createGradientBackground(
        radii: FloatArray = FloatArray(8) { dpToPxAsFloat(0) }, startColor: Int = ContextCompat.getColor
            (context, R.color.secondary),
        endColor: Int = Color.TRANSPARENT, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation
            .BOTTOM_TOP
    ): Drawable {

        // With the default BOTTOM_TOP orientation, the secondary color at the bottom fades to
        // transparent at the top.
        return createGradient(orientation, startColor, endColor, radii)
    }

    /**
     * Create solid drawable
     *
     * @param color color
     * @return gradient drawable
     */
    fun createSolidDrawable(
        color: Int = ContextCompat.getColor(context, R.color.primary)
    ): GradientDrawable {
        return GradientDrawable().apply {



            // Every corner gets a fixed 10 dp radius, and the color is the only input.
            cornerRadii = FloatArray(8) { dpToPxFloat(10f) }
            setColor(ColorStateList.valueOf(color))
        }
    }

    /**
     * Create drawable with a stroke
     *
     * @param strokeWidth stroke width in dp
     * @param radii corner radii
     * @param borderColor stroke color
     * @param fillColor fill color
     * @return gradient drawable
     */
    fun createStrokeDrawable(
        strokeWidth: Int = 1,
        radii: FloatArray = FloatArray(8),
        borderColor: Int = Color.BLACK,
        fillColor: Int = unsetColor
    ): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadii = radii
            setColor(ColorStateList.valueOf(fillColor))
            // strokeWidth is given in dp and converted here, so 1 means one density-independent
            // pixel.
            setStroke(dpToPx(strokeWidth), borderColor)
        }
    }

    /**
     * Create drawable rounded according to its position in a group
     *
     * @param position position in the group
     * @param color fill color
     * @return drawable
     */
    fun createCornerDrawable(position: CornerPosition, color: Int = unsetColor): Drawable {
        return when (position) {
            CornerPosition.TOP -> GradientDrawable().apply {
                setColor(ColorStateList.valueOf(color))
                // Indices 0 to 3 are the top-left and top-right corners, so only the upper corners
                // get 16 dp.
                cornerRadii = floatArrayOf(
                    dpToPxFloat(16f), dpToPxFloat(16f), dpToPxFloat(16f), dpToPxFloat(16f),
                    0f, 0f, 0f, 0f
                )
            }
            CornerPosition.CENTER -> GradientDrawable().apply {
                setColor(ColorStateList.valueOf(color))
                cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            }
            CornerPosition.BOTTOM -> GradientDrawable().apply {
                setColor(ColorStateList.valueOf(color))
                // Indices 4 to 7 are the bottom-right and bottom-left corners.
                cornerRadii = floatArrayOf(
                    0f, 0f, 0f, 0f,
                    dpToPxFloat(16f), dpToPxFloat(16f), dpToPxFloat(16f), dpToPxFloat(16f)
                )
            }
        }
    }

    /**
     * Tint the fill layers of an animation
     *
     * @param animationView animation view
     * @param color tint color
     */
    fun applyTint(animationView: LottieAnimationView, color: Int) {
        // One filter instance serves every callback. SRC_ATOP recolors the layer while keeping its
        // alpha.
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        for (layer in colorFillLayers) {
            // The "**" prefix lets each name match at any depth. Layers not listed in
            // colorFillLayers keep their own colors.
            animationView.addValueCallback(KeyPath("**", layer), LottieProperty.COLOR_FILTER) { filter }
        }
    }

    /**
     * Tint the fill layers of an animation with the primary color
     *
     * @param animationView animation view
     */
    fun applyPrimaryTint(animationView: LottieAnimationView) {
        // primaryColor is fixed at construction, so later theme changes do not reach this tint.
        applyTint(animationView, primaryColor)
    }


}
