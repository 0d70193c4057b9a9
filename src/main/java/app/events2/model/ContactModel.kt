package app.events2.model

import acronym.ComponentProvider
import app.cardstyle.CardStyleParameter
import app.contacts.Contact
import app.contacts.ContactFolder
import app.ui.list.CardLayout

/** A contact of a contact folder, as one card of the folder list. */
data class ContactModel(
    val position: CardLayout.CardPosition,
    val contact: Contact,
) : ComponentProvider {

    override val component = contact.component

    fun id(): ContactFolder.FolderEntry = ContactFolder.FolderEntry.Leave(contact)

    fun title(): String = contact.displayLabel

    fun subtitle(): String? = contact.position

    fun extra(): String? = contact.email

    fun layout(): CardLayout = CardStyleParameter.create(position)
}
