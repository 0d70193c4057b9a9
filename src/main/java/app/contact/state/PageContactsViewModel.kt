package app.contact.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.contact.state.ContactViewState.Loading
import app.contact.state.ContactViewState.ShowError
import app.contact.state.ContactViewState.ShowFolder
import app.contacts.ContactFolder
import app.either.Either
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.page.query.PageFolderRequest
import app.page.query.PageSyncRequest
import contactstate.ContactAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A page's contact list: loads the page's contact tree from its root folder (arguments "id" and an
 * optional "folder_id" to open at once), opens folders of the tree on request and reloads it. The
 * screen collects what to show from actionFlow.
 */
class PageContactsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val loadRootFolder: PageSyncRequest,
    private val loadFolder: PageFolderRequest,
) : ActionViewModel(), ViewStateController<ContactListUiState> {

    val pageId: String = savedStateHandle["id"] ?: throw IllegalArgumentException("id")

    private val folderId: String? = savedStateHandle["folder_id"]

    override var state: ContactListUiState = ContactListUiState()

    private val viewState = MutableStateFlow<ContactViewState>(Loading(true))

    /** The last thing to show: loading, the tree with its open folders, or an error. */
    val actionFlow: StateFlow<ContactViewState> = viewState

    val loadingState: Loading
        get() = Loading(state.loading || state.refreshing)

    init {
        load(refreshing = false)
    }

    fun onUserAction(action: ContactAction) {
        when (action) {
            is ContactAction.Reset -> load(refreshing = true)
            is ContactAction.OpenFolder -> viewModelScope.launch(optionalScope) { openFolder(action.folderId) }
        }
    }

    override fun publishState() {
        val tree = state.folderTree
        viewState.update {
            when {
                state.loading -> Loading(true)
                tree != null -> ShowFolder(tree, state.visibleFolders)
                else -> ShowError
            }
        }
    }

    private fun load(refreshing: Boolean) {
        transition(state) { it.copy(loading = !refreshing, refreshing = refreshing) }
        viewModelScope.launch(optionalScope) {
            when (val result = loadRootFolder(PageSyncRequest.PageSyncParams(pageId))) {
                is Either.Left -> transition(state) { ContactListUiState() }
                is Either.Right -> {
                    val tree = result.value
                    transition(state) {
                        it.copy(
                            folderTree = tree,
                            loading = false,
                            refreshing = false,
                            visibleFolders = listOf(VisibleFolder(tree, tree.id))
                        )
                    }
                    folderId?.takeIf { it != tree.id }?.let { openFolder(it) }
                }
            }
        }
    }

    /** Fetches the folder with its contacts and hangs it into the tree, where it becomes the open one. */
    private suspend fun openFolder(id: String) {
        val result = loadFolder(PageFolderRequest.PageFolderParams(pageId, id))
        if (result is Either.Right) {
            val folder: ContactFolder = result.value
            transition(state) {
                val visible = it.visibleFolders.ifEmpty { listOf(VisibleFolder(folder, folder.id)) }
                // A folder below the top ones is known to the tree only once it hangs in it.
                visible.forEach { v -> v.folderTree.reparent(folder) }
                it.copy(visibleFolders = visible.applyContactFolder(folder))
            }
        }
    }

    class Factory(
        private val loadRootFolder: PageSyncRequest,
        private val loadFolder: PageFolderRequest,
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle) = PageContactsViewModel(handle, loadRootFolder, loadFolder)
    }
}
