package mapping2

import digest.DigestTokenDTO
import app.digest.DigestToken
import app.either.Either
import app.either.Either.Right
import app.mapping3.Mapper

class ItemMapper : Mapper<Any, Either<Any, Any>> {

    /**
     * Input must be a DigestTokenDTO; any other type throws ClassCastException rather than
     * returning a Left.
     */
    override fun mapForward(o: Any): Either<Any, Any> {
        return convertToTarget(o as DigestTokenDTO)
    }

    override fun mapBackward(o: Any): Either<Any, Any> {
        return convertToSource(o as DigestToken)
    }

    /**
     * Always Right; the token value is carried across unchanged.
     */
    fun convertToTarget(item: DigestTokenDTO): Either<Any, Any> =
        Right(DigestToken(item.digestToken))

    fun convertToSource(item: DigestToken): Either<Any, Any> =
        Right(DigestTokenDTO(item.value))
}
