package app.city.usecase

import api2.RemoteApi
import app.account.requests.Permissions51UseCase
import app.account.requests.PermissionsUseCase
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.model.permission.UserPermissions
import app.model.permission.UserPermissions2
import kotlinx.coroutines.CoroutineDispatcher

/** Fetches the permissions of the signed-in user (the stored id); a Left when no id is stored. */
class PermissionsUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : PermissionsUseCase {

    override suspend fun call(request: PermissionsUseCase.Request): Either<Failure, UserPermissions> =
        userRepository.getStoredToken().flatMap { userRepository.fetchPermissions(it) }
}

/** Fetches the second permission set of the signed-in user (the stored id). */
class Permissions51UseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : Permissions51UseCase {

    override suspend fun call(request: Permissions51UseCase.Request): Either<Failure, UserPermissions2> =
        userRepository.getStoredToken().flatMap { userRepository.getPermission51(it) }
}
