/*
 * Loads a page and its opening hours by the "id" saved-state argument and publishes one combined
 * UiState. The init block starts at Initial, reports a missing id as an Error, and otherwise runs
 * loadContent. loadContent starts the page request and the opening-hours request in parallel and
 * waits for both. Each fetch stores its result in its own LiveData, and combinePageState then
 * merges the two into a single Success.
 */
package page.about.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.category.PageV2
import app.either.Either
import app.either.getOrNull
import app.extensions.madeOptional
import app.extensions.madeRequired
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.openinghours.OpeningHoursPageRequest
import app.openinghours2.OpeningHours
import app.page.model.PageAboutData
import app.page.query.PagesWithIncludeRequest
import app.page.query.PagesWithIncludeRequest.PagesWithIncludeParams
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PageAboutViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getPageUseCase: PagesWithIncludeRequest,
    private val getOpeningHoursForPageUseCase: OpeningHoursPageRequest
) : ActionViewModel() {
    private val pageState = MutableLiveData<Either<Failure, PageV2>>()
    private val openingHoursState = MutableLiveData<Either<Failure, OpeningHours>>()

    /**
     * Both properties point to the same object; uiStateLive is the read-only view of it.
     */
    val uiState = MutableLiveData<UiState>()
    val uiStateLive: LiveData<UiState> = uiState

    init {
        uiState.value = UiState.Initial

        viewModelScope.launch(mainDispatcher) {
            // A missing id never starts a request and leads straight to Error.
            savedStateHandle.get<String>("id")?.let { pageId ->
                loadContent(pageId)
            } ?: run {
                onFailure(Failure.MissingIntentArguments(listOf("id")))
            }
        }
    }

    override fun onFailure(failure: Failure) {
        uiState.value = UiState.Error(failure)
    }

    /**
     * The state stays Initial until a combined result or a failure replaces it.
     */
    sealed class UiState {
        object Initial : UiState()
        data class Success(val page: PageAboutData) : UiState()
        data class Error(val failure: Failure) : UiState()
    }

    class Factory(
        private val getPageUseCase: PagesWithIncludeRequest,
        private val getOpeningHoursForPageUseCase: OpeningHoursPageRequest
    ) : ViewModelFactory {
        /**
         * Each view model gets the shared use cases plus its own SavedStateHandle.
         */
        override fun create(handle: SavedStateHandle): PageAboutViewModel =
            PageAboutViewModel(handle, getPageUseCase, getOpeningHoursForPageUseCase)
    }

    private suspend fun fetchOpeningHours(id: String): Either<Failure, OpeningHours> =
        getOpeningHoursForPageUseCase.execute(id).also {
            // LiveData takes values on the main thread only; the request itself runs on the IO dispatcher.
            withContext(mainDispatcher) { openingHoursState.value = it }
        }

    private suspend fun fetchPage(pageId: String): Either<Failure, PageV2> =
        getPageUseCase.execute(PagesWithIncludeParams(pageId = pageId)).also {
            // This runs inside a child of the main-dispatcher launch and inherits its dispatcher,
            // so it can set the value directly.
            pageState.value = it
        }

    // Emits success only when the page loaded and the opening hours request has finished
    private fun combinePageState() {
        val page = pageState.value
        val openingHours = openingHoursState.value
        // A non-null openingHours means that request has finished. A Left still passes this check,
        // so a failed hours request does not block the page.
        if (page is Either.Right && openingHours != null) {
            uiState.value = UiState.Success(
                PageAboutData(
                    pageV2 = page.value.copy(
                        openingHours = openingHours.getOrNull()
                    )
                )
            )
        }
    }

    private suspend fun loadContent(pageId: String) {
        coroutineScope {
            launch(mainDispatcher) {
                // combinePageState must wait for both jobs; otherwise it reads null states and
                // emits nothing.
                joinAll(
                    launch { fetchPage(pageId).madeRequired() },
                    launch(ioDispatcher) {
                        // The inner scope finishes only after its child launch completes, so
                        // joinAll also waits for the opening hours.
                        coroutineScope {
                            launch {
                                fetchOpeningHours(pageId).madeOptional()
                            }
                        }
                    }
                )
                combinePageState()
            }
        }
    }
}
