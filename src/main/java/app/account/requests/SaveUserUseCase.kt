package app.account.requests

import app.either.Either
import app.failure.Failure
import app.model.permission.Community
import app.city.usecase.Request

/**
 * Loads the signed-in user's connection with a page (or city page) by its id, with the
 * connection's notification settings; a page connection request is this request for the page.
 */
interface SaveUserUseCase : PageConnection {

    suspend fun execute(request: Request): Either<Failure, Community.Page>

    override suspend fun execute(params: PageConnection.Params): Either<Failure, Community.Page> = when (params) {
        is PageConnection.Params.PageRequest -> execute(Request.Value(params.pageId))
    }
}
