/*
 * Handles uncaught exceptions from a search coroutine. The element registers under the
 * CoroutineExceptionHandler key, logs the failure, then falls back to empty search results.
 */
package app.pages4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class SearchExceptionHandler(private val viewModel: PageConnectionsViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e("Search failed: $exception")
            // handleException cannot suspend, so it launches a new coroutine in viewModelScope
            // with the view model's scope context to call the suspending emptyResults.
            viewModel.viewModelScope.launch(viewModel.scope) {
                viewModel.emptyResults()
            }
        }
    }
