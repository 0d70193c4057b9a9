package app.mainscreen.usecases

import app.either.Either
import app.imaging.SessionStore
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import rest.AppError

/** Keeps the chosen bottom tab, so the main screen opens on it next time. */
class SaveStartingTabUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val sessionStore: SessionStore
) : UseCase<SaveStartingTabUseCase.Request, Either<AppError, Unit>> {

    data class Request(val tabId: Int)

    override suspend fun execute(params: Request): Either<AppError, Unit> = withContext(dispatcher) {
        sessionStore.setSelectedBottomTab(params.tabId)
        Either.Right(Unit)
    }
}
