package search2

import android.content.Context
import app.feed3.SearchResult

/** A contact suggestion: the contact's name, then the contact label and the page name. */
data class ContactRow(val contact: SearchResult.Contact) {
    val displayName = contact.resolvedDisplayNameValue

    fun describe(context: Context): String {
        return context.getString(R.string.contact_label) + " • " + contact.page.name
    }
}
