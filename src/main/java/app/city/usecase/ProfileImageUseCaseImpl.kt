/*
 * Chains three Either steps on dispatcher: fetch the user id, map params.image to its domain form,
 * then pass both to userRepository.getOrganizationsList, whose list of ImageV2 is the result.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.SetProfileImageUseCase
import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.image.ImageV2
import app.imaging.ApiContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Adds the image to the signed-in user's profile images (users/{id}/profile-images). */
class ProfileImageUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi,
    private val imageMapper: MediaItemMapper
) : SetProfileImageUseCase {

    override suspend fun execute(params: SetProfileImageUseCase.Params): Either<Failure, List<ImageV2>> =
        withContext(dispatcher) {
            // flatMap stops at the first Left, so a missing id skips the mapping and a failed
            // mapping skips the repository call.
            getUserIdUseCase.execute(ApiContract.UnitValue).flatMap { userId ->
                imageMapper.toDomain(params.image).flatMap { image -> userRepository.getOrganizationsList(userId, image) }
            }
        }
}
