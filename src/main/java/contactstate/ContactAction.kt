package contactstate

/** What the user asks of a page's contact list. */
sealed interface ContactAction {

    /** Load the contact tree again from the page's root folder. */
    data object Reset : ContactAction

    /** Open a folder of the tree, loading its contacts and subfolders. */
    data class OpenFolder(val folderId: String) : ContactAction
}
