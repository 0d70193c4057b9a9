/*
 * Refreshes the connected flag on the visible page list. It awaits the result of fetchTreeAsync in
 * the given scope and turns any failure into RequiredActionFailedException. It then rebuilds
 * either the category list or the search list, chosen by searchMode, and reduces one
 * ConnectionStatusesUpdate carrying the connected ids. Any Exception, including the rethrown one,
 * lands in the outer catch, so none reaches the caller and no update is reduced on failure.
 */
package app.pages4

import app.either.getOrThrow
import app.extensions.RequiredFailureMapper
import app.extensions.replaceAll
import app.feed.FeedAction5.SearchMode
import app.feed.PageListState2 as PageListState
import app.model.permission.ConnectedPages
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import timber.log.Timber

suspend fun PageConnectionsViewModel.awaitRequiredActions(
    scope: CoroutineScope,
    searchMode: SearchMode
) {
    try {
        val connections: ConnectedPages = try {
            scope
                .async { fetchTreeAsync() }
                .await()
                .getOrThrow(RequiredFailureMapper)
        } catch (e: Exception) {
            Timber.e("Failed to await required deferred value of type: ${ConnectedPages::class.simpleName}")
            if (e is RequiredActionFailedException) Timber.e(e.action.toString())
            // An existing RequiredActionFailedException is rethrown as is; any other exception
            // becomes its cause, so only one exception type leaves this block.
            throw e as? RequiredActionFailedException ?: RequiredActionFailedException(cause = e)
        }

        // Duplicates collapse here: connected ids a, b, a give the set {a, b}.
        val connectedPagesIds: Set<String> = connections.connectedPages.map { it.id }.toSet()

        when (searchMode) {
            SearchMode.DefaultMode -> {
                var items = currentState.pageCategories
                // The lambda copies each item with connected set by whether connections contains
                // its entityId. A null category list becomes an empty list.
                items = items?.replaceAll { item ->
                    item.copy(connected = connections.containsPage(item.entityId))
                } ?: listOf()

                reduce(
                    PageListState.ConnectionStatusesUpdate(
                        connectedPagesIds = connectedPagesIds,
                        pages = items
                    )
                )
            }

            SearchMode.SearchingMode -> {
                var items = currentState.query
                // Mirrors the default branch, but applies it to the search query results.
                items = items?.replaceAll { item ->
                    item.copy(connected = connections.containsPage(item.entityId))
                } ?: listOf()

                reduce(
                    PageListState.ConnectionStatusesUpdate(
                        connectedPagesIds = connectedPagesIds,
                        pages = items
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Failures are only logged when awaiting the connections; everything else is ignored.
    }
}
