package app.pages4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles search errors.
 *
 * Logs a failed search and emits empty search results.
 */
class SearchErrorHandler(
    private val viewModel: PagesViewModel,
) : CoroutineExceptionHandler by CoroutineExceptionHandler({ _, exception ->
    Timber.e("Search failed: $exception")
    /**
     * The empty results are emitted in a new coroutine on ioDispatcher in viewModelScope.
     */
    viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
        EmptyResultsEmitter(viewModel)()
    }
})
