package app.theme

/** The tint of icons on the accent colour, under the getter name the map screen calls. */
fun ThemeColors.getIconTint(): Int = onIconColor

fun ThemeColors.getAccentColor(): Int = accentColor
