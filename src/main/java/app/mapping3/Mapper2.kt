package app.mapping3

import app.either.Either
import app.failure.Failure

/** Maps a value of type I to type O, one way. A value that can't be mapped gives a Failure. */
interface Mapper2<I, O> {

    fun map(item: I): Either<Failure, O>
}
