package app.notification.usecase

import app.either.Either
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.notifications.NotificationsRequest
import app.notifications.NotificationsResponse
import app.tracking.PageQuery
import ei.J_2

class SendNotification constructor(
    override val dispatcher: J_2,
    private val notificationsRepository: NotificationsRepository
) : PageQuery<PageQuery.Params, NotificationsResponse> {
    override suspend operator fun invoke(params: PageQuery.Params): Either<CanceledEventModel, NotificationsResponse> {
        // Pagination parameter and query go into the request as-is. The repository's Either,
        // failure included, is returned unchanged.
        return notificationsRepository.sendNotification(NotificationsRequest(params.paginationParameter, params.query))
    }
}
