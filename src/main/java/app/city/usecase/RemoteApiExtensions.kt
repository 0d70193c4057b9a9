package app.city.usecase

import api2.RemoteApi
import app.either.Either
import app.failure.Failure
import app.model.permission.User

/** The signed-in user: the stored user id, then that user from the server. */
suspend fun RemoteApi.fetchCurrentUser(): Either<Failure, User> =
    when (val userId = getStoredToken()) {
        is Either.Left -> Either.Left(userId.value)
        is Either.Right -> getUserById(userId.value)
    }
