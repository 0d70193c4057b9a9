package app.events2.model

import app.cardstyle.CardStyleParameter
import app.contacts.ContactFolder
import app.ui.list.CardLayout

/** A subfolder of a contact folder, as one card of the folder list. */
data class SectionModel(
    val position: CardLayout.CardPosition,
    val folder: ContactFolder.FolderEntry.Parent,
) {
    fun id(): ContactFolder.FolderEntry = folder

    fun title(): String = folder.name

    fun layout(): CardLayout = CardStyleParameter.create(position)
}
