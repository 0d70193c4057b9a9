package app.cityrelations

import app.either.Either
import app.either.toList
import app.errorfilter.ErrorItems

/** The items of type [T] of a loaded page; a failed or empty load gives none. */
inline fun <reified T> Either<*, ErrorItems>.itemsOf(): List<T> = toList().filterIsInstance<T>()
