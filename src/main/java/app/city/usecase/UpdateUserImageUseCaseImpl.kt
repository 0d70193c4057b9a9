/*
 * Sets the current user's image in two checked steps. First it gets the user id from the injected
 * id use case. Then the mapper turns the action's image into an image id. The remote API is called
 * with both ids only when both steps succeed, and otherwise the first failure is returned.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.UpdateUserImageUseCase
import app.album.mapper.MediaItemMapper
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class UpdateUserImageUseCaseImpl (
    private val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi,
    private val imageMapper: MediaItemMapper,
    ): UpdateUserImageUseCase {
        override val coroutineDispatcher: CoroutineDispatcher
            get() = dispatcher

    override suspend fun execute(requestArgs: UpdateUserImageUseCase.Action): Either<Failure, User> {

        // The id lookup runs first, so a failed lookup means the mapper never runs and its failure
        // can't hide the lookup's failure.
        return when(val userId = getUserIdUseCase(UseCase.UnitValue)) {
            is Either.Left -> Either.Left(userId.value)
            is Either.Right -> when(val imageId = imageMapper.toDomain(requestArgs.image)) {
                is Either.Left -> Either.Left(imageId.value)
                is Either.Right -> userRepository.updateImage(userId.value, imageId.value)
            }
        }



    }



    }
