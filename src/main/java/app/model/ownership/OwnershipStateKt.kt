package app.model.ownership

import app.content.UserPostReactions
import app.either.Either
import app.failure.Failure

/** The signed-in user's own post reactions, as the feed view models call for them. */
suspend operator fun OwnershipState.invoke(): Either<Failure, UserPostReactions> = execute(OwnershipState.Variant.Own.OWN)
