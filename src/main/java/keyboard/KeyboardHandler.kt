package keyboard

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** A screen whose search view asks it to show the soft keyboard. */
interface KeyboardHandler {

    fun onKeyboardRequested()
}

/** Shows the soft keyboard for the view that has the focus; nothing happens without one. */
fun Activity.requestKeyboard() {
    val view = currentFocus ?: return
    getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Gives editText the focus and shows the soft keyboard for it. */
fun Activity.attachKeyboard(editText: EditText) {
    editText.requestFocus()
    getSystemService(InputMethodManager::class.java)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}
