/*
 * Updates notification settings for one page. GetUserIdUseCase supplies the user id, which is sent
 * together with the page id and the requested settings to RemoteApi.fetchOption.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.PageNotificationSettings
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.model.permission.NotificationSettings
import app.imaging.ApiContract
import api2.UpdateNotificationSettingsParams
import kotlinx.coroutines.CoroutineDispatcher

class UpdateUserInfoUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi,
) : PageNotificationSettings {

    /**
     * PageNotificationRequest is the single branch. The NotificationSettings returned come from
     * fetchOption rather than from params, and that call is made through flatMap only once the id
     * lookup yields a value.
     */
    override suspend fun execute(params: PageNotificationSettings.Params): Either<Failure, NotificationSettings> =
        when (params) {
            is PageNotificationSettings.Params.PageNotificationRequest -> getUserIdUseCase.execute(ApiContract.UnitValue).flatMap { id ->
                userRepository.fetchOption(
                    UpdateNotificationSettingsParams(
                        id,
                        params.pageId,
                        params.notificationSettings
                    )
                )
            }
        }
}
