package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard for view, which should hold the focus. */
fun showKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
