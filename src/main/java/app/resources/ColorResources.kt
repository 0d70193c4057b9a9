package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Colours and drawables of the app's resources, resolved against a context's theme. */
object ColorResources {

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @ColorInt
    fun resolveColor(context: Context, @ColorRes colorRes: Int): Int = getColor(context, colorRes)

    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)
}
