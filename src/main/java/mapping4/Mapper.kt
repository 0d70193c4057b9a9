package mapping4

import app.either.Either

/**
 * The upload mappers of this package in their untyped form: each direction takes any value and
 * casts it to the type it converts, so a wrong type throws.
 */
interface Mapper {

    fun mapForward(item: Any?): Either<*, *>

    fun mapBackward(item: Any?): Either<*, *>
}
