/*
 * Copies thirteen admin and editor values one to one from the transfer form into UserPermissions2,
 * always returning Right.
 */
package app.city.mapping

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper2
import app.model.permission.UserPermissions2
import app.user.model.UserPermissionsArea51DTO

class ProfileItemMapper(): Mapper2<UserPermissionsArea51DTO, UserPermissions2> {

    override fun mapItem(from: UserPermissionsArea51DTO): Either<Failure, UserPermissions2>{

        // Arguments are passed by position, with the inline comments naming each slot, so this
        // order must match the constructor's parameter order. Values of the same type would be
        // swapped without a compile error.
        return Either.Right(UserPermissions2(
            /* categoriesAdmin */ from.categoriesAdmin,
            /* channelsAdmin */ from.channelsAdmin,
            /* citiesSuperAdmin */ from.citiesSuperAdmin,
            /* cityTypesAdmin */ from.cityTypesAdmin,
            /* nonProfitAdmin */ from.nonProfitAdmin,
            /* organizationsSuperAdmin */ from.organizationsSuperAdmin,
            /* pagesSuperAdmin */ from.pagesSuperAdmin,
            /* relationsAdmin */ from.relationsAdmin,
            /* rootAdmin */ from.rootAdmin,
            /* userInterestsAdmin */ from.userInterestsAdmin,
            /* usersAdmin */ from.usersAdmin,
            /* usersEditor */ from.usersEditor,
            /* websitesSuperAdmin */ from.websitesSuperAdmin
        ))
    }

}
