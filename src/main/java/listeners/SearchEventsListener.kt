package listeners

import android.widget.EditText
import search.SearchInterface

/** A search screen's names for what its search view reports. */
interface SearchEventsListener : SearchInterface, ArticleClickListener {

    fun onQueryConfirmed(query: String)

    fun onQuerySubmittedFromKeyboard(query: String)

    fun onEditTextAttached(editText: EditText)

    override fun onAutoCompleteRequested(query: String) = onQueryConfirmed(query)

    override fun onQuerySubmitted(query: String) = onQuerySubmittedFromKeyboard(query)

    override fun onEditTextAction(view: EditText) = onEditTextAttached(view)

    override fun onSearchForQueryClicked(query: String) = onQuerySubmittedFromKeyboard(query)
}
