package app.feed2

import app.theme.ThemeColors
import com.evtevan.cities.CitiesApplication

// The app's theme colours as the feed cards read them by name, outside a holder's own theme.

private val appTheme: ThemeColors get() = ThemeColors(CitiesApplication.instance)

object AppTheme {
    fun getBackgroundColor(): Int = appTheme.backgroundColor()

    val topDotColor: Int get() = appTheme.dotColor()
}

object CardColors {
    fun background(): Int = appTheme.backgroundColor()

    fun dot(): Int = appTheme.dotColor()
}

object ThemeHelper {
    fun getPostColor(): Int = appTheme.backgroundColor()

    fun getStillUnreadColor(): Int = appTheme.dotColor()
}

fun ThemeColors.Companion.primary(): Int = appTheme.primaryColor

fun ThemeColors.Companion.secondary(): Int = appTheme.secondaryColor

fun ThemeColors.surfaceColor(): Int = backgroundColor()

fun ThemeColors.markerColor(): Int = dotColor()
