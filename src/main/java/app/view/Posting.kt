package app.view

import android.view.View

/** Runs work on a view's thread once its current layout pass is done. */
object Posting {

    @JvmStatic
    fun post(view: View, action: Runnable): Boolean = view.post(action)
}
