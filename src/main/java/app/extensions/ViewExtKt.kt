package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup

fun <T : View> T.visible() = setVisible()
fun <T : View> T.invisible() = setInvisible()
fun <T : View> T.gone() = setGone()
fun <T : View> T.show() = setVisible()
fun <T : View> T.hide() = setGone()
fun <T : View> T.visibleIf(visible: Boolean) = setVisibleIf(visible)

/** [setEnabledRecursive] that leaves the views with [excludeViewIds] as they are and descends into every group. */
fun ViewGroup.setEnabledRecursiveDefaults(enabled: Boolean, excludeViewIds: List<Int>) =
    setEnabledRecursive(enabled, excludeViewIds)

/** False once the activity behind this context is finishing or destroyed. */
fun Context.canShowUi(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return !context.isFinishing && !context.isDestroyed
        context = context.baseContext
    }
    return true
}

fun <T : View> T.makeVisible() = setVisible()

fun <T : View> T.setShown(shown: Boolean) = setVisibleIf(shown)

/** Shown when visible, else gone. */
fun <T : View> T.setVisible(visible: Boolean) = setVisibleIf(visible)
