/*
 * Backs the photo album screen whose album id comes from the saved "id" entry. On creation it
 * loads the album list and the first photo page in parallel and publishes both through one
 * ShowContent event. Later LoadMore actions fetch further pages from the same pager and merge the
 * photos in. Each event goes through processEvent, which derives the next state and then sends the
 * event on a channel for one-off screen effects.
 */
package app.gallery.albums

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.extensions.plusOrReplace
import app.failure.Failure
import app.gallery.albums.PhotosScreenState.Loading
import app.gallery.albums.PhotosScreenState.PagedDataLoaded
import app.gallery.albums.PhotosScreenState.ShowContent
import app.gallery.albums.PhotosScreenState.ShowError
import app.image.Album
import app.image.Photo
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.pages3.GetInterestedEventsUseCase
import app.pages3.PageRequest
import app.pagination.Pagination
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the screen state in state, and reset copies that value into the observable stateFlow.
 */
class GalleryViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val galleryUseCase: PageRequest,
    private val getPhotoAlbumsUseCase: GetInterestedEventsUseCase
) : ActionViewModel(), ViewStateController<PhotosUiState> {
    /**
     * Builds the view model from a SavedStateHandle so the album id can be read from it.
     */
    class GalleryViewModelFactory(
        private val galleryUseCase: PageRequest,
        private val getPhotoAlbumsUseCase: GetInterestedEventsUseCase
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle) =
            GalleryViewModel(handle, galleryUseCase, getPhotoAlbumsUseCase)
    }


    override var state: PhotosUiState = PhotosUiState()

    /** The state under the name the photos screen reads it by. */
    val currentState: PhotosUiState get() = state

    /**
     * Starts from the initial state; after that it changes only when reset pushes state into it.
     */
    private val mutableState: MutableStateFlow<PhotosUiState> = MutableStateFlow(state)

    val stateFlow = mutableState.asStateFlow()

    /**
     * This channel has no buffer, so processEvent suspends in send until a collector of effects
     * takes the event.
     */
    private val effectsChannel = Channel<PhotosScreenState>()
    val effects: Flow<PhotosScreenState> = effectsChannel.receiveAsFlow()

    override fun onFailure(failure: Failure) {}

    /**
     * If there is no "id" entry, construction throws, so the screen must always be opened with an
     * album id.
     */
    val albumId: String = savedStateHandle["id"]
        ?: throw IllegalArgumentException()

    /**
     * Declared after albumId and before init, because property initializers and init blocks run in
     * source order and the init load needs both.
     */
    private val albumsPager = Pager(
        useCase = galleryUseCase,
        initialParams = PageRequest.FallbackPageParams(
            paginationParameter = Pagination.Append(),
            pageId = albumId
        )
    )

    fun dispatch(userAction: PagingEvent) {
        viewModelScope.launch {
            when (userAction) {
                is PagingEvent.LoadMore -> fetchAlbumData(userAction)
            }
        }
    }

    private suspend fun fetchAlbumData(action: PagingEvent.LoadMore) {
        // A Left result is dropped here, so a failed page leaves state unchanged and emits no
        // event.
        when (val pagesLoad = albumsPager.loadPage(LoadType.Next)) {
            is Either.Left   -> {}
            is Either.Right  -> {
                val data = pagesLoad.value
                // Keeps only Photo items from the page.
                processEvent(PagedDataLoaded(data.itemList.filterIsInstance<Photo>()))
            }
        }
    }

    init {
        viewModelScope.launch(optionalScope) {
            fetchAlbumContents(albumId)
        }
    }

    /**
     * supervisorScope keeps one failed child from cancelling the other, so a failed album request
     * still lets the photo page arrive, and the reverse.
     */
    private suspend fun fetchAlbumContents(albumId: String) = supervisorScope {
        processEvent(Loading)

        val scope = this@supervisorScope

        // Albums and the first page of photos are loaded in parallel
        val albumsDeferred = async { getPhotoAlbumsUseCase(GetInterestedEventsUseCase.Request(albumId)) }
        val pagesDeferred = scope.async { albumsPager.loadPage(LoadType.Next) }

        try {
            // A Left or a thrown exception is logged and becomes an empty list, so missing albums
            // never block the photos.
            val albums = try {
                val deferred = albumsDeferred.await()

                if (deferred is Either.Left) {
                    Timber.e(
                        "Optional deferred " +
                                "list of type: ${Album::class.simpleName}" +
                                " yielded a failure"
                    )
                    Timber.e("${deferred.value}")
                }

                deferred.getListOrEmpty()
            } catch (ex: Exception) {
                Timber.e(
                    "Failed to await optional deferred " +
                            "list of type: ${Album::class.simpleName}"
                )
                ex.printStackTrace()
                listOf()
            }

            val pages = try {
                val deferred = pagesDeferred.await()

                if (deferred is Either.Left) {
                    Timber.e(
                        "Optional deferred " +
                                "paginated list of type: ${Photo::class.java}" +
                                " yielded a failure"
                    )
                    Timber.e("${deferred.value}")
                }

                // A Left or a null item list gives an empty list, and any item that is not a Photo
                // is filtered out.
                deferred.getOrNull()?.itemList?.filterIsInstance<Photo>() ?: listOf()
            } catch (ex: Exception) {
                Timber.e(
                    "Failed to await optional deferred " +
                            "paginated list of type: ${Photo::class.java}"
                )
                ex.printStackTrace()
                listOf()
            }

            processEvent(ShowContent(albums, pages))
        } catch (cause: Exception) {
            processEvent(ShowError)
        }
    }

    fun setState(state: UiState) {
        // Any UiState that is not a PhotosUiState throws ClassCastException here.
        this.state = state as PhotosUiState
    }

    override fun reset() {
        mutableState.update { state }
    }

    /**
     * Each event is applied to state first and then sent as an effect, so collectors receive it
     * after the state change. For example, Loading sets isLoading, and ShowContent replaces albums
     * and photos and clears isLoading.
     */
    suspend fun processEvent(event: PhotosScreenState) {
        when (event) {
            is Loading          -> transition(state) { it.copy(isLoading = true) }
            is PagedDataLoaded  -> transition(state) { it.copy(photos = plusOrReplace(it.photos, event.data)) }
            is ShowContent      -> transition(state) {
                it.copy(
                    albums = event.albums,
                    photos = event.photos,
                    isLoading = false)
            }
            is ShowError        -> transition(state) { it.copy(isLoading = false) }
        }

        effectsChannel.send(event)
    }
}
