package app.profiles

import app.ui.theme.ThemeDrawables

/** The theme's primary colour, under the name the profile rows call it by. */
fun ThemeDrawables.getPrimaryColor(): Int = primaryColor
