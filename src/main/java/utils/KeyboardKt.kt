package utils

import android.app.Activity
import app.ui.AndroidUtils

/** Hides the soft keyboard of the activity's focused view. */
fun Activity.hideKeyboard() = AndroidUtils.hideKeyboardFromActivity(this)
