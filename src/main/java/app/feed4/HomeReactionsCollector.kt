/*
 * Executes the view model's interestedEvents with ApiContract.UnitValue as its argument and
 * returns that result.
 */
package app.feed4

import app.imaging.ApiContract
import kotlinx.coroutines.CoroutineScope

class HomeReactionsCollector(
	private val viewModel: FeedViewModel
) {
	suspend fun invokeForScope(scope: CoroutineScope) =
		viewModel.interestedEvents
			.execute(ApiContract.UnitValue)
}
