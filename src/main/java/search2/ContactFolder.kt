/*
 * Wraps a contact folder item for display, describing it as the folder label, a bullet, then its
 * page name.
 */
package search2

import android.content.Context
import app.feed3.ContentItem

data class ContactFolder(val contactFolder: ContentItem.ContactFolder) {
    val name = contactFolder.name
    fun describe(context: Context): String {
        return context.getString(R.string.contact_folder_label) + " • " + contactFolder.page.name
    }
}
