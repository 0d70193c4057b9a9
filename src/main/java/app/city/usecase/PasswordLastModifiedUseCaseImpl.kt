/*
 * Runs userRepository.getServerTime on dispatcher and returns its Either unchanged; params carry
 * nothing and are not read.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.PasswordLastModifiedUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime

/**
 * Both dependencies come in through the constructor, and dispatcher also fills the interface's
 * dispatcher member.
 */
class PasswordLastModifiedUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi
) : PasswordLastModifiedUseCase {

    /** The repository reads the timestamp from the password-last-modified endpoint. */
    override suspend fun execute(params: UseCase.None): Either<Failure, ZonedDateTime> =
        withContext(dispatcher) { userRepository.getServerTime() }
}
