/*
 * Use case that fetches the unread-notification summary from the repository and narrows a success
 * to just its count.
 */
package app.notification.usecase

import app.either.Either
import app.imaging.ApiContract
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.tracking.TrackingEventA
import kotlinx.coroutines.CoroutineDispatcher

class FetchUnreadCount constructor(
    override val dispatcher: CoroutineDispatcher, private val repository: NotificationsRepository
) : TrackingEventA<ApiContract.UnitValue, Long> {
    /**
     * A Left is rebuilt with the same error value, and a Right keeps only its count field, so a
     * response whose count is 3 becomes Right(3L).
     */
    override suspend operator fun invoke(params: ApiContract.UnitValue): Either<CanceledEventModel, Long> =
        when (val result = repository.fetchUnreadCount()) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(result.value.count)
        }
}
