package app.pages4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.requests.RemoveUserUseCase
import app.account.requests.UserPermissionsUseCase
import app.category.PageV2
import app.either.Either
import app.either.right
import app.feed.ErrorState
import app.feed.FeedAction4
import app.feed.PageEvent
import app.model.ownership.OwnershipUseCase
import app.page.GetPageUseCase
import app.pages.PageFlowOptions
import app.imaging.UseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each nested class holds the view model and, when invoked, forwards to one of its use cases or
 * methods. Results go back to the caller unchanged, except in SubmitResultAction, which reduces
 * them into events.
 */
class PageViewModel : ViewModel() {

    class PagesFlowCollector(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) =
            viewModel.removeUserApi.execute(RemoveUserUseCase.Params.RemoveUserById)
    }

    class PagesRefreshCollector(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.refreshPages()
    }

    /**
     * As a context element under CoroutineExceptionHandler.Key, this handler receives uncaught
     * failures from coroutines whose context carries it.
     */
    class ErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: PageViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // handleException is not a suspend function, so the error state is reduced in a new
            // coroutine launched on viewModelScope. The exception itself is not passed on: every
            // failure becomes ErrorState.
            viewModel.viewModelScope.launch { viewModel.reduceAction(ErrorState) }
        }
    }

    class LoadPagesAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) =
            viewModel.removeUserApi.execute(RemoveUserUseCase.Params.RemoveUserById)
    }

    class LoadCategoriesAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.unitValueApi.execute(UseCase.Unit)
    }

    class LoadConnectedPagesAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.loadConnectedPages()
    }

    class ResolveResultAction(private val page: PageV2?, private val viewModel: PageViewModel) {

        // Uses the given page when there is one, otherwise fetches it.
        suspend fun invokeCoroutine(scope: CoroutineScope) = page?.right() ?: viewModel.fetchResult()
    }

    class SaveSelectionAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) =
            viewModel.userPermissionsApi.execute(UserPermissionsUseCase.Params.Current)
    }

    class SearchAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.searchPages(PageFlowOptions.Default)
    }

    class SyncAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) =
            viewModel.ownershipApi.execute(OwnershipUseCase.Params.Own)
    }

    class ClearCacheAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.clearCache()
    }

    class RefreshAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.refreshPages()
    }

    class SubmitResultAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) {
            // The page id is read when the action runs, not when it is built. A Left result
            // becomes FeedAction4.Error and its failure value is dropped.
            when (val r = viewModel.getPageApi.execute(GetPageUseCase.PageId(viewModel.getPageId()))) {
                is Either.Right -> viewModel.reduceAction(PageEvent(r.value))
                is Either.Left -> viewModel.reduceAction(FeedAction4.Error)
            }
        }
    }
}
