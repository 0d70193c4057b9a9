/*
 * Maps a City into an Entity.City. It returns the role mapper's failure when the role code cannot
 * be mapped, and otherwise fills privacy and image with fallbacks.
 */
package app.city.mapping

import app.album.mapper.MediaItemMapper
import app.mapper5.CategoryMapper
import app.either.Either
import app.either.getOrNull
import app.either.toLeft
import app.either.toRight
import app.failure.Failure
import app.mapping3.Mapper2
import app.config.Privacy
import app.model.permission.Entity
import app.user.model.City as Member

class MemberMapper(private val imageMapper: MediaItemMapper, private val categoryMapper: CategoryMapper, private val roleMapper: RoleCodeMapper): Mapper2<Member, Entity.City> {
    override fun toDomain(item: Member): Either<Failure, Entity.City> {
        val role = roleMapper.mapCode(item.role)
        return when (role) {
            is Either.Left -> role.value.toLeft()
            is Either.Right -> {
                // Unknown visibility values fall back to PRIVATE rather than failing the mapping.
                val privacy = Privacy.fromValue(item.visibility) ?: Privacy.PRIVATE
                // A missing or unmappable profile image becomes null.
                val image = item.profileImage?.let { imageMapper.toData(it).getOrNull() }
                Entity.City(item.id, item.name, role.value, privacy, item.acronym, image).toRight()
            }
        }
    }
}
