package views

import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Shows the drawable resource in the image view. */
fun ImageView.setDrawable(@DrawableRes drawableRes: Int) = setImageResource(drawableRes)
