/*
 * Loads the current user's connected garbage areas in two steps: it resolves the user id through
 * GetUserIdUseCase, then queries the repository with that id.
 */
package app.data.handler

import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.imaging.ApiContract
import garbage.GarbageRepository
import garbage.usecase.ConnectedGarbageAreasUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * When the id lookup fails, a new Left is built from its error. This lets both when branches share
 * the repository's Either type rather than the id use case's.
 */
class UserDataLoadHandler(
    override val dispatcher: CoroutineDispatcher,
    private val repository: GarbageRepository,
    private val userIdUseCase: GetUserIdUseCase
) : ConnectedGarbageAreasUseCase {

    // Resolves the current user id first; a failure is passed on unchanged.
    override suspend fun execute(
        params: ConnectedGarbageAreasUseCase.Params
    ) = when (params) {
        is ConnectedGarbageAreasUseCase.Params.Selection -> when (val result = userIdUseCase.invoke(ApiContract.UnitValue)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> repository.fetchConnectionWithArea(result.value)
        }
    }

}
