package listeners

import android.widget.EditText
import search.SearchInterface

/** A search screen's names for what its search view reports. */
interface SearchEventsListener : SearchInterface, ArticleClickListener {

    fun onQueryConfirmed(query: String)

    fun onQuerySubmittedFromKeyboard(query: String)

    fun onEditTextAttached(editText: EditText)

    /** The user follows or unfollows a found page or other entity. */
    fun onEntityFollowChanged(entityId: String, isInterested: Boolean)

    /** The user marks or unmarks interest in a found event. */
    fun onEventFollowChanged(eventId: String, isInterested: Boolean)

    override fun onAutoCompleteRequested(query: String) = onQueryConfirmed(query)

    override fun onQuerySubmitted(query: String) = onQuerySubmittedFromKeyboard(query)

    override fun onEditTextAction(view: EditText) = onEditTextAttached(view)

    override fun onSearchForQueryClicked(query: String) = onQuerySubmittedFromKeyboard(query)
}

/** The search adapter hands the screen's search events on through its article click listener. */
fun ArticleListenerProvider.setSearchEventsListener(listener: SearchEventsListener?) = setArticleClickListener(listener)
