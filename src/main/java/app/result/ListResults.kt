package app.result

import app.either.Either
import app.either.getOrNull
import app.failure.Failure

/** The mapped list, or null when the mapping failed. */
fun <T> Either<Failure, List<T>>.listOrNull(): List<T>? = getOrNull()
