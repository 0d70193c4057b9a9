/*
 * Drives a category picker for one post, whose id is read from the saved state under "id".
 * Construction starts one load that fetches an initial category page and the recommended
 * categories in parallel, then dispatches a single InitialDataLoaded; each LoadMore fetches
 * another page and dispatches PaginatedPostsLoaded. dispatch first folds the action into state
 * through transition and a reducer, then sends the same action into an unbuffered channel exposed
 * as results. uiState starts from the initial state and is given state again on reset.
 */
package app.event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.errorfilter.ErrorItems
import app.extensions.awaitOptional
import app.content.PostCategory
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.jobs.applyBlock
import app.model.ownership.CategoryRequests
import app.model.ownership.RecommendedCategoryRequests
import app.pagination.Pagination
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectPostCategoryViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getPostCategoriesUseCase: CategoryRequests,
    private val getRecommendedPostCategoriesUseCase: RecommendedCategoryRequests,
) : ActionViewModel(),
    ViewStateController<SelectPostCategoryUiState> {

    class Factory(
        private val getPostCategoriesUseCase: CategoryRequests,
        private val getRecommendedPostCategoriesUseCase: RecommendedCategoryRequests,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): SelectPostCategoryViewModel {
            return SelectPostCategoryViewModel(
                savedStateHandle = handle,
                getPostCategoriesUseCase = getPostCategoriesUseCase,
                getRecommendedPostCategoriesUseCase = getRecommendedPostCategoriesUseCase,
            )

        }
    }

    /**
     * A missing "id" makes requireNotNull throw IllegalArgumentException with message "id", so the
     * view model cannot be built without it.
     */
    private val postId: String = requireNotNull(savedStateHandle["id"]) { "id" }

    override var state: SelectPostCategoryUiState = SelectPostCategoryUiState()

    /**
     * The shown way to publish the current state to uiState.
     */
    override fun reset() {
        _uiState.update { state }
    }
    /**
     * Any UiState that is not a SelectPostCategoryUiState makes the cast throw ClassCastException.
     */
    fun setState(state: UiState) {
        this.state = state as SelectPostCategoryUiState
    }

    /**
     * Holds the state value from construction time and changes only when reset pushes state into
     * it.
     */
    private val _uiState = MutableStateFlow(state)
    val uiState: StateFlow<SelectPostCategoryUiState> = _uiState


    /**
     * Hands the render lambda and this controller to applyBlock on the given state.
     */
    override fun transition(
        state: SelectPostCategoryUiState,
        render: SelectPostCategoryUiState.() -> SelectPostCategoryUiState,
    ) {
        state.applyBlock(this, render)
    }

    // Failures are intentionally ignored on this screen.
    override fun onFailure(failure: Failure) {}

    /**
     * A default Channel has no buffer, so each send in dispatch suspends until a collector of
     * results takes the value. Each value reaches only one collector.
     */
    private val state2Channel = Channel<PostCategoriesState>()

    /**
     * dispatch, including the one started from init, stays suspended while nothing collects this
     * flow.
     */
    val results: Flow<PostCategoriesState> = state2Channel.receiveAsFlow()

    /**
     * One Pager instance, asking for 50 items per page, serves both the initial load and every
     * LoadMore.
     */
    private val paginatedCategories = Pager(
        useCase = getPostCategoriesUseCase,
        initialParams = CategoryRequests.Params(paginationParameter = Pagination.Append(limit = 50)),
    )

    /**
     * postId and paginatedCategories are declared above this block, so they are initialized before
     * the launched load reads them.
     */
    init {
        viewModelScope.launch(optionalScope) {
            loadCategories(postId = postId)
        }
    }

    /**
     * Each LoadMore launches its own coroutine, so repeated calls can run at the same time.
     */
    fun onUserAction(userAction: PagingAction) {
        when (userAction) {
            is PagingAction.LoadMore -> viewModelScope.launch(optionalScope) {
                loadRecommendedCategories(pagingAction = userAction)
            }
        }
    }

    /**
     * The reducer is chosen by the action's type, and the action is sent to results only after its
     * transition has run.
     */
    suspend fun dispatch(action: PostCategoriesState) {
        when (action) {
            is PostCategoriesState.InitialDataLoaded -> transition(
                state = state,
                render = reducePostCategories(action = action),
            )

            is PostCategoriesState.PaginatedPostsLoaded -> transition(
                state = state,
                render = reduceMorePostCategories(action = action),
            )

        }.run { state2Channel.send(action) }
    }

    /**
     * Both requests start before either is awaited, and coroutineScope returns only once both
     * children have finished.
     */
    private suspend fun loadCategories(postId: String) {
        coroutineScope {
            val paginatedPostCategories = async {
                paginatedCategories.loadPage(LoadType.PageFlowOptionsInitial)
            }

            val recommendedPostCategories = async {
                getRecommendedPostCategoriesUseCase(
                    RecommendedCategoryRequests.Params(
                        postId = postId,
                    ),
                )
            }
            // Any exception from awaiting or dispatching still leads to one InitialDataLoaded,
            // holding two empty lists.
            try {
                val initialDataLoaded = PostCategoriesState.InitialDataLoaded(

                    postCategories = paginatedPostCategories.awaitOptional()?.itemList?.filterIsInstance<PostCategory>() ?: listOf(),
                    recommendedPostCategories = recommendedPostCategories.awaitOptional() ?: listOf(),
                )
                dispatch(action = initialDataLoaded)
            } catch (e: Exception) {
                // Falls back to empty lists when loading or dispatching fails
                dispatch(
                    action = PostCategoriesState.InitialDataLoaded(
                        postCategories = listOf(),
                        recommendedPostCategories = listOf(),
                    ),
                )
            }

        }
    }

    /**
     * Fetches the next page of the paginated categories, not recommended ones; Left, Empty and
     * Unspecified results change nothing and dispatch nothing.
     */
    private suspend fun loadRecommendedCategories(pagingAction: PagingAction.LoadMore) {
        val paginatedPostCategories = paginatedCategories
            .loadPage(loadType = LoadType.PageFlowOptionsDefault)
        when (paginatedPostCategories) {
            is Either.Left -> Unit
            is Either.Right -> when (val p = paginatedPostCategories.value) {
                is ErrorItems.Empty -> Unit
                is ErrorItems.Items -> {
                    // For example, a page of 50 items of which 48 are PostCategory dispatches
                    // those 48, in the page's order.
                    dispatch(action = PostCategoriesState.PaginatedPostsLoaded(p.items.filterIsInstance<PostCategory>()))
                }

                is ErrorItems.Unspecified -> Unit
            }
        }
    }

    /**
     * Replaces both lists outright; the cast holds because dispatch routes only InitialDataLoaded
     * here.
     */
    private fun reducePostCategories(action: PostCategoriesState): SelectPostCategoryUiState.() -> SelectPostCategoryUiState =
        {
            val action = action as PostCategoriesState.InitialDataLoaded
            copy(
                postCategories = action.postCategories,
                recommendedPostCategories = action.recommendedPostCategories,
            )
        }

    /**
     * Appends rather than replaces, so 50 shown categories plus a page of 48 gives 98, older ones
     * first.
     */
    private fun reduceMorePostCategories(action: PostCategoriesState): SelectPostCategoryUiState.() -> SelectPostCategoryUiState =
        {
            val action = action as PostCategoriesState.PaginatedPostsLoaded
            copy(
                postCategories = postCategories + action.postCategories,
            )
        }
}
