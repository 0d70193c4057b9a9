package Sa

import android.app.Activity
import android.view.View

/**
 * A screen whose decor view takes a web view's fullscreen view; fullscreenView is the one shown.
 */
interface FullscreenHost {

    val activity: Activity

    var fullscreenView: View?

    fun requireActivity(): Activity = activity
}
