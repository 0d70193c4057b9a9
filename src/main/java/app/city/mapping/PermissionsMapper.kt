/*
 * Builds the domain permission set from its transfer form by running each of its four lists
 * through the mapper held for it. The lists are converted independently, and the result is always
 * Right.
 */
package app.city.mapping

import app.either.Either
import app.either.getListOrEmpty
import app.failure.Failure
import app.mapping3.Mapper2
import app.mapping3.mapList
import app.model.permission.UserPermissions
import app.user.model.UserPermissionsDTO

class PermissionsMapper(
    private val cityPermissionMapper: MemberMapper,
    private val organizationPermissionMapper: MemberRoleMapper,
    private val pagePermissionMapper: MemberDetailMapper,
    private val websitePermissionMapper: RoleItemMapper): Mapper2<UserPermissionsDTO, UserPermissions> {
    override fun mapItem(from: UserPermissionsDTO): Either<Failure, UserPermissions>{

        // getListOrEmpty reduces each list result to a plain list, so no single list's outcome
        // turns the whole mapping into Left.
        return Either.Right(UserPermissions(
            citiesPermissions = cityPermissionMapper.mapList(from.citiesPermissions).getListOrEmpty(),
            organizationsPermissions = organizationPermissionMapper.mapList(from.organizationsPermissions).getListOrEmpty(),
            pagesPermissions = pagePermissionMapper.mapList(from.pagesPermissions).getListOrEmpty(),
            websitesPermissions = websitePermissionMapper.mapList(from.websitesPermissions).getListOrEmpty()
        ))
    }
}
