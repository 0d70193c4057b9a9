package app.extensions

import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

fun EditText.moveCursorToEnd() {
    // Any exception from setSelection is ignored, leaving the cursor where it was.
    try {
        setSelection(text.length)
    } catch (e: Exception) {}
}

inline fun TextView.withoutTextWatcher(
    textWatcher: TextWatcher,
    block: TextView.() -> Unit
) {
    // The watcher is removed first so that edits made in block do not reach it. It is re-added
    // only if block returns normally.
    removeTextChangedListener(textWatcher)
    block()
    addTextChangedListener(textWatcher)
}

/** [withoutTextWatcher] in call form: block gets the view whose watcher is held off. */
@JvmName("withoutTextWatcherOf")
inline fun <T : TextView> withoutTextWatcher(view: T, textWatcher: TextWatcher, block: (T) -> Unit) =
    view.withoutTextWatcher(textWatcher) { block(view) }
