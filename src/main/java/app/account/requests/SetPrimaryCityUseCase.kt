package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Makes a city the signed-in user's primary city. Params.ForCity and Params.ByCityId are the names
 * the screens pass for the one action.
 */
interface SetPrimaryCityUseCase : UseCase<SetPrimaryCityUseCase.Action, Either<Failure, Unit>> {

    val coroutineDispatcher: CoroutineDispatcher

    sealed interface Action {
        data class SetCity(val cityId: String) : Action
    }

    object Params {
        fun ForCity(cityId: String): Action = Action.SetCity(cityId)
        fun ByCityId(cityId: String): Action = Action.SetCity(cityId)
    }
}
