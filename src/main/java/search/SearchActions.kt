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
    AndroidUtils.hideKeyboardFromView(view.context, view)
  }

  /**
   * The default behaviour above for screens that implement SearchInterface and pass their search
   * events on to it ("SearchActions.onQuerySubmitted(this, query)"): defaults do nothing, a submit
   * searches, a changed query goes on as the typed input, hiding the keyboard hides it from the
   * field.
   */
  companion object {
    fun onSearchOpened(host: SearchInterface) {}

    fun onSearchStarted(host: SearchInterface) {}

    fun onSearchCancelled(host: SearchInterface) {}

    fun onQueryChanged(host: SearchInterface, query: String) = host.onQueryInput(query)

    fun onQueryEntered(host: SearchInterface, query: String) {}

    fun onQuerySubmitted(host: SearchInterface, query: String) = host.onSearch(query)

    fun onPageSearchSelected(host: SearchInterface, pageId: String) {}

    fun onPageSearchOpened(host: SearchInterface, pageId: String) {}

    fun bindSearchField(host: SearchInterface, view: EditText) {}

    fun hideKeyboard(host: SearchInterface, view: EditText) =
      AndroidUtils.hideKeyboardFromView(view.context, view)
  }
}
