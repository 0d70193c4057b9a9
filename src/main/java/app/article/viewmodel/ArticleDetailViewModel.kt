/*
 * Loads an article and the current user's permissions in parallel when the saved state holds an
 * "id", then reports the outcome and later user actions as effects. Every effect passes through
 * sendEffect, which folds an ArticleLoaded effect into the working uiState through transition and
 * then sends the effect on actionChannel, where the UI collects it as actions. The state interface
 * and uiState share one backing value, and reset copies that value into uiStateFlow. The share
 * action reads permissions from uiState, so it reports admin rights only after a successful load
 * has stored them.
 */
package app.article.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.UserPermissionsUseCase
import app.article.state.ArticleDetailUiState
import app.either.Either
import app.either.getOrNull
import app.either.getOrThrow
import app.extensions.RequiredFailureMapper
import app.extensions.simpleNameOf
import app.failure.Failure
import app.feed.ArticleState as ArticleDetailEffect
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.PostEvent
import app.feed.ShareAction
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.permission.CombinedUserPermissions
import app.paging.ArticleLoaderContract
import article.Article
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ArticleDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val articleById: ArticleLoaderContract,
    private val userPermissionsUseCase: UserPermissionsUseCase
) : ActionViewModel(), ViewStateController<ArticleDetailUiState> {

    /**
     * Working copy of the state. Setting state changes only this; uiStateFlow sees it only after
     * reset.
     */
    var uiState: ArticleDetailUiState = ArticleDetailUiState()

    /**
     * Backing flow for uiStateFlow, written by reset with the current working uiState.
     */
    private val mutableUiState = MutableStateFlow(ArticleDetailUiState())
    val uiStateFlow: StateFlow<ArticleDetailUiState> = mutableUiState

    /**
     * Channel() has no buffer, so each send suspends until a collector of actions takes the
     * effect. Through receiveAsFlow, each effect goes to only one collector.
     */
    private val actionChannel: Channel<ArticleDetailEffect> = Channel()
    val actions: Flow<ArticleDetailEffect> = actionChannel.receiveAsFlow()

    init {
        // Without an "id", nothing is requested and no effect is sent, so the state keeps its
        // defaults.
        when (val id = savedStateHandle.get<String>("id")) {
            null -> { }
            else -> {
                viewModelScope.launch(optionalScope) {
                    // Both requests start before either is awaited, so they run concurrently. The
                    // permissions request is still awaited after the article, so a slow
                    // permissions load delays ArticleLoaded.
                    val articleDeferred = async {
                        articleById.execute(ArticleLoaderContract.ArticleLoadRequest(id))
                    }
                    val permissionsDeferred = async {
                        userPermissionsUseCase.execute(UserPermissionsUseCase.Request.Current)
                    }
                    try {
                        // The article is required: any failure aborts loading
                        val article: Article = try {
                            articleDeferred.await().getOrThrow(RequiredFailureMapper)
                        } catch (e: Exception) {
                            Timber.e("Failed to await required deferred value of type: " + Article::class.simpleName)
                            // An exception that is not already a RequiredActionFailedException is
                            // wrapped with the original as cause. An existing one is rethrown
                            // unchanged after its action is logged.
                            throw if (e !is RequiredActionFailedException) {
                                RequiredActionFailedException(cause = e)
                            } else {
                                Timber.e(e.action.toString())
                                e
                            }
                        }

                        // The permissions are optional: a failure falls back to null
                        val userPermissions: CombinedUserPermissions? = try {
                            val result = permissionsDeferred.await()
                            // A Left result is only logged here. The next line still evaluates
                            // getOrNull on it, so the failure is not rethrown.
                            if (result is Either.Left) {
                                val failure = result.value
                                Timber.e(
                                    "Optional deferred value of type: " + CombinedUserPermissions::class.simpleName +
                                        " yielded a failure"
                                )
                                Timber.e(failure.toString())
                            }
                            result.getOrNull()
                        } catch (e: Exception) {
                            Timber.e("Failed to await optional deferred value of type: " + CombinedUserPermissions::class.simpleName)
                            e.printStackTrace()
                            null
                        }

                        // This is reached only when the article resolved, and it is sent with
                        // whatever permissions value was obtained, including null.
                        sendEffect(
                            ArticleDetailEffect.ArticleLoaded(
                                article = article,
                                userPermissions = userPermissions
                            )
                        )
                    } catch (e: Exception) {
                        // Any exception from the article step ends here, so the UI gets Error and
                        // uiState is not changed.
                        sendEffect(ArticleDetailEffect.Error)
                    }
                }
            }
        }
    }

    /**
     * Each action starts its own coroutine. Effects from separate actions are therefore not
     * ordered against each other, and the two sends of a PostCreated may interleave with other
     * effects.
     */
    fun handleUserAction(userAction: PostEvent) {
        Timber.d(
            """
        ----------------------------------------
        USERACTION
        ${userAction::class.simpleNameOf}
        """.trimIndent()
        )

        when (userAction) {
            is PostEvent.PostCreated -> {
                viewModelScope.launch(optionalScope) {
                    submitDelayedAction(userAction)
                }
            }

            is OpenCreateResourcePost -> {
                viewModelScope.launch(optionalScope) {
                    submitNavigationAction(userAction)
                }
            }

            is OpenPageSelectionPopUp -> {
                viewModelScope.launch(optionalScope) {
                    submitArticleAction(userAction)
                }
            }

            is OpenSharePopUp -> {
                viewModelScope.launch(optionalScope) {
                    submitCommentAction(userAction)
                }
            }
        }
    }

    private suspend fun submitNavigationAction(action: OpenCreateResourcePost) {
        sendEffect(
            ShareAction.CreateResourcePost(
                action.entityId,
                action.shareable,
            )
        )
    }

    private suspend fun submitArticleAction(action: OpenPageSelectionPopUp) {
        sendEffect(ShareAction.ShareOption.PageSelection(action.shareable))
    }

    private suspend fun submitCommentAction(action: OpenSharePopUp) {
        sendEffect(
            ShareAction.ShareOption.Share(
                anchor = action.anchor,
                isAdmin = uiState.userPermissions?.hasAnyPermission == true,
                shareable = action.shareable,
            )
        )
    }

    private suspend fun submitDelayedAction(action: PostEvent.PostCreated) {
        sendEffect(PostEffect.PublishEffect.PostCreatedEffect)
        // The 1500 ms pause separates the two publish effects. Because the channel has no buffer,
        // each send may also wait for a collector, on top of this delay.
        delay(1500)
        sendEffect(
            PostEffect.PublishEffect.PublishToCitiesEffect(
                pageId = action.pageId,
                postId = action.postId,
            )
        )
    }

    suspend fun sendEffect(effect: ArticleDetailEffect) {
        // ArticleLoaded is the only effect that changes state. The other branches exist so that
        // every effect type reaches the channel send below.
        when (effect) {
            is ArticleDetailEffect.ArticleLoaded -> {
                val shared = effect
                // transition receives the current working state and the copy that keeps all other
                // fields and replaces article and userPermissions.
                transition(uiState) {
                    it.copy(
                        article = shared.article,
                        userPermissions = shared.userPermissions,
                    )
                }
            }

            is ArticleDetailEffect.Error,
            is PostEffect,
            is ShareAction -> Unit
        }

        actionChannel.send(effect)
    }

    /**
     * Delegating to uiState means reads and writes through the ViewStateController interface act
     * on the same working copy that submitCommentAction reads.
     */
    override var state: ArticleDetailUiState by this::uiState

    /**
     * Publishes the working copy to uiStateFlow.
     */
    override fun reset() {
        mutableUiState.update { uiState }
    }

    override fun onFailure(failure: Failure) {
    }

    class Factory(
        private val articleById: ArticleLoaderContract,
        private val userPermissionsUseCase: UserPermissionsUseCase
    ) : ViewModelFactory {

        /**
         * The handle is passed through so that init can read "id" from it when the view model is
         * created.
         */
        override fun create(handle: SavedStateHandle): ArticleDetailViewModel {
            return ArticleDetailViewModel(handle, articleById, userPermissionsUseCase)
        }

    }
}
