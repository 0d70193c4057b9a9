package app.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Keyboard and device helpers of the screens. */
object ViewUtils {

    /** Hides the soft keyboard that the view's window shows. */
    fun hideKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /** Hides the soft keyboard of the activity's focused view. */
    fun hideKeyboard(activity: Activity) = hideKeyboard(activity, activity.currentFocus ?: activity.window?.decorView)

    /** Whether the device can tell its location at all. */
    fun isLocationAvailable(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
}
