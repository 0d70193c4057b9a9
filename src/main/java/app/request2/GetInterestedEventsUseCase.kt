package app.request2

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.imaging.UseCase

/**
 * Lists the ids of the events that the signed-in user is interested in.
 */
interface GetInterestedEventsUseCase : ApiContract {

    /** The user whose interested events are loaded. */
    data class Action(val userId: String)

    suspend fun execute(event: ApiContract.UnitValue): Either<Failure, List<String>>

    suspend operator fun invoke(params: ApiContract.UnitValue): Either<Failure, List<String>> = execute(params)

    suspend operator fun invoke(params: UseCase.None): Either<Failure, List<String>> = execute(ApiContract.UnitValue)

    suspend fun execute(params: UseCase.NoParams): Either<Failure, List<String>> = execute(ApiContract.UnitValue)

    suspend fun execute(params: UseCase.None): Either<Failure, List<String>> = execute(ApiContract.UnitValue)
}
