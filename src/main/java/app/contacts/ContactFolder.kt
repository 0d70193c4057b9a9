/*
 * Models a tree of contact folders. Each folder holds contacts and subfolder entries whose folder
 * may be absent until a loaded folder is attached. reparent searches the tree for the entry with a
 * folder's id, attaches the folder there and sets its parent back-link, and ancestry follows those
 * links to the root. findFolder searches depth-first. Equality uses the id alone, while matches
 * compares names, owner and list contents.
 */
package app.contacts

import app.cards.CardProvider
import app.extensions.itemContentMatches
import app.extensions.listContentMatches

data class ContactFolder(
        val id: String,
        val name: String,
        val ownerId: String,
        val contacts: List<Contact> = emptyList(),
        val subFolder: List<FolderEntry.Parent> = emptyList(),
        private var parent: ContactFolder? = null,
        val parentPaths: List<ContactFolderPath> = emptyList()) : CardProvider {

    /**
     * Builds a new root-first list on each read by recursing through parent, so for root R, child
     * A and grandchild B, B.ancestry is [R, A, B].
     */
    val ancestry: List<ContactFolder>
        get() {
            val ancestry = arrayListOf<ContactFolder>()
            if (parent != null) {
                ancestry.addAll(parent!!.ancestry)
            }
            ancestry.add(this)
            return ancestry
        }

    /**
     * A matching entry ends the search and returns that entry's folder, which is null if nothing
     * has been attached to it yet.
     */
    fun findFolder(folderId: String): ContactFolder? {
        if (id == folderId) return this
        subFolder.forEach {
            if (it.id == folderId) return it.folder
            else {
                if (it.folder != null) {
                    val folder = it.folder!!.findFolder(folderId)
                    if (folder != null) return folder
                }
            }
        }
        return null
    }

    fun isEmpty() = itemCount == 0

    /**
     * Counts only direct contacts and subfolder entries, not anything nested below them.
     */
    val itemCount: Int
        get() = contacts.size + subFolder.size

    /**
     * True when there are no subfolders, since all holds for an empty list.
     */
    fun areSubFoldersIn(folderIds: List<String>) = subFolder.all {
        folderIds.contains(it.id)
    }

    /**
     * Does nothing when given this folder itself. At each level the first entry with a matching id
     * takes the folder and gets it as its child, and the return leaves this call. Other entries
     * pass the folder down into their attached subfolders.
     */
    fun reparent(contactFolder: ContactFolder) {
        val contactFolderId = contactFolder.id
        if (id == contactFolderId) return
        subFolder.forEach {
            if (it.id == contactFolderId) {
                contactFolder.parent = this
                it.folder = contactFolder
                return
            }

            it.folder?.reparent(contactFolder)
        }
    }

    // Identity is the id alone; content changes are checked by isContentSame.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactFolder) return false
        return id == other.id
    }

    override fun hashCode() = id.hashCode()

    /**
     * Prints only the parent's id, because printing the whole parent would walk its subFolder
     * entries back down to this folder and loop.
     */
    override fun toString() = "ContactFolder(id=$id, name=$name, ownerId=$ownerId, " +
            "contacts=$contacts, subFolder=$subFolder, parent=${parent?.id}, parentPaths=$parentPaths)"

    /**
     * Leaves out parent and parentPaths, so two folders with the same content but different places
     * in the tree still match.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactFolder) return false
        return id == other.id &&
                name == other.name &&
                ownerId == other.ownerId &&
                listContentMatches(contacts, other.contacts) &&
                listContentMatches(subFolder, other.subFolder)
    }

    sealed class FolderEntry : CardProvider {

        /**
         * Data-class equality rests on the contact, whose equals compares id alone, while matches
         * also compares the contact's content.
         */
        data class Leave(val contact: Contact) : ContactFolder.FolderEntry() {

            override fun matches(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Leave) return false
                return contact.matches(other.contact)
            }
        }

        /**
         * folder is filled in later by reparent. equals and hashCode ignore it, so attaching a
         * folder does not change the entry's equality.
         */
        data class Parent(
                val id: String,
                val name: String,
                var folder: ContactFolder? = null) : ContactFolder.FolderEntry() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Parent) return false
                return id == other.id
            }

            override fun hashCode() = id.hashCode()

            override fun matches(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Parent) return false
                return id == other.id &&
                        name == other.name &&
                        itemContentMatches(folder, other.folder)
            }
        }
    }
}
