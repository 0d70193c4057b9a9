/*
 * Wraps a contact content item for display, exposing its image, display name and details provider,
 * and builds a bulleted subtitle.
 */
package search2

import acronym.ComponentProvider
import android.content.Context
import app.feed3.ContentItem

data class Contact(val contact: ContentItem.Contact) {
    val profile = contact.image
    val name = contact.displayName
    val details: ComponentProvider = contact

    fun describe(context: Context): String {
        // Subtitle is the localized contact label, a bullet, then the owning page's name.
        return context.getString(R.string.contact_label) + " • " + contact.page.name
    }
}
