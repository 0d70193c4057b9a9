/*
 * Holds the article list screen's state and its event stream. A load started in init fills the
 * list, and later FetchIfNeeded requests append further pages from the same Pager. Every change
 * goes through dispatch, which first applies transition to state and then sends the action on a
 * channel. getActionsFlow turns those actions into screen events built from the state at that
 * moment. The SavedStateHandle must hold an "id" string, or construction throws.
 */
package app.article.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.article.action.ArticleListAction
import app.article.state.ArticleListUiState
import app.article.useraction.ArticleListUserAction
import app.article.useraction.ArticleListUserAction.FetchIfNeeded
import article.Article
import app.config.MediaSource
import app.either.getOrNull
import app.either.toList
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.paging.PagingRequest
import app.pagination.Pagination
import kotlinx.coroutines.channels.Channel
import event.ArticleListEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ArticleListViewModel — list of articles for the id taken from the saved state.
 * Further pages are loaded on request through the user action.
 */
class ArticleListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val articles: PagingRequest,
) : ActionViewModel(), ViewStateController<ArticleListUiState> {

    /**
     * dispatch transforms this state and toEvent reads it, while mutableState changes only when
     * reset copies state into it.
     */
    override var state = ArticleListUiState()
    private val mutableState = MutableStateFlow(ArticleListUiState())
    private val uiState: StateFlow<ArticleListUiState> = mutableState
    /**
     * A default Channel is rendezvous, so dispatch suspends at send until a collector of
     * getActionsFlow receives the action.
     */
    private val actions = Channel<ArticleListAction>()
    /**
     * With receiveAsFlow, each action reaches just one of several collectors.
     */
    private val actionsFlow = actions.receiveAsFlow()

    private val articleId: String = savedStateHandle.get<String>("id")
        ?: throw IllegalArgumentException()
    /**
     * One Pager serves both the first load and every later one, starting from append pagination
     * scoped to this article's media source.
     */
    private val loader = Pager(
        useCase = articles,
        initialParams = PagingRequest.Params(
            paginationParameter = Pagination.Append(),
            scope = MediaSource.Article(articleId),
        ),
    )

    init {
        // Loading is dispatched before the request so state shows loading while it runs, then the
        // Article items of the result replace the whole list.
        viewModelScope.launch(optionalScope) {
            dispatch(ArticleListAction.Loading)
            loader.loadPage(LoadType.PageFlowOptionsDefault)
                .toList().filterIsInstance<Article>()
                .also { dispatch(ArticleListAction.Replaced(it)) }
        }
    }

    /**
     * Events are built as they are collected, so Content carries the list as it stands after that
     * action's transition.
     */
    fun getActionsFlow(): Flow<ArticleListEvent> = actionsFlow.map(::toEvent)

    /** What the screen shows after the action: the whole list once a page has come in. */
    private fun toEvent(action: ArticleListAction): ArticleListEvent = when (action) {
        is ArticleListAction.Loading -> ArticleListEvent.Loading
        is ArticleListAction.Replaced, is ArticleListAction.Appended -> ArticleListEvent.Content(state.articles)
    }

    /** The screen asks for the next page under this name. */
    fun onUserAction(action: ArticleListAction.LoadNextPage) = onUserAction(userAction = FetchIfNeeded)

    /**
     * Each FetchIfNeeded launches its own coroutine in viewModelScope with optionalScope.
     */
    fun onUserAction(userAction: ArticleListUserAction) {
        when (userAction) {
            is FetchIfNeeded -> viewModelScope.launch(optionalScope) {
                fetchArticlesIfNeeded(userAction)
            }
        }
    }

    private suspend fun fetchArticlesIfNeeded(action: FetchIfNeeded) {
        // A failed load gives null and dispatches nothing, so the list stays as it was; a page of
        // 20 items holding 18 Articles appends those 18.
        loader.loadPage(LoadType.PageFlowOptionsDefault).getOrNull()
            ?.itemList?.filterIsInstance<Article>()
            ?.let { dispatch(ArticleListAction.Appended(it)) }
    }

    /**
     * State is updated before send, so toEvent, which reads state, sees the new list.
     */
    suspend fun dispatch(action: ArticleListAction) {
        when (action) {
            is ArticleListAction.Loading -> transition(state) { it.copy(loading = true) }
            is ArticleListAction.Replaced -> transition(state) {
                it.copy(articles = action.items, loading = false)
            }
            is ArticleListAction.Appended -> transition(state) {
                // New items are concatenated after the existing ones, so 20 articles plus a page
                // of 10 gives 30.
                it.copy(articles = state.articles + action.items, loading = false)
            }
        }
        actions.send(action)
    }

    /**
     * Publishes the current state into mutableState.
     */
    override fun reset() {
        mutableState.update { state }
    }

    /**
     * Every view model it creates shares the one PagingRequest passed to the factory.
     */
    class Factory(private val articles: PagingRequest) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): ArticleListViewModel {
            return ArticleListViewModel(handle, articles)
        }
    }

    // Failures are not handled by this screen.
    override fun onFailure(failure: Failure) {
    }
}
