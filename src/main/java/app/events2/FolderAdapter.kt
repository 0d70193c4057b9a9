/*
 * Flattens a root folder and a list of opened folders into one sequence of list rows, then hands
 * that sequence to updateItems. The root adds a title row when it has contacts, followed by either
 * one empty card or one ContactItem per contact. Each visible folder then adds its title, its
 * contacts or an empty card, and one SectionItem per sub-folder. Card positions are computed over
 * contacts and sub-folders together. Holders reach the listener field by casting their adapter to
 * FolderAdapter.
 */
package app.events2

import android.content.Context
import app.contact.state.VisibleFolder
import app.contacts.ContactFolder
import app.events2.model.ContactModel
import app.events2.model.FolderHeaderModel
import app.events2.model.FolderTitleModel
import app.events2.model.SectionModel
import items.AdapterItem
import adapters.ItemAdapter
import adapters.updateItems
import app.ui.list.CardLayout

class FolderAdapter(items: List<AdapterItem> = emptyList(), identifier: Any? = null, useIdDistributor: Boolean = false) : ItemAdapter(items, identifier, useIdDistributor) {

    var listener: EventListener? = null

    /**
     * Holds only the root title row and the root contact items from the latest buildItems; empty
     * cards and visible-folder rows go only into newItems.
     */
    private val items: MutableList<AdapterItem> = mutableListOf()

    fun buildItems(rootFolder: ContactFolder, visibleFolders: List<VisibleFolder>, context: Context) {
        val newItems = mutableListOf<AdapterItem>()
        // Cleared first so that repeated builds do not pile up rows from earlier calls.
        this.items.clear()

        if (rootFolder.contacts.isNotEmpty()) {
            val folderTitle = FolderTitleItem(FolderTitleModel(title = context.getString(R.string.header_folder_description)))
            newItems.add(folderTitle)
            this.items.add(folderTitle)
        }

        // An empty root gets a single OnlyPosition card instead of contact rows; the title row
        // above depends on contacts alone.
        if (rootFolder.isEmpty()) {
            val item = FolderHeaderItem(
                FolderHeaderModel(CardLayout.CardPosition.OnlyPosition)
            )
            newItems.add(item)
        } else {
            // forIndex receives the total and the index, so three contacts are styled with index
            // 0, 1 and 2 out of 3.
            val items = rootFolder.contacts.mapIndexed { index, folder -> ContactItem(ContactModel(CardLayout.CardPosition.STYLER.forIndex(rootFolder.contacts.size, index), folder)) }

            this.items.addAll(items)
            newItems.addAll(items)
        }

        for (visibleFolder in visibleFolders) {
            // A visible folder whose selected id is not found in its tree is skipped entirely and
            // adds no title row.
            val treeFolder = visibleFolder.folderTree.findFolder(visibleFolder.selectedFolderId) ?: continue
            // The root's own contacts (or its empty card) stand above: open at the root, only its sub-folders follow.
            val atRoot = treeFolder.id == rootFolder.id
            if (atRoot && treeFolder.subFolder.isEmpty()) continue
            val contacts = if (atRoot) emptyList() else treeFolder.contacts
            // The count spans contacts and sub-folders so both share one run of cards. For
            // example, 2 contacts and 3 sub-folders give a count of 5, with the contacts at
            // indices 0 and 1 and the sections at 2 to 4.
            val count = contacts.size + treeFolder.subFolder.size

            val folderTitle = FolderTitleItem(FolderTitleModel(treeFolder))
            newItems.add(folderTitle)

            // An empty folder shows a single OnlyPosition card in place of contact rows.
            if (treeFolder.isEmpty()) {
                val header = FolderHeaderItem(
                    FolderHeaderModel(CardLayout.CardPosition.OnlyPosition)
                )
                newItems.add(header)
            } else {
                val items = contacts.mapIndexed { index, folder -> ContactItem(ContactModel(CardLayout.CardPosition.STYLER.forIndex(count, index), folder)) }

                newItems.addAll(items)
            }

            // Sub-folder positions continue after the folder's contacts
            val sections = treeFolder.subFolder.mapIndexed { index, folder -> SectionItem(SectionModel(CardLayout.CardPosition.STYLER.forIndex(count, contacts.size + index), folder)) }

            newItems.addAll(sections)
        }

        // The complete new list is passed in one call, only after every row has been built.
        this.updateItems(newItems)
    }
}
