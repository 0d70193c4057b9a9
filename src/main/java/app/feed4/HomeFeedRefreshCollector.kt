/*
 * Runs the view model's connectedPageIds with the RemoveUserById parameters and returns what that
 * call yields.
 */
package app.feed4

import app.account.requests.RemoveUserUseCase
import kotlinx.coroutines.CoroutineScope

class HomeFeedRefreshCollector(
	private val viewModel: FeedViewModel
) {
	suspend fun invokeForScope(scope: CoroutineScope) =
		viewModel.connectedPageIds
			.execute(RemoveUserUseCase.RemoveUserParams.RemoveUserById)
}
