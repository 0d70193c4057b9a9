package dimensions

import graphics.utils.dpToPx

/** The value in dp, in pixels of this screen. */
val Int.dp: Int get() = dpToPx()
