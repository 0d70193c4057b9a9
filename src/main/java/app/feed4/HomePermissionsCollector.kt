/*
 * Executes the view model's userPermissions with the Default parameters and returns the result of
 * that call.
 */
package app.feed4

import app.account.requests.UserPermissionsUseCase
import kotlinx.coroutines.CoroutineScope

class HomePermissionsCollector(
	private val viewModel: FeedViewModel
) {
	suspend fun invokeForScope(scope: CoroutineScope) =
		viewModel.userPermissions.execute(UserPermissionsUseCase.Params.Default)
}
