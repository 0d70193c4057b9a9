/*
 * Maps a Contact to a PostResourceContact, using its id for both wrapper and data, displayLabel as
 * displayName, and no page.
 */
package app.content

import app.contacts.Contact

fun Contact.toPostResourceContact(): PostResourceContact {
    return PostResourceContact(
        id = id,
        data = PostResourceContact.Data(
            id = id,
            displayName = displayLabel,
            photo = photo,
            position = position
        )
    )
}
