/*
 * Turns a role label into a Role through Role.fromLabel; an unknown label gives a Left
 * MapperFailure tagged with this class.
 */
package app.city.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper2
import app.model.permission.Role

class RoleCodeMapper: Mapper2<String, Role> {

    override fun map(item: String) = mapCode(item)
    fun mapCode(from: String): Either<Failure, Role>{
        val role=Role.fromLabel(from)
        if(role!=null)
        return Either.Right(role)
        return Either.Left(Failure.MapperFailure(RoleCodeMapper::class))
    }

}
