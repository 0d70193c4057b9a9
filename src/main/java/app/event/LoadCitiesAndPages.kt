/*
 * Searches for cities and pages that match the state's query, then reports the outcome back to the
 * view model as a new event.
 */
package app.event

import app.either.Either
import app.feed3.SearchCategory
import messages.Request
import app.search2.SearchApi.Params as SearchParams
import app.config.ErrorData
import kotlinx.coroutines.CoroutineScope

internal class LoadCitiesAndPages(
    private val viewModel: PostEditViewModel,
    private val state: CalendarsState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // On Right, only the Request items are kept and sent as PageList. On Left, PageEvent is
        // sent with a fresh ErrorData, and the original error is dropped.
        when (val result = viewModel.autocompleteUseCase(
            SearchParams(state.query, setOf(SearchCategory.CITIES, SearchCategory.PAGES))
        )) {
            is Either.Right -> viewModel.handleEvent(PageList(result.b.filterIsInstance<Request>()))
            is Either.Left -> viewModel.handleEvent(PageEvent(ErrorData()))
        }
    }
}
