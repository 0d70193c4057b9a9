package images

import android.content.Context
import app.extensions.canShowUi

/** Whether a screen's list may load and animate its images now: only while its context can still show UI. */
object ImageLoader {

    fun with(context: Context): Boolean = context.canShowUi()
}
