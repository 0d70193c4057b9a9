package app.mainscreen.usecases

import app.either.Either
import app.imaging.ApiContract
import app.imaging.SessionStore
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import rest.AppError

/**
 * Gives the bottom tab the user last chose, as the session store keeps it; Left when none is
 * saved.
 */
class GetStartingTabUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val sessionStore: SessionStore
) : UseCase<ApiContract.UnitValue, Either<AppError, Int>> {

    override suspend fun execute(params: ApiContract.UnitValue): Either<AppError, Int> = withContext(dispatcher) {
        sessionStore.getSelectedBottomTab()?.let { Either.Right(it) }
            ?: Either.Left(AppError("no_starting_tab", "No starting tab saved"))
    }
}
