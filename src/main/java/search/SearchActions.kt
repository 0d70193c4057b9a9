package search

import android.widget.EditText
import app.ui.AndroidUtils

interface SearchActions {
  fun search(query: String)

  fun onSearchOpened() {}

  fun onSearchClosed() {}

  /**
   * Submitting runs search by default; other callbacks do nothing unless overridden.
   */
  fun onQuerySubmitted(query: String) {
    search(query)
  }

  fun onQueryChanged(query: String) {}

  fun onQueryCleared(query: String) {}

  fun hideKeyboard(view: EditText) {
    AndroidUtils.showKeyboard(view.context, view)
  }
}
