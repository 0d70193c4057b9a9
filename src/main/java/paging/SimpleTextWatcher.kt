package paging

import android.text.TextWatcher

/** A TextWatcher for callers that only react to afterTextChanged; the other two calls do nothing. */
abstract class SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The same watcher under the name the onboarding form uses. */
typealias TextWatcherAdapter = SimpleTextWatcher
