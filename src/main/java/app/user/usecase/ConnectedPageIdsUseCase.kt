package app.user.usecase

import app.account.requests.RemoveUserUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/** The ids of the pages that the signed-in user is connected to. */
class ConnectedPageIdsUseCase(private val connectedPages: RemoveUserUseCase) : UseCase<Unit, Either<Failure, List<String>>> {

    override val dispatcher: CoroutineDispatcher get() = connectedPages.dispatcher

    override suspend fun execute(params: Unit): Either<Failure, List<String>> =
        connectedPages.execute(RemoveUserUseCase.Params.Remove)
}
