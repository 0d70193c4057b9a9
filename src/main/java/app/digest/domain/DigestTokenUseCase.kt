package app.digest.domain

import app.digest.DigestToken
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/**
 * Gives a fresh digest token of the signed-in user's session, which web pages opened from the app
 * take to sign the user in; it takes no parameter, so any unit value callers pass is ignored.
 */
interface DigestTokenUseCase : UseCase<Any, Either<Failure, DigestToken>>
