/*
 * Converts a website entry into Entity.Website, keeping its id and name and resolving its role
 * label through RoleCodeMapper.
 */
package app.city.mapping

import app.either.Either
import app.mapping3.Mapper2
import app.mapping3.SingleResultListMapper
import app.model.permission.Entity
import app.failure.Failure
import app.user.model.Website

class RoleItemMapper(private val roleMapper: RoleCodeMapper): Mapper2<Website, Entity.Website> {

    override fun mapItem(from: Website): Either<Failure, Entity.Website>{
        val newRole=roleMapper.mapCode(from.role)
        // An unknown role label makes the whole entry a Left carrying the role mapper's failure.
        return when(newRole){
            is Either.Left -> Either.Left(newRole.value)
            is Either.Right-> Either.Right(Entity.Website(from.id,from.name,newRole.value))
        }
    }
    fun mapList(from: List<Any>)= SingleResultListMapper.mapItems(this,from)

}
