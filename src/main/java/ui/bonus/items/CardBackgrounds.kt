package ui.bonus.items

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.ui.theme.ThemeDrawables

/** The theme's gradient, from the primary to the gradient's end colour, in [orientation] with [radii] corners. */
fun ThemeDrawables.createOrientedGradientDefaults(orientation: GradientDrawable.Orientation, radii: FloatArray): Drawable =
    createGradient(orientation, radii = radii)

/** The theme's default gradient background with [radii] corners. */
fun ThemeDrawables.createBackgroundDefaults(radii: FloatArray): Drawable = createGradientBackground(radii)
