/*
 * Builds a domain Entity.Page from a Page after mapping its role code. The role is the only step
 * whose failure is passed on; categories, visibility and the profile image each fall back instead
 * of failing.
 */
package app.city.mapping

import app.album.mapper.MediaItemMapper
import app.mapper5.CategoryMapper
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.toLeft
import app.either.toRight
import app.failure.Failure
import app.mapping3.Mapper2
import app.model.permission.Entity
import app.config.Privacy
import app.user.model.Page

class MemberDetailMapper(
    private val imageMapper: MediaItemMapper,
    private val categoryMapper: CategoryMapper,
    private val roleMapper: RoleCodeMapper
    ) : Mapper2<Page, Entity.Page> {
    override fun toDomain(item: Page): Either<Failure, Entity.Page> {
        val role = roleMapper.mapCode(item.role)
        return when (role) {
            is Either.Left -> role.value.toLeft()
            is Either.Right -> Entity.Page(
                item.id,
                categoryMapper.toDomainList(item.categories).getListOrEmpty(),
                item.name,
                role.value,
                Privacy.fromValue(item.visibility) ?: Privacy.PRIVATE,
                item.acronym,
                item.profileImage?.let { imageMapper.toData(it).getOrNull() }
            ).toRight()
        }
    }
}
