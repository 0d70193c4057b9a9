package app.model.marker

import app.digest.DigestToken
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/**
 * The digest-token request that the post detail, account and WasteManagement screens take: it runs with no
 * parameter (`digestTokenUseCase(UseCase.None)`) and gives the session's digest token.
 */
interface MarkerType : UseCase<Any, Either<Failure, DigestToken>>
