package app.feed.ui

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper

/** A mapper's forward direction (toDomain) under the name the feed screens call. */
internal fun <D, M> Mapper<D, M>.map(item: D): Either<Failure, M> = toDomain(item)
