package pages

/** What the user does on a page's file list. */
sealed interface UserAction {
    /** Opens the folder with the given id. */
    data class OpenFolder(val folderId: String) : UserAction

    /** Loads the shown folder again. */
    data object Refresh : UserAction
}
