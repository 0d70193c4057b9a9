/*
 * Pages notifications for a query: the paging parameter and query from the params are packed into
 * a NotificationsRequest, and the repository's Either result is returned.
 */
package app.notification.usecase

import app.either.Either
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.notifications.NotificationsRequest
import app.notifications.NotificationsResponse
import app.tracking.PageQuery
import app.network.error.PagedRequest
import kotlinx.coroutines.CoroutineDispatcher

class SendNotification constructor(
    override val dispatcher: CoroutineDispatcher,
    private val notificationsRepository: NotificationsRepository
) : PageQuery {
    /**
     * Callers must pass a PageQuery.Params; any other PagedParams subtype makes this cast throw
     * ClassCastException.
     */
    override suspend fun execute(params: PagedRequest.PagedParams) = invoke(params as PageQuery.Params)

    suspend operator fun invoke(params: PageQuery.Params): Either<CanceledEventModel, NotificationsResponse> {
        // The pagination parameter and query are passed through without checks, so an empty query
        // reaches the repository as is.
        return notificationsRepository.fetchNotificationsForFilter(NotificationsRequest(params.paginationParameter, params.query))
    }
}
