/*
 * Executes the view model's badgeCount with the Own parameters and returns that call's result.
 */
package app.feed4

import app.model.ownership.BadgeCountUseCase
import kotlinx.coroutines.CoroutineScope

class HomeNotificationsCollector(private val viewModel: FeedViewModel) {
	suspend fun invokeForScope(scope: CoroutineScope) =
		viewModel.badgeCount.execute(BadgeCountUseCase.Params.Own)
}
