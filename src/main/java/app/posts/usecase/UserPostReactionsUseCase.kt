/*
 * Asks the ownership state request for its Own variant and returns that overview, or its failure,
 * as is. The params are Unit, so every call asks the same thing.
 */
package app.posts.usecase

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.ownership.OwnershipState
import app.posts.model.ReactionsOverview
import kotlinx.coroutines.CoroutineDispatcher

/** The posts that the signed-in user reacted to. */
class UserPostReactionsUseCase(private val reactions: OwnershipState) : UseCase<Unit, Either<Failure, ReactionsOverview>> {

    override val dispatcher: CoroutineDispatcher get() = reactions.dispatcher

    override suspend fun execute(params: Unit): Either<Failure, ReactionsOverview> =
        reactions.execute(OwnershipState.Variant.Own.OWN)
}
