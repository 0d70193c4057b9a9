/*
 * Refreshes the connected pages on a child coroutine of the caller's scope, waits for the result,
 * and then sets each page's connected flag in the list for the current search mode. It then sends
 * the new ids and pages to the view model as one ConnectionStatusesUpdate. If the refresh fails,
 * the error is logged and raised as RequiredActionFailedException, then caught at the outer level,
 * so no update is sent. invoke must be called with a CoroutineScope receiver.
 */
package app.pages4

import app.either.getOrThrow
import app.extensions.RequiredFailureMapper
import app.extensions.replaceAll
import app.feed.PagesState
import app.feed.SearchEvent
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber
import app.category3.VhuPageItem
import app.model.permission.ConnectedPages

/**
 * Awaits the refreshed connected pages and updates the connection state of the
 * pages shown in the given search mode.
 */
class AwaitRequiredValues(
    private val mode: SearchEvent.SearchMode,
    private val viewModel: PagesViewModel
) {
    suspend operator fun CoroutineScope.invoke() {
        // async runs the refresh as a child of the receiver scope, and the await below suspends
        // until it finishes.
        val deferredConnected = async { viewModel.refreshPages() }
        try {
            val connectionStatuses = run {
                try {
                    deferredConnected.await().getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.e("Failed to await required deferred value of type: ${ConnectedPages::class.simpleName}")
                    // A RequiredActionFailedException is rethrown unchanged after its reason is
                    // logged, and any other exception is wrapped in one.
                    when (e) {
                        is RequiredActionFailedException -> {
                            Timber.e(e.reason.toString())
                            throw e
                        }
                        else -> throw RequiredActionFailedException(cause = e)
                    }
                }
            }

            // Ids are collected into a set, so duplicates collapse.
            val connectedIds = connectionStatuses.connectedPages.map { it.id }.toSet()

            // A mode other than Default or Search sends no update.
            if (mode == SearchEvent.SearchMode.Default) {
                // If pages is null, an empty list is sent, not null.
                val updatedPages = viewModel.state.pages?.replaceAll {
                    remapCategories(connectionStatuses, it)
                } ?: emptyList()

                viewModel.processAction(
                    PagesState.ConnectionStatusesUpdate(
                        connectedPages = connectedIds,
                        pages = updatedPages
                    )
                )
            } else if (mode == SearchEvent.SearchMode.Search) {
                // Search mode remaps searchResults, but the result still goes into the action's
                // pages field.
                val updatedAllPages = viewModel.state.searchResults?.replaceAll {
                    remapCategoriesAll(connectionStatuses, it)
                } ?: emptyList()

                viewModel.processAction(
                    PagesState.ConnectionStatusesUpdate(
                        connectedPages = connectedIds,
                        pages = updatedAllPages
                    )
                )
            }
        } catch (_: Exception) {
            // Failures end the update without further handling
            return
        }
    }

    /**
     * The flag is checked against entityId, while connectedIds is built from id.
     */
    private fun remapCategories(connectionStatuses: ConnectedPages, page: VhuPageItem): VhuPageItem {
        return page.copy(isConnected = connectionStatuses.containsPage(page.entityId))
    }

    private fun remapCategoriesAll(connectionStatuses: ConnectedPages, page: VhuPageItem): VhuPageItem {
        return page.copy(isConnected = connectionStatuses.containsPage(page.entityId))
    }
}
