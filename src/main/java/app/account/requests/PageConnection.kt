package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.Community

/** Loads the signed-in user's connection with a page, with its notification settings. */
interface PageConnection : ApiContract {

    suspend fun execute(params: Params): Either<Failure, Community.Page>

    suspend operator fun invoke(params: Params): Either<Failure, Community.Page> = execute(params)

    sealed interface Params {
        data class PageRequest(val pageId: String) : Params
    }
}
