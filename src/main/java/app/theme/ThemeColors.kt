package app.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.TypedValue
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat

/**
 * This is the main theme class. To change colors or create specific views please change the values of this theme and use the other public functions
 * and attributes.
 */
class ThemeColors(private val context: CitiesApplication) {

  /**
   * The primary color.
   */
  var primaryColor = -756454
    /**
     * Only this class can change the colors. The derived getters below recompute on every read, so
     * they follow later changes.
     */
    private set
  var onPrimaryColor = -1
    private set

  val primaryDark: Int
    get() = darkenColor(primaryColor, 0.2f)

  val primaryLight: Int
    get() = lightenColor(primaryColor, 0.2f)

  var surfaceColor = -141569
    private set

  /** The background of a panel's sections: the surface colour. */
  fun sectionBackgroundColor(): Int = surfaceColor

  /** The window's background: the theme's background colour. */
  val windowBackgroundColor: Int get() = backgroundColor

  /** Text of lesser weight: the text colour at medium opacity, readable on the background and the surface. */
  val secondaryTextColor: Int get() = onSurfaceMedium

  /** A fast scroller's handle and bubble: the primary colour. */
  val handleColor: Int get() = primaryColor

  /** A screen's background: the theme's background colour. */
  fun screenBackgroundColor(): Int = backgroundColor

  /** The background of a screen's content blocks: the surface colour. */
  fun contentBackgroundColor(): Int = surfaceColor

  /** A popup's background: the surface colour. */
  val popupBackgroundColor: Int get() = surfaceColor

  var secondaryColor = -13434812
    private set

  /** The accent follows the secondary color. */
  val accentColor: Int
    get() = secondaryColor

  /** The primary and secondary colours under the call form some rows use. */
  fun primaryColor(): Int = primaryColor

  fun getPrimary(): Int = primaryColor

  fun secondaryColor(): Int = secondaryColor

  /** The accent under the call form some fragments use. */
  fun accentColor(): Int = accentColor

  /** An icon's tint: the theme's icon colour. */
  fun iconTintColor(): Int = iconColor

  /** Body text: the text colour at medium opacity. */
  fun bodyTextColor(): Int = onSurfaceMedium

  /** A title: the text colour at full opacity. */
  fun titleTextColor(): Int = onSurfaceOpaque

  var tertiaryColor = -9807508
    private set
  var onSecondaryColor = -1
    private set

  var highlightColor = -861198
    private set
  var iconColor = -14411993
    private set
  var dividerColor = -8236467
    private set
  var onIconColor = -1
    private set

  var hintColor = -9515
    private set
  var linkColor = -13430513
    private set
  var overlayColor = -3206381
    private set
  var backgroundColor: Int = -9516
    private set
  var onBackgroundColor: Int = -1
    private set
  var cardColor = -141569
    private set
  var scrimColor: Int = -15886848
    private set
  var onScrimColor: Int = -1
    private set
  var disabledColor = -10395295
    private set
  var onDisabledColor = -1
    private set
  var errorBackground = -1052684
    private set
  var selectedColor = -14804450
    private set
  var onSelectedColor = -1
    private set

  var textColor = -14804450
    private set
  /**
   * These are recomputed from textColor on each read.
   */
  val textAlpha27: Int
    get() = alphaColor(textColor, 27)

  val textAlpha255: Int
    get() = alphaColor(textColor, 255)

  val textAlpha138: Int
    get() = alphaColor(textColor, 138)

  val textAlpha97: Int
    get() = alphaColor(textColor, 97)

  var borderColor = -1253399
    private set

  var placeholderColor = -11778996
    private set
  var gradientStart = -2091467
    private set
  var gradientEnd = -22004
    private set
  var warningColor = -507120
    private set
  var successColor = -22004
    private set

  var shadowColor: Int = 1056964608
    private set
  var overlayShadow: Int = 1056964608
    private set
  var overlayDark: Int = 855638016
    private set

  /**
   * grayColor is fixed; the theme never changes it.
   */
  val grayColor = Color.GRAY
  val lightGrayColor: Int
    get() = lightenColor(grayColor, 0.2f)

  /**
   * Fixed shades that the views use beside the theme colours above.
   */
  var blueGrey: Int = 0xff1e1a1e.toInt()
    private set
  var grey: Int = 0xff888888.toInt()
    private set
  var darkBlue: Int = 0xff4c444c.toInt()
    private set
  var white: Int = 0xFFFFFFFF.toInt()
    private set
  var darkSlate: Int = 0xff33110f.toInt()
    private set
  var mutedWhite: Int = 0x3f000000
    private set
  var lightGrey2: Int = 0xfff4751a.toInt()
    private set
  var paleYellow: Int = 0xfffdd6ff.toInt()
    private set
  var nearBlack: Int = 0xff6a596c.toInt()
    private set
  var softRed: Int = 0xfff2dbf2.toInt()
    private set
  var almostBlack: Int = 0xFF0D9600.toInt()
    private set
  var greyDark: Int = 0xff9dff94.toInt()
    private set
  var whiteAlt: Int = 0xFFFFFFFF.toInt()
    private set
  var mutedRed: Int = 0xffecdfe9.toInt()
    private set
  var steelGrey: Int = 0xff82524d.toInt()
    private set
  var pinkWhite: Int = 0xffffdad5.toInt()
    private set
  var lightGray2: Int = 0xFFEFEFF4.toInt()
    private set
  var redSoft: Int = 0xFFFFAA0C.toInt()
    private set
  var yellowSoft: Int = 0xFFF84310.toInt()
    private set
  var mutedWhiteAlt: Int = 0x3f000000
    private set
  var greyMid: Int = 0xFFCF1313.toInt()
    private set
  var whiteBright: Int = 0xFFFFFFFF.toInt()
    private set
  var redAccent: Int = 0xFFFFAA0C.toInt()
    private set
  var pinkGrey: Int = 0xFFE01635.toInt()
    private set
  var greyStrong: Int = 0xFF888888.toInt()
    private set
  var greyLight: Int = 0xFFCCCCCC.toInt()
    private set
  var blueGreyAlt: Int = 0xFF1E1A1E.toInt()
    private set
  var paleRose: Int = 0xFFFFDAD4.toInt()
    private set
  var navy: Int = 0xFF410001.toInt()
    private set
  var whiteDefault: Int = 0xFFFFFFFF.toInt()
    private set
  var slate: Int = 0xFF330044.toInt()
    private set
  var whiteBase: Int = 0xFFFFFFFF.toInt()
    private set
  var deepBlue: Int = 0xFF241727.toInt()
    private set
  var whiteTone: Int = 0xFFFFFFFF.toInt()
    private set
  var whiteEdge: Int = 0xFFFFFFFF.toInt()
    private set

  val primaryLighter: Int
    get() = lightenColor(primaryColor, 0.2f)
  val primaryDarker2: Int
    get() = darkenColor(primaryColor, 0.2f)

  // The text colour at full, medium and low opacity.
  val onSurfaceOpaque: Int
    get() = (textColor and 0xFFFFFF) or 0xFF000000.toInt()
  val onSurfaceMedium: Int
    get() = (textColor and 0xFFFFFF) or 0x8A000000.toInt()
  val onSurfaceLow: Int
    get() = (textColor and 0xFFFFFF) or 0x61000000

  /**
   * Lottie key path names whose fill color is replaced by [tintAnimation].
   */
  private val colorKeyPaths: ArrayList<String> = arrayListOf(
    "Color_fill",
    "Combined_01_color_fill",
    "Combined_02_color_fill",
    "C_left_color_fill",
    "C_right_color_fill",
    "Bell_color_fill"
  )

  companion object {

    // The factor is added to or taken from the third hsv component, not multiplied in. The result
    // is clamped to 0..1. Darkening 0.9 by 0.2 gives 0.7. Lightening 0.9 by 0.2 gives 1.0 after
    // clamping.
    fun darkenColor(color: Int, factor: Float): Int {
      val hsv = FloatArray(3)
      ColorUtils.colorToHSL(color, hsv)

      hsv[2] = (hsv[2] - factor).coerceAtLeast(0.0f)
      return ColorUtils.HSLToColor(hsv)
    }

    fun lightenColor(color: Int, factor: Float): Int {
      val hsv = FloatArray(3)
      ColorUtils.colorToHSL(color, hsv)

      hsv[2] = (hsv[2] + factor).coerceAtMost(1.0f)
      return ColorUtils.HSLToColor(hsv)
    }

    fun alphaColor(color: Int, alpha: Int): Int =
      ColorUtils.setAlphaComponent(color, alpha)

    fun withAlpha(color: Int, alpha: Int): Int = alphaColor(color, alpha)

    /** The ripple of [createRippleDrawable] with its default colours, for holders of a theme. */
    fun createRippleDrawableWithDefaults(theme: ThemeColors): RippleDrawable =
      theme.createRippleDrawable()

    /** The same ripple in the app's theme, for callers that hold only a context. */
    fun createRippleDrawableWithDefaults(context: Context): RippleDrawable =
      createRippleDrawableWithDefaults(ThemeColors(context.applicationContext as CitiesApplication))

    /** The same ripple, under the name some holders call it by. */
    fun createRippleDrawable(theme: ThemeColors): RippleDrawable = createRippleDrawableWithDefaults(theme)

    /** The gradient of [createGradientDrawable], from the theme's gradient colours by default. */
    fun createGradientDrawableWithDefaults(
      colors: ThemeColors,
      gradientStart: Int = colors.gradientStart,
      gradientEnd: Int = colors.gradientEnd
    ): GradientDrawable = colors.createGradientDrawable(startColor = gradientStart, endColor = gradientEnd)

  }

  /**
   * A fill rounded by its place in a stacked group: TOP rounds the upper corners, BOTTOM the lower
   * ones and CENTER none, as ThemeDrawables draws it.
   */
  fun createCornerDrawable(
    position: app.ui.theme.ThemeDrawables.CornerPosition,
    color: Int = Color.WHITE
  ): Drawable = GradientDrawable().apply {
    setColor(color)
    val r = 16.dpToPxAsFloat()
    cornerRadii = when (position) {
      app.ui.theme.ThemeDrawables.CornerPosition.TOP -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
      app.ui.theme.ThemeDrawables.CornerPosition.CENTER -> FloatArray(8)
      app.ui.theme.ThemeDrawables.CornerPosition.BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
    }
  }

  fun tintAnimation(
    animationView: LottieAnimationView,
    color: Int
  ) {

    val filter = PorterDuffColorFilter(
      color,
      PorterDuff.Mode.SRC_ATOP
    )

    // A single filter instance is shared by every key path in colorKeyPaths.
    for (value in colorKeyPaths) {
      animationView.addValueCallback(
        KeyPath(
          "**",
          value
        ),
        LottieProperty.COLOR_FILTER,
        {
          filter
        }
      )
    }

  }

  /** Tints the animation in the theme's primary colour, as the switch rows show it. */
  fun applyTo(animationView: LottieAnimationView) = tintAnimationDefault(animationView)

  /** The colour of progress indicators. */
  fun progressColor(): Int = primaryColor

  fun tintAnimationDefault(
    animationView: LottieAnimationView,
  ) =
    tintAnimation(
      animationView,
      color = primaryColor
    )

  /** The default background of a view that animates its press: the theme's ripple over white. */
  fun tintAnimationDefault(): Drawable = createRippleDrawableWithDefaults()

  /** The color that inputs are tinted with: the theme's primary color. */
  fun tintColor(): Int = primaryColor

  /** The colour of a row's title: the text colour. */
  val titleColor: Int get() = textColor

  /** A switch's track: the primary colour, faded, while on; the faded text colour while off. */
  val trackDrawable: Drawable
    get() = StateListDrawable().apply {
      addState(intArrayOf(android.R.attr.state_checked), GradientDrawable().apply {
        cornerRadius = 100f
        setColor(alphaColor(primaryColor, 128))
      })
      addState(intArrayOf(), GradientDrawable().apply {
        cornerRadius = 100f
        setColor(alphaColor(textColor, 61))
      })
    }

  /** The colour of a card's outline. */
  fun strokeColor(): Int = borderColor

  /** A row's stroke-drawn icon and its count (a stamp card's, a category's) on the row's light fill: the darker outline tone. */
  val strokeColor: Int get() = dividerColor

  /** A card's background: the card colour with rounded corners. */
  fun cardBackground(): Drawable = GradientDrawable().apply {
    setColor(cardColor)
    cornerRadius = 16.dpToPxAsFloat()
  }

  /** The translucent dark that dims a screen's background while it waits (overlayDark). */
  fun dimmedColor(): Int = overlayDark

  /** The color that loading animations are tinted with: the theme's primary color, as in tintAnimationDefault. */
  fun animationColor(): Int = primaryColor

  fun tintEditText(
    editText: EditText,
    color: Int
  ) {
    // setTextCursorDrawable and the text select handle getters exist only from API 29 (Q). On
    // older versions the EditText is left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      editText.apply {
        setBackgroundTintList(ColorStateList.valueOf(color))
        setTextCursorDrawable(createCursorDrawable(color))
        // This is the same call alphaColor makes, with alpha 100.
        setHighlightColor(ColorUtils.setAlphaComponent(color, 100))



        // Tint each selection handle
        textSelectHandle?.apply {
          setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
              color,
              BlendModeCompat.SRC_IN
            )
          )
        }
        textSelectHandleLeft?.setColorFilter(
          BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color,
            BlendModeCompat.SRC_IN
          )
        )
        textSelectHandleRight?.setColorFilter(
          BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color,
            BlendModeCompat.SRC_IN
          )
        )
      }
    }
  }

  /**
   * The width is 2dp converted to pixels and truncated. At density 2.75 that is 5.5, which becomes
   * 5px.
   */
  fun createCursorDrawable(color: Int): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    setColor(color)
    setSize(
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2f,
        context.resources.displayMetrics
      ).toInt(),
      0
    )
  }

  /**
   * Unlike tintAnimation, this passes only "**". It builds a new filter each time the callback
   * runs.
   */
  fun applyAnimationFilter(
    lav: LottieAnimationView,
    color: Int
  ) =
    lav.addValueCallback(
      KeyPath("**"),
      LottieProperty.COLOR_FILTER,
      {
        PorterDuffColorFilter(
          color,
          PorterDuff.Mode.SRC_ATOP
        )
      }
    )

  /**
   * ColorStateList uses the first state set that matches, so order matters. A pressed, disabled
   * button shows colorPressed. The empty set matches every state, so it must stay last.
   */
  fun createButtonColorStateList(
    colorPressed: Int,
    colorFocused: Int,
    colorDisabled: Int,
    colorNormal: Int,
  ): ColorStateList =
    ColorStateList(
      arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf()
      ),
      intArrayOf(
        colorPressed,
        colorFocused,
        colorDisabled,
        colorNormal
      )
    )

  /**
   * A color state list with one color for the disabled state and one for all other states.
   *
   * @param colorDisabled The color used for the disabled state.
   * @param colorNormal The color used for the normal state (default).
   */
  fun createTintStateList(
    colorDisabled: Int,
    colorNormal: Int
  ): ColorStateList =
    ColorStateList(
      arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf()
      ),
      intArrayOf(
        colorDisabled,
        colorNormal
      )
    )

  /**
   * Creates a gradient drawable, by default from [GradientDrawable.Orientation.BL_TR] with start color [gradientStart] to end color [gradientEnd].
   *
   * @param orientation The direction in which the gradient is drawn.
   * @param startColor The start color of the gradient.
   * @param endColor The end color of the gradient.
   * @param radii An array of 8 float values that define the corners' radii.
   */
  /** A plain shape: one fill colour, a 1dp outline and the given corner radii. */
  fun createGradientDrawable(fillColor: Int, strokeColor: Int, cornerRadii: FloatArray): GradientDrawable =
    GradientDrawable().apply {
      setColor(fillColor)
      setStroke(1.dpToPx(), strokeColor)
      this.cornerRadii = cornerRadii
    }

  /** A gradient from [start] to [end], under the names the search fields use. */
  fun createGradientDrawable(start: Int, end: Int): GradientDrawable =
    createGradientDrawable(startColor = start, endColor = end)

  /** The gradient of the theme's colours in [orientation] with the given corners. */
  fun createGradientDrawable(orientation: GradientDrawable.Orientation, cornerRadii: FloatArray): GradientDrawable =
    createGradientDrawable(orientation, radii = cornerRadii)

  fun createGradientDrawable(
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.BL_TR,
    startColor: Int = gradientStart,
    endColor: Int = gradientEnd,
    radii: FloatArray = FloatArray(8) { 16.dpToPxAsFloat() }
  ): GradientDrawable =
    GradientDrawable(
      orientation,
      intArrayOf(
        startColor,
        endColor
      )
    ).apply { cornerRadii = radii }

  /**
   * Creates a refresh indicator [Drawable] for swipe refresh layout tinted with the [primaryColor].
   *
   * @param context The caller's context.
   *
   * @return The [CircularProgressDrawable].
   */
  fun createRefreshIndicator(context: Context): CircularProgressDrawable {
    return CircularProgressDrawable(context).apply {
      centerRadius = context.resources.getDimension(R.dimen.large_radius)

      strokeWidth =
        context.resources.getDimension(R.dimen.default_radius)

      // primaryColor is read once, at creation. A later change of primaryColor does not affect a
      // drawable that already exists.
      colorFilter = PorterDuffColorFilter(
        primaryColor,
        PorterDuff.Mode.SRC_IN
      )
    }
  }

  /**
   * RippleDrawable takes (color, content, mask). Here the mask is ColorDrawable(maskColor), and
   * drawable is the content.
   */
  fun createRippleDrawable(
    color: Int = primaryLight,
    maskColor: Int = onSelectedColor,
    drawable: Drawable? = ColorDrawable(Color.WHITE)
  ): RippleDrawable =
    RippleDrawable(
      ColorStateList.valueOf(color),
      ColorDrawable(maskColor),
      drawable
    )

  /**
   * Pressed, focused, disabled and default colour states, as ThemeDrawables makes them: pressed is
   * the darker primary, disabled the accent, focused and default the primary colour.
   */
  val defaultColorStates: ColorStateList
    get() = ColorStateList(
      arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf()
      ),
      intArrayOf(primaryDark, primaryColor, accentColor, primaryColor)
    )

  /** A ripple in the theme's light primary colour, its mask rounded by [cornerRadius] pixels. */
  fun createRippleDrawable(cornerRadius: Int): RippleDrawable =
    RippleDrawable(
      ColorStateList.valueOf(primaryLight),
      null,
      android.graphics.drawable.GradientDrawable().apply {
        setColor(Color.WHITE)
        this.cornerRadius = cornerRadius.toFloat()
      }
    )

  /**
   * A ripple in [normalColor] over a plain [backgroundColor] fill, both from the theme unless
   * given.
   */
  fun createRippleDrawableWithDefaults(
    normalColor: Int = primaryLight,
    backgroundColor: Int = Color.WHITE
  ): RippleDrawable = createRippleDrawable(color = normalColor, maskColor = backgroundColor)

  /** A ripple in [color] over a plain [backgroundColor] fill. */
  fun createRippleDrawable(color: Int = primaryLight, backgroundColor: Int): RippleDrawable =
    createRippleDrawableWithDefaults(color, backgroundColor)

  /**
   * Here background is the content and drawable is the mask, which is the reverse of
   * createRippleDrawable.
   */
  fun createRippleDrawableWithBackground(
    color: Int = primaryLight,
    background: Drawable = ColorDrawable(onSelectedColor),
    drawable: Drawable? = null
  ): RippleDrawable =
    RippleDrawable(
      ColorStateList.valueOf(color),
      background,
      drawable
    )

  /**
   * By default the corners are square, and the gradient fades from backgroundHalfAlpha at the
   * bottom to transparent (0) at the top.
   */
  fun createRadiusDrawable(
    radii: FloatArray = FloatArray(8) { 0.dpToPxAsFloat() },
    startColor: Int = ContextCompat.getColor(context, R.color.backgroundHalfAlpha),
    endColor: Int = 0x00000000,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.BOTTOM_TOP,
  ): Drawable =
    createGradientDrawable(
      orientation = orientation,
      startColor = startColor,
      endColor = endColor,
      radii = radii
    )

  fun createSelectorDrawable(
    radii: FloatArray = FloatArray(8) { 16.dpToPxAsFloat() },
    checkedColor: Int = primaryColor,
    uncheckedColor: Int = ContextCompat.getColor(context, R.color.backgroundAlpha)
  ): StateListDrawable {
    // StateListDrawable also takes the first matching entry. The two disabled entries come first,
    // so checkedColor and uncheckedColor apply only while the view is enabled. A disabled, checked
    // item always shows primaryLight.
    return StateListDrawable().apply {
      addState(
        intArrayOf(
          -android.R.attr.state_enabled,
          android.R.attr.state_checked
        ),
        GradientDrawable().apply {
          cornerRadii = radii
          color = ColorStateList.valueOf(primaryLight)
        }
      )
      addState(
        intArrayOf(
          -android.R.attr.state_enabled,
          -android.R.attr.state_checked
        ),
        GradientDrawable().apply {
          cornerRadii = radii
          // This is the same value as lightGrayColor.
          color = ColorStateList.valueOf(lightenColor(grayColor, 0.2f))
        }
      )
      addState(
        intArrayOf(android.R.attr.state_checked),
        GradientDrawable().apply {
          cornerRadii = radii
          color = ColorStateList.valueOf(checkedColor)
        }
      )
      addState(
        intArrayOf(-android.R.attr.state_checked),
        GradientDrawable().apply {
          cornerRadii = radii
          color = ColorStateList.valueOf(uncheckedColor)
        }
      )
    }
  }

  /** A fill colour that no theme sets: opaque white, as ThemeDrawables has it. */
  val unsetColor: Int = -1

  /** The colour of secondary text: the text colour at medium opacity. */
  val subTextColor: Int
    get() = textAlpha138

  /** The colour an action button's gradient starts with. */
  val actionBtnStartColor: Int
    get() = gradientStart

  /** The colour of separators between rows. */
  fun separatorColor(): Int = dividerColor

  /** The theme's colours as the Java rows read them. */
  val separatorColor: Int
    get() = dividerColor

  val tintColor: Int
    get() = primaryColor

  val primaryColorStateList: ColorStateList
    get() = ColorStateList.valueOf(primaryColor)

  /** Icons and labels drawn on a row: the icon colour. */
  val foregroundTint: ColorStateList
    get() = ColorStateList.valueOf(iconColor)

  /** A check box: the primary colour when checked, the grey otherwise. */
  val checkboxTint: ColorStateList
    get() = ColorStateList(
      arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
      intArrayOf(primaryColor, grayColor)
    )

  /** A switch's track: the primary colour when on, the grey when off. */
  val switchTrackDrawable: Drawable
    get() = createSelectorDrawable(checkedColor = primaryColor, uncheckedColor = grayColor)

  /** A plain fill in the primary colour with [radii] corners. */
  fun createRoundedBackground(radii: FloatArray): Drawable = GradientDrawable().apply {
    cornerRadii = radii
    setColor(primaryColor)
  }

  /** [darkenColor] for holders of a theme. */
  fun withDarkenFactor(color: Int, factor: Float): Int = darkenColor(color, factor)

  /** The accent colour as a tint. */
  fun accentTint(): ColorStateList = ColorStateList.valueOf(accentColor)

  /** The accent colour, disabled in the disabled colour. */
  fun getAccentColorList(): ColorStateList = createTintStateList(disabledColor, accentColor)

  /** A gradient in the theme's gradient colours, as the list rows name its direction and corners. */
  fun createGradient(colorOrientation: GradientDrawable.Orientation, radii: FloatArray): GradientDrawable =
    createGradientDrawable(orientation = colorOrientation, radii = radii)

  fun createGradient(
    orientation: GradientDrawable.Orientation,
    startColor: Int = gradientStart,
    endColor: Int = gradientEnd,
    cornerRadii: FloatArray
  ): GradientDrawable = createGradientDrawable(orientation, startColor, endColor, cornerRadii)

  /** The secondary colour at the bottom fading to transparent at the top. */
  fun createGradientBackground(radii: FloatArray): Drawable =
    createGradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, secondaryColor, Color.TRANSPARENT, radii)

  /** A ripple over a white fill with the given corners. */
  fun createRipple(radii: FloatArray): RippleDrawable =
    RippleDrawable(
      ColorStateList.valueOf(primaryLight),
      GradientDrawable().apply {
        cornerRadii = radii
        setColor(Color.WHITE)
      },
      null
    )

  /** A plain fill in the theme's background colour with the given corners. */
  fun createBackground(cornerRadii: FloatArray): Drawable = GradientDrawable().apply {
    this.cornerRadii = cornerRadii
    setColor(backgroundColor)
  }

  /** A solid fill with 10dp corners. */
  fun createSolid(color: Int = primaryColor): Drawable = GradientDrawable().apply {
    cornerRadius = 10.dpToPxAsFloat()
    setColor(color)
  }

  /** A row's background: the theme's ripple over white. */
  fun itemBackground(): Drawable = createRippleDrawableWithDefaults()

  /** A chip's background: the highlight colour with round ends. */
  fun chipBackground(): Drawable = GradientDrawable().apply {
    cornerRadius = 16.dpToPxAsFloat()
    setColor(highlightColor)
  }

  /** The text colour on a chip. */
  fun chipTextColor(): Int = textColor

  /** A button's background: a ripple over the highlight colour with rounded corners. */
  fun getButtonBackground(): Drawable =
    createRippleDrawableWithBackground(
      background = GradientDrawable().apply {
        cornerRadius = 8.dpToPxAsFloat()
        setColor(highlightColor)
      }
    )

  /** A fill that shows [pressedColor] while pressed and [normalColor] otherwise, with a 1dp stroke. */
  fun createPressableState(
    radii: FloatArray,
    pressedColor: Int,
    normalColor: Int,
    strokeColor: Int = borderColor
  ): StateListDrawable = StateListDrawable().apply {
    addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply {
      cornerRadii = radii
      setColor(pressedColor)
      setStroke(1.dpToPxAsFloat().toInt(), strokeColor)
    })
    addState(intArrayOf(), GradientDrawable().apply {
      cornerRadii = radii
      setColor(normalColor)
      setStroke(1.dpToPxAsFloat().toInt(), strokeColor)
    })
  }

  /** A surface-coloured fill that darkens while pressed. */
  fun createPressableDrawable(radii: FloatArray): StateListDrawable =
    createPressableState(radii, darkenColor(surfaceColor, 0.1f), surfaceColor, surfaceColor)

  /** A ripple over a fill that shows the selected colour while selected and white otherwise. */
  fun createSelectedRipple(): RippleDrawable =
    createRippleDrawableWithBackground(
      background = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(alphaColor(selectedColor, 40)))
        addState(intArrayOf(), ColorDrawable(Color.WHITE))
      }
    )

  /**
   * The theme's gradient with rounded corners, from [startColor] to [endColor]. A [fillColor]
   * replaces the gradient with that colour, and a stroke colour draws a 1dp outline.
   */
  fun createGradientDrawableWithDefaults(
    startColor: Int = gradientStart,
    endColor: Int = gradientEnd,
    fillColor: Int? = null,
    strokeColor: Int? = null,
    strokeBaseColor: Int? = null,
    cornerRadii: FloatArray? = null
  ): GradientDrawable = createGradientDrawable(startColor = startColor, endColor = endColor).apply {
    cornerRadii?.let { this.cornerRadii = it }
    fillColor?.let { setColor(it) }
    (strokeColor ?: strokeBaseColor)?.let { setStroke(1.dpToPxAsFloat().toInt(), it) }
  }

  // The theme's colours under the names the screens and rows read them by.

  /** The primary colour. */
  fun primary(): Int = primaryColor

  /** The accent colour. */
  fun accent(): Int = accentColor

  /** The colour of primary text. */
  fun primaryText(): Int = textColor

  fun primaryTextColor(): Int = textColor

  /** The colour of secondary text, as the cards call it. */
  fun secondaryTextColor(): Int = secondaryTextColor

  /** The colour of secondary, neutral details such as icons and captions: the text colour at medium opacity. */
  fun neutralColor(): Int = textAlpha138

  /** The colour of the small dot beside a post's header. */
  val dotColor: Int
    get() = accentColor

  fun dotColor(): Int = dotColor

  val shapeColor: Int
    get() = dotColor

  /** The screens' background colour. */
  val background: Int
    get() = backgroundColor

  val themeBgPage: Int
    get() = backgroundColor

  fun bgColor(): Int = backgroundColor

  fun backgroundColor(): Int = backgroundColor

  @JvmName("backgroundColorValue")
  fun getBackgroundColor(): Int = backgroundColor

  /** The background of rounded layouts. */
  fun rlBackgroundColor(): Int = backgroundColor

  /** A dialog's background. */
  fun dialogBackgroundColor(): Int = surfaceColor

  /** The toolbar's colour once its header is collapsed. */
  fun collapsedToolbarColor(): Int = primaryColor

  /** The plain fill of inputs such as search fields. */
  fun defaultColor(): Int = surfaceColor

  fun inputBackgroundColor(): Int = surfaceColor

  /** [createRadiusDrawable] with its default colours. */
  fun createRadiusDrawableWithDefaults(radii: FloatArray): Drawable = createRadiusDrawable(radii)
}
