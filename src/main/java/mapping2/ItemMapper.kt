package mapping2

import digest.DigestTokenDTO
import app.digest.DigestToken
import app.either.Either
import app.either.Either.Right
import app.mapping3.Mapper
import app.failure.Failure

class ItemMapper : Mapper<Any, Any> {

    /**
     * Input must be a DigestTokenDTO; any other type throws ClassCastException rather than
     * returning a Left.
     */
    override fun mapForward(o: Any): Either<Failure, Any> {
        return convertToTarget(o as DigestTokenDTO)
    }

    override fun mapBackward(o: Any): Either<Failure, Any> {
        return convertToSource(o as DigestToken)
    }

    /**
     * Always Right; the token value is carried across unchanged.
     */
    fun convertToTarget(item: DigestTokenDTO): Either<Failure, Any> =
        Right(DigestToken(item.digestToken))

    fun convertToSource(item: DigestToken): Either<Failure, Any> =
        Right(DigestTokenDTO(item.value))
}
