package app.hours.mapper

import app.either.Either
import app.either.getOrElse

/** The Right value, or what [onLeft] makes of the Left; the mappers return from there. */
inline fun <A, B> Either<A, B>.ifLeft(onLeft: (A) -> B): B = getOrElse(onLeft)
