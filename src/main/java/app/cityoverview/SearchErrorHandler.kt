/*
 * Acts as a coroutine exception handler bound to a view model. When a coroutine fails, it logs the
 * exception and then starts the empty-list load that matches the view model's current
 * switchSelection.
 */
package app.cityoverview

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Logs a failed search and resets the list of the currently selected tab to an empty one.
 */
class SearchErrorHandler(key: CoroutineExceptionHandler.Key, private val viewModel: CitySearchViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d("Search failed: $exception")
        // handleException is not a suspend function, so each branch launches a new coroutine in
        // viewModelScope with launchContext to call the suspending loader.
        when (viewModel.state.switchSelection) {
            CitySearchViewModel.Selection.ALL -> viewModel.viewModelScope.launch(viewModel.launchContext) { viewModel.loadAllSuggestions() }
            CitySearchViewModel.Selection.MY -> viewModel.viewModelScope.launch(viewModel.launchContext) { viewModel.loadMySuggestions() }
        }
    }
}
