/*
 * Drives a page's folder-tree screen from a page id, an optional folder id and a slug flag kept in
 * the saved state. On creation it may first swap the id for the id of the page it resolves to,
 * then loads either the page's root folder or a chosen folder grafted onto that root. Each change
 * goes through dispatch, which updates the held state and then sends the same event to the effects
 * flow. User actions run as separate coroutines that read and rewrite that shared state, so later
 * actions see the tree earlier ones built.
 */
package app.pages4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.either.getOrThrow
import app.extensions.RequiredFailureMapper
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.page.query.PageDetailRequest
import app.page.query.PageDetailRequest.PageDetailParams
import app.page.query.PagesWithIncludeRequest
import app.page.query.PagesWithIncludeRequest.PagesWithIncludeParams
import app.page.query.RootFileFolderRequest
import app.page.query.RootFileFolderRequest.RootFileFolderParams
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlinx.coroutines.Deferred
import pages.UserAction as PageUserAction
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class PageViewModel2(
    private val savedStateHandle: SavedStateHandle,
    private val getPageUseCase: PagesWithIncludeRequest,
    private val getPageFileFoldersUseCase: PageDetailRequest,
    private val getPageRootFileFolderUseCase: RootFileFolderRequest,
) : ActionViewModel(), ViewStateController<FileListUiState> {

    /**
     * A missing "id" entry throws at construction; the value stays mutable because the init block
     * may replace a slug with the resolved page id.
     */
    private var pageId: String = requireNotNull(savedStateHandle.get<String>("id")) { "id" }
    /**
     * An absent entry counts as false, so slug resolution is skipped.
     */
    private val possibleSlug: Boolean = savedStateHandle.get<Boolean>("possible_slug") == true
    private val folderId: String? = savedStateHandle.get("folder_id")

    /**
     * Seeding the selected folder from the saved "folder_id" makes the first load reopen that
     * folder instead of the root.
     */
    override var state: FileListUiState = FileListUiState(selectedFolderId = folderId)
    private val stateFlow = MutableStateFlow(state)
    private val stateFlowShared = stateFlow.asStateFlow()
    /**
     * A channel created with no capacity is a rendezvous channel, so each send in dispatch
     * suspends until a collector takes the event, and receiveAsFlow hands each event to only one
     * collector.
     */
    private val actionChannel = Channel<FileListEvent>()
    val effects: Flow<FileListEvent> = actionChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            dispatch(FileListEvent.LoadingEvent(true))
            // If the slug lookup returns Left, the original id is kept and used for the folder
            // load.
            if (possibleSlug) {
                // The id may be a slug; replace it with the real page id
                val result = getPageUseCase.execute(PagesWithIncludeParams(pageId))
                if (result is Either.Right) {
                    pageId = result.value.id
                }
            }
            resolveFolder()
        }
    }

    /**
     * The state transition runs before the send, so a collector reacting to an event already finds
     * the updated state.
     */
    suspend fun dispatch(event: FileListEvent) {
        when (event) {
            is FileListEvent.LoadingEvent -> transition(state) {
                it.copy(loading = event.loading)
            }
            is FileListEvent.ShowFolderEvent -> transition(state) {
                it.copy(
                    folderTree = event.fileTree,
                    loading = false,
                    refreshing = false,
                    selectedFolderId = event.selectedFolderId
                )
            }
            is FileListEvent.ShowErrorEvent -> transition(state) {
                it.copy(loading = false, refreshing = false)
            }
        }
        actionChannel.send(event)
    }

    override fun reset() {
        // Also writes the selected folder back to the saved state, so a recreated instance starts
        // from the folder last shown.
        stateFlow.update { state }
        savedStateHandle["folder_id"] = state.selectedFolderId
    }

    fun onUserAction(userAction: PageUserAction) {
        when (userAction) {
            is PageUserAction.OpenFolder -> {
                viewModelScope.launch(optionalScope) {
                    handleAction(userAction)
                }
            }
            is PageUserAction.Refresh -> {
                viewModelScope.launch(optionalScope) {
                    setFolderReady()
                }
            }
        }
    }

    /**
     * Shows the selected folder, loading it into the current tree when it is not there yet
     */
    private suspend fun handleAction(action: PageUserAction.OpenFolder) {
        // Before the first tree has loaded, open requests are ignored.
        val tree = state.folderTree ?: return
        val existed = tree.findFolder(folderId = action.folderId)

        if (existed != null) {
            // The folder is already in the tree, no need for another request
            dispatch(FileListEvent.ShowFolderEvent(tree, action.folderId))
            return
        }

        // The folder is missing locally, so it is fetched and grafted into the existing tree,
        // which is changed in place.
        val result = getPageFileFoldersUseCase.execute(PageDetailParams(pageId, action.folderId))
        when (result) {
            is Either.Left -> {
                dispatch(FileListEvent.ShowErrorEvent)
            }
            is Either.Right -> {
                // Insert the loaded folder into the current tree
                tree.moveFolderInto(childFolder = result.value)
                dispatch(FileListEvent.ShowFolderEvent(tree, action.folderId))
            }
        }
    }

    /**
     * Reloads the folder tree in a new coroutine, marking the state as refreshing
     */
    private suspend fun setFolderReady() {
        // The launch returns at once, so the caller's coroutine ends while the reload runs in its
        // own coroutine.
        viewModelScope.launch {
            dispatch(FileListEvent.LoadingEvent(true))
            // Both flags stay set until resolveFolder ends in a ShowFolderEvent or ShowErrorEvent,
            // which clear them.
            transition(state) { it.copy(refreshing = true) }
            resolveFolder()
        }
    }

    private suspend fun resolveFolder() {
        // With no selection, or when the selection equals the loaded tree's root id (selection "r"
        // and tree id "r"), only the root is fetched; any other id goes through the fuller sync.
        when (val folderId = state.selectedFolderId) {
            null -> loadRootFolder(pageId)
            else -> when {
                isCurrentSlug(folderId) -> loadRootFolder(pageId)
                // Else load this folder of page and its subfolders
                else -> syncFolderPages(pageId, folderId = folderId)
            }
        }
    }

    private fun isCurrentSlug(slug: String): Boolean {
        // true when the given id is the root of the loaded tree
        return state.folderTree?.id == slug
    }

    /**
     * Loads the root folder of the page
     */
    private suspend fun loadRootFolder(pageId: String) = coroutineScope {
        try {
            val root = async {
                getPageRootFileFolderUseCase.execute(RootFileFolderParams(pageId))
            }.requiredValue()
            dispatch(FileListEvent.ShowFolderEvent(root))
        } catch (e: Exception) {
            dispatch(FileListEvent.ShowErrorEvent)
        }
    }

    private suspend fun syncFolderPages(pageId: String, folderId: String) = coroutineScope {
        try {
            // Both requests start at once; if the folder already sits in the root tree the second
            // result is never read, though coroutineScope still waits for it before returning.
            val root = async {
                getPageRootFileFolderUseCase.execute(RootFileFolderParams(pageId))
            }
            val future = async {
                getPageFileFoldersUseCase.execute(PageDetailParams(pageId, folderId))
            }

            val rootResolved = root.requiredValue()
            // The folder is already part of the root tree
            if (rootResolved.findFolder(folderId) != null) {
                dispatch(FileListEvent.ShowFolderEvent(rootResolved, folderId))
                return@coroutineScope
            }

            val childResolved = future.requiredValue()
            // Load every parent folder on the path except the first one
            val parentPaths = childResolved.parentPaths.drop(1).map { it.id }
            val childrenResults = parentPaths.map { parentId ->
                return@map async {
                    getPageFileFoldersUseCase.execute(PageDetailParams(pageId, parentId))
                }
            }.awaitAll().map {
                it.getOrThrow(IllegalStateException())
            }

            // Parents are inserted in path order and the target folder last, so each piece is
            // added after the folders listed before it.
            childrenResults.forEach {
                rootResolved.moveFolderInto(childFolder = it)
            }
            rootResolved.moveFolderInto(childFolder = childResolved)
            dispatch(FileListEvent.ShowFolderEvent(rootResolved, folderId))
        } catch (e: Exception) {
            dispatch(FileListEvent.ShowErrorEvent)
        }
    }

    /**
     * Awaits the result and returns its value, throwing [RequiredActionFailedException] on failure
     */
    private suspend inline fun <reified T> Deferred<Either<Failure, T>>.requiredValue(): T = try {
        await().getOrThrow(RequiredFailureMapper)
    } catch (e: Exception) {
        Timber.d("Failed to await required deferred value of type: ${T::class.simpleName}")
        when (e) {
            is RequiredActionFailedException -> {
                Timber.d(e.action.toString())
                throw e
            }
            else -> throw RequiredActionFailedException(cause = e)
        }
    }

    class PageViewModelFactory(
        private val getPageUseCase: PagesWithIncludeRequest,
        private val getPageFileFoldersUseCase: PageDetailRequest,
        private val getPageRootFileFolderUseCase: RootFileFolderRequest,
    ) : ViewModelFactory {

        /**
         * Passes the saved state and the three requests through in the constructor's order;
         * swapping the two folder requests would compile but call the wrong one.
         */
        override fun create(handle: SavedStateHandle): PageViewModel2 {
            return PageViewModel2(
                handle,
                getPageUseCase,
                getPageFileFoldersUseCase,
                getPageRootFileFolderUseCase,
            )
        }

    }
}
