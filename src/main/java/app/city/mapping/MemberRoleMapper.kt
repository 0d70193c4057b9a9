/*
 * Maps an Organization to an Entity.Organization, keeping its id and name and carrying a failed
 * role lookup through as the result.
 */
package app.city.mapping

import app.either.Either
import app.either.toLeft
import app.either.toRight
import app.failure.Failure
import app.mapping3.Mapper2
import app.model.permission.Entity
import app.user.model.Organization

class MemberRoleMapper(
    private val roleMapper: RoleCodeMapper,
): Mapper2<Organization, Entity.Organization> {
    override fun toDomain(item: Organization): Either<Failure, Entity.Organization> {
        val role = roleMapper.mapCode(item.role)
        // The role is the only value that can fail, so its failure is returned wrapped as a Left.
        return when (role) {
            is Either.Left -> role.value.toLeft()
            is Either.Right -> {
                Entity.Organization(item.id, item.name, role.value).toRight()
            }
        }
    }
}
