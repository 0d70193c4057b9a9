/*
 * Runs the view model's connectedPageIds with RemoveUserById parameters, the same call
 * HomeFeedRefreshCollector makes.
 */
package app.feed4

import app.account.requests.RemoveUserUseCase
import kotlinx.coroutines.CoroutineScope

class HomeWatchFeedCollector(private val viewModel: FeedViewModel) {
	suspend fun invokeForScope(scope: CoroutineScope) =
		viewModel.connectedPageIds
			.execute(RemoveUserUseCase.RemoveUserParams.RemoveUserById)
}
