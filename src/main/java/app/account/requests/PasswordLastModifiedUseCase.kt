package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import java.time.ZonedDateTime

/** Loads when the signed-in user's password was last changed. */
interface PasswordLastModifiedUseCase : UseCase<UseCase.None, Either<Failure, ZonedDateTime>>
