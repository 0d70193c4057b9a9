/*
 * Runs the repository's getDigestToken on the injected dispatcher and casts the answer to Either
 * of Failure and DigestToken; params is ignored.
 */
package app.digest.domain

import app.digest.DigestToken
import app.either.Either
import app.failure.Failure
import app.model.marker.MarkerType
import domain.PostEditorOps
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Fetches the session's digest token (auth/digest) through the session repository. */
class DigestTokenUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val repository: PostEditorOps,
) : DigestTokenUseCase, MarkerType {

    /**
     * Generics are erased at run time, so the cast checks only that the result is an Either.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: Any): Either<Failure, DigestToken> =
        withContext(dispatcher) { repository.getDigestToken() as Either<Failure, DigestToken> }
}
