/*
 * Converts a user connection between its transfer and domain forms, turning the type string into a
 * ConnectionType and back through that type's string property.
 */
package app.city.mapping

import app.either.Either
import app.either.toLeft
import app.either.toRight
import app.failure.Failure
import app.mapping3.Mapper
import app.model.permission.UserConnection
import app.user.model.UserConnectionDTO

class EnumValueMapper :
    Mapper<UserConnectionDTO, UserConnection> {
    override fun toDomain(item: UserConnectionDTO): Either<Failure, UserConnection> {
        // An unknown type string yields null from fromString, so the mapping fails instead of
        // building a connection.
        val type = UserConnection.ConnectionType.fromString(item.type) ?: return Failure.MapperFailure(EnumValueMapper::class, propertyClass = UserConnection.ConnectionType::class).toLeft()
        return UserConnection(item.id, type).toRight()
    }

    override fun toDto(item: UserConnection): Either<Failure, UserConnectionDTO> {
        return UserConnectionDTO(item.id, item.type.string).toRight()
    }
}
