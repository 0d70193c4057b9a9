/*
 * Runs the user permissions use case, passing the Params object.
 */
package app.event

import app.account.requests.UserPermissionsUseCase

internal suspend fun FeedViewModel.loadStepSix() =
    userPermissionsUseCase.execute(UserPermissionsUseCase.Params)
