/*
 * Asks the view model's paginator to load a page with the Refresh load type.
 */
package app.feed4

import app.errorfilter.LoadType
import kotlinx.coroutines.CoroutineScope

class HomeUnreadCollector(private val viewModel: FeedViewModel) {
	suspend fun invokeForScope(scope: CoroutineScope) =
		viewModel.paginator.loadPage(LoadType.Refresh)
}
