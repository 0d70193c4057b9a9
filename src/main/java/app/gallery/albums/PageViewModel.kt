/*
 * Drives a photo album screen: on creation it reads the album and page ids from the saved state,
 * resolves the page id first when it may be a slug, then fetches the album and the user's
 * permissions at the same time and reports content or an error. Every outcome passes through
 * sendEffect, which first updates the held PhotoAlbumUiState for content effects and then sends
 * the effect into a channel exposed as actions. User actions are logged and each starts its own
 * coroutine that turns it into share or publish effects. The exposed uiState only changes when
 * reset copies the held state into it.
 */
package app.gallery.albums

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.UserPermissionsUseCase
import app.either.Either
import app.extensions.awaitOptional
import app.extensions.awaitRequired
import app.extensions.simpleNameOf
import app.failure.Failure
import app.feed.ContentState
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.PostEvents
import app.feed.ShareAction
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.jobs.applyBlock
import app.page.query.PagesWithIncludeRequest
import app.pages3.AlbumPageRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class PageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getPageUseCase: PagesWithIncludeRequest,
    private val getPhotoAlbumUseCase: AlbumPageRequest,
    private val userPermissionsUseCase: UserPermissionsUseCase
) : ActionViewModel(),
    AlbumScreenModel {
    /**
     * Held screen state, read by currentState and by the share flag; uiState does not see changes
     * to it until reset is called.
     */
    private var state = PhotoAlbumUiState()

    /**
     * A missing "id" key makes construction throw, so the screen cannot start without an album id.
     */
    val itemId = savedStateHandle.get<String>("id") ?: throw IllegalArgumentException()

    /**
     * Writable only here, because init may swap a slug for the loaded page's id.
     */
    var pageId = savedStateHandle.get<String>("page_id") ?: throw IllegalArgumentException()
        private set

    /**
     * An absent key counts as false, so slug resolution is skipped unless the flag is set to true.
     */
    private val possibleSlug =
        savedStateHandle.get<Boolean>("possible_slug") == true

    private val stateFlow = MutableStateFlow(state)
    override val uiState = stateFlow.asStateFlow()

    /**
     * Created with no capacity, so each send suspends until a collector of actions takes the
     * effect, and receiveAsFlow hands each effect to one collector only.
     */
    private val effectChannel = Channel<ContentState>()

    override val actions = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch(exceptionHandler) {
            sendEffect(ContentState.LoadingContent)

            // The given page id may be a slug; replace it with the id of the loaded page.
            if (possibleSlug) {
                // On a Left result pageId keeps its given value, so the album request still runs
                // with the slug as passed in.
                getPageUseCase(PagesWithIncludeRequest.PagesWithIncludeParams(pageId)).let { result ->
                    if (result is Either.Right) {
                        pageId = result.value.id
                    }

                }

            }

            // Both requests start only after slug resolution has finished, so the album fetch
            // always sees the final pageId.
            val albumDeferred = async { fetchPhotoAlbum(pageId, itemId) }
            val permissionsDeferred =
                async { userPermissionsUseCase(UserPermissionsUseCase.Params.Default) }


            try {
                // Any exception thrown while awaiting either request or mapping the photos lands
                // in the catch below and shows the error state instead of content.
                val album = albumDeferred.awaitRequired()
                val permissions = permissionsDeferred.awaitOptional()
                val photos = album.photos.map { it.photo }

                sendEffect(ContentState.ShowContent(album, photos, permissions))
            } catch (e: Exception) {
                sendEffect(ContentState.ShowError)
            }
        }


    }

    override var currentState: PhotoAlbumUiState
        get() = state
        set(value) {
            state = value
        }


    override fun setState(state: UiState) {
        // Casts without a check, so passing any other UiState type throws ClassCastException.
        currentState = state as PhotoAlbumUiState
    }

    override fun reset() {
        // The only place in this class where uiState receives a new value.
        stateFlow.update { currentState }
    }

    override fun transition(state: UiState, block: (UiState) -> UiState) {
        this.applyBlock(state, block)
    }

    override fun onFailure(failure: Failure) {

    }

    private suspend fun fetchPhotoAlbum(
        pageId: String,
        albumId: String
    ) = getPhotoAlbumUseCase(AlbumPageRequest.AlbumPageParams(pageId, albumId))


    private suspend fun sendPairRequest(action: OpenCreateResourcePost) {
        sendEffect(ShareAction.CreateResourcePost(action.entityId, action.shareable))
    }

    private suspend fun sendSingleRequest(action: OpenPageSelectionPopUp) {
        sendEffect(ShareAction.ShareOption.PageSelection(action.shareable))
    }

    /**
     * The flag is true only when permissions have loaded and grant something; with null
     * permissions it is false.
     */
    private suspend fun sendFlaggedRequest(action: OpenSharePopUp) {
        sendEffect(
            ShareAction.ShareOption.Share(
                action.anchor,
                state.userPermissions?.hasAnyPermission == true,
                action.shareable
            )
        )
    }

    /**
     * The delay starts only after the first send returns, which on this channel means a collector
     * has received the created effect.
     */
    private suspend fun sendDelayedRequest(action: PostEvents.PostCreatedEvent) {
        sendEffect(PostEffect.PublishEffect.PostCreatedEffect)
        delay(1500)
        sendEffect(PostEffect.PublishEffect.PublishToCitiesEffect(action.pageId, action.postId))
    }

    override suspend fun sendEffect(action: ContentState) {
        // State changes only for loading, content and error; publish and share effects are sent
        // without touching state.
        when (action) {
            is ContentState.LoadingContent -> transition(state) {
                (it as PhotoAlbumUiState).copy(loading = true)
            }

            is ContentState.ShowContent -> transition(state) {
                (it as PhotoAlbumUiState).copy(
                    album = action.album,
                    loading = false,
                    photos = action.photos,
                    userPermissions = action.userPermissions
                )
            }

            is ContentState.ShowError -> transition(state) {
                (it as PhotoAlbumUiState).copy(loading = false)
            }

            is PostEffect.PublishEffect, is ShareAction -> Unit
        }
        effectChannel.send(action)
    }

    /**
     * Each matched action runs in its own coroutine, so effects from actions sent close together
     * may interleave; any other PostEvents type is only logged.
     */
    override fun handleUserAction(userAction: PostEvents) {
        Timber.d(
            """
        ----------------------------------------
        USERACTION
        ${simpleNameOf(userAction::class)}
        """.trimIndent()
        )

    when(userAction) {
        is PostEvents.PostCreatedEvent -> viewModelScope.launch(exceptionHandler) {
            sendDelayedRequest(
                userAction
            )
        }

        is OpenCreateResourcePost -> viewModelScope.launch(exceptionHandler) {
            sendPairRequest(
                userAction
            )
        }

        is OpenPageSelectionPopUp -> viewModelScope.launch(exceptionHandler) {
            sendSingleRequest(
                userAction
            )
        }

        is OpenSharePopUp -> viewModelScope.launch(exceptionHandler) {
            sendFlaggedRequest(
                userAction
            )
        }

    }

    }


    class Factory(
        private val getPageUseCase: PagesWithIncludeRequest,
        private val getPhotoAlbumUseCase: AlbumPageRequest,
        private val userPermissionsUseCase: UserPermissionsUseCase
    ) : ViewModelFactory {
        /**
         * Builds a new view model on each call from the given handle and the use cases held by
         * this factory.
         */
        override fun create(handle: SavedStateHandle): PageViewModel {
            return PageViewModel(
                handle,
                getPageUseCase,
                getPhotoAlbumUseCase,
                userPermissionsUseCase
            )
        }
    }
}
