/*
 * Loads one post, its author and its statistics in parallel for the page and post ids read from
 * saved state, and reports the outcome as events. When created, the view model dispatches a
 * loading event, waits half a second, then runs the three fetches under a supervisor scope. The
 * post and the statistics are required, so a failure in either becomes one error event. The author
 * is optional and falls back to null. Every event goes through dispatch, which updates the held
 * state and then sends the event on a channel that is exposed as a flow.
 */
package app.norreto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.author.PostAuthor
import com.evtevan.v2.core.exception.RequiredActionFailedException
import app.content.ContentItem
import app.either.Either
import app.either.getOrNull
import app.either.getOrThrow
import app.extensions.RequiredFailureMapper
import app.failure.Failure
import app.insights.Measurement
import app.injection2.ViewModelFactory
import app.analytics2.PostStatistics
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import ownership.ContentStreamFetcher
import ownership.PostAuthorUseCase
import statistics.PostStatisticsUseCase
import timber.log.Timber

class PostInsightsViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    private val errorHelper: ErrorMapper,
    private val postUseCase: ContentStreamFetcher,
    private val postAuthorUseCase: PostAuthorUseCase,
    private val postStatisticsUseCase: PostStatisticsUseCase
) : ActionViewModel(), ViewStateController<PostInsightsUiState> {
    /**
     * Both ids are read once, at construction. If the handle lacks "page_id" or "post_id",
     * construction throws, so the key must be present before the factory builds this object.
     */
    private val pageId: String =
            savedStateHandle.get<String>("page_id")
                    ?: throw IllegalArgumentException()
    private val postId: String =
            savedStateHandle.get<String>("post_id")
                    ?: throw IllegalArgumentException()

    /**
     * dispatch transitions state, while uiState receives changes only when reset copies state into
     * it.
     */
    override var state: PostInsightsUiState = PostInsightsUiState()
    val uiState: MutableStateFlow<PostInsightsUiState> =
            MutableStateFlow(state)
    private val stateFlow: StateFlow<PostInsightsUiState> =
            uiState

    /**
     * The channel has default capacity, which is rendezvous, so each send in dispatch suspends
     * until a collector of intents takes the event. With no collector, the init coroutine stalls
     * at its first dispatch. Because receiveAsFlow fans out, each event reaches only one
     * collector.
     */
    private val intentChannel = Channel<PostInsightsState>()
    @get:JvmName("intentsFlow")
    val intents: Flow<PostInsightsState> =
            intentChannel.receiveAsFlow()

    init {
        viewModelScope.launch(launchContext) {
            dispatch(PostInsightsState.Loading(true))
            // The loading event must be received before this pause begins, and all fetching waits
            // until the pause ends.
            delay(500)
            loadAllData()
        }
    }

    fun getIntents(): Flow<PostInsightsState> = intents

    fun getUiState(): StateFlow<PostInsightsUiState> = stateFlow

    private suspend fun loadAllData() {
        // A failing child here does not cancel its siblings. Its exception surfaces only at its
        // own await, where the try blocks below handle it.
        supervisorScope {
            // Start all operations in parallel
            val postDeferred = async {
                postUseCase.execute(
                        ContentStreamFetcher.Request(postId)
                )
            }
            val authorDeferred = async {
                postAuthorUseCase.execute(
                        PostAuthorUseCase.Request(postId)
                )
            }
            val postStatisticsDeferred = async {
                postStatisticsUseCase.execute(
                        PostStatisticsUseCase.Request(pageId, postId)
                )
            }

            try {
                // Required data - will throw exception on failure
                val post = try {
                    // Any exception from awaiting or unwrapping is rethrown as a
                    // RequiredActionFailedException, wrapping it when needed. That exception
                    // escapes to the outer catch, so the statistics are never awaited for use.
                    postDeferred
                            .await()
                            .getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.d("Failed to await required deferred value of type: ${ContentItem::class.simpleName}")
                    if (e !is RequiredActionFailedException) {
                        throw RequiredActionFailedException(cause = e)
                    }
                    Timber.d(e.failure.toString())
                    throw e
                }

                // Optional data - catches deferred failures, returns null for this item only
                val author = try {
                    // A Left is only logged here. The value passed on comes from getOrNull, so a
                    // failed author load still lets the statistics and the post reach the loaded
                    // event.
                    val result = authorDeferred.await()
                    if (result is Either.Left) {
                        val failure = result.value
                        Timber.d("Optional deferred value of type: ${PostAuthor::class.simpleName} yielded a failure")
                        Timber.d(failure.toString())
                    }
                    result.getOrNull()
                } catch (e: Exception) {
                    // A failure when awaiting the deferred will result in an exception,
                    // otherwise a `Left<Failure>` is returned.
                    Timber.d("Failed to await optional deferred value of type: ${PostAuthor::class.simpleName}")
                    e.printStackTrace()
                    null
                }
                // The statistics are handled like the post. A failure here produces an error event
                // even when the post has already loaded.
                val postStatistics = try {
                    postStatisticsDeferred
                            .await()
                            .getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.d("Failed to await required deferred value of type: ${PostStatistics::class.simpleName}")
                    if (e !is RequiredActionFailedException) {
                        throw RequiredActionFailedException(cause = e)
                    }
                    Timber.d(e.failure.toString())
                    throw e
                }
                // If the statistics are not a Measurement, the cast throws. The outer catch then
                // turns that into an error event.
                dispatch(
                        PostInsightsState.PostStatisticsLoaded(
                                post = post,
                                author = author,
                                postStatistics = postStatistics as Measurement
                        )
                )
            } catch (e: Exception) {
                // errorHelper maps every exception raised inside the try, whether required-data
                // failures or cast errors, into the error payload.
                dispatch(PostInsightsState.Error(errorHelper.toErrorData(e)))
            }
        }
    }

    /**
     * state is transitioned first and the event is sent after it. An error only clears the loading
     * flag. A loaded event stores only the statistics, so the post and the author reach observers
     * only through the event itself.
     */
    suspend fun dispatch(event: PostInsightsState) {
        when (event) {
            is PostInsightsState.Loading ->
                transition(state) {
                    it.withLoading(event.loading)
                }
            is PostInsightsState.Error ->
                transition(state) {
                    it.withLoading(false)
                }
            is PostInsightsState.PostStatisticsLoaded ->
                transition(state) {
                    it.withPostStatistics(event.postStatistics)
                }
        }
        intentChannel.send(event)
    }

    override fun onFailure(failure: Failure) {}

    // Publishes the current state to the UI state flow.
    override fun reset() {
        // dispatch never writes uiState, so collectors of getUiState see new state only after this
        // runs.
        uiState.update { state }
    }

    class PostInsightsViewModelFactory(
            private val errorHelper: ErrorMapper,
            private val postUseCase: ContentStreamFetcher,
            private val postAuthorUseCase: PostAuthorUseCase,
            private val postStatisticsUseCase: PostStatisticsUseCase
    ) : ViewModelFactory {

        /**
         * The handle is passed through unchanged. A handle missing either id key makes this call
         * throw IllegalArgumentException.
         */
        override fun create(handle: SavedStateHandle): PostInsightsViewModel =
                PostInsightsViewModel(
                        savedStateHandle = handle,
                        errorHelper = errorHelper,
                        postUseCase = postUseCase,
                        postAuthorUseCase = postAuthorUseCase,
                        postStatisticsUseCase = postStatisticsUseCase
                )
    }
}
