package app.mapper4

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.failure.Failure
import app.image.ImageV2
import app.mapper5.CategoryMapper
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import app.user.model2.Organization
import app.user.model2.UserRole
import app.user.model2.Visibility
import image.dto.ImageV2DTO
import organization.model.OrganizationDTO

/**
 * Each parameter name matches the list it handles rather than its type: cityMapper is an
 * AdminMapper, pageMapper a ManagerMapper and websiteMapper a GuestMapper.
 */
class OrganizationMapper(
    private val cityMapper: AdminMapper,
    private val pageMapper: ManagerMapper,
    private val websiteMapper: GuestMapper
) : Mapper<OrganizationDTO, Organization> {
    override fun toDomain(o: OrganizationDTO): Either<Failure, Organization> {
        return toDomainOrganization(o as OrganizationDTO)
    }

    override fun toData(o: Organization): Either<Failure, OrganizationDTO> {
        return toDataOrganization(o as Organization)
    }

    fun toDomainOrganization(item: OrganizationDTO): Either<Failure, Organization> {

        // getListOrEmpty turns each nested Either into a plain list here, so a city, page or
        // website with an unknown role cannot make this function return Left; it always ends with
        // Right.
        val cities = cityMapper.toDomainAdminList(item.cities).getListOrEmpty()
        val organization = Organization(
            cities = cities,
            id = item.id,
            name = item.name,
            pages = pageMapper.toDomainManagerList(item.pages).getListOrEmpty(),
            websites = websiteMapper.toDomainGuestList(item.websites).getListOrEmpty(),
            role = item.role?.let {
                // The organization's own role is optional. A missing role stays null, and a string
                // that UserRole does not recognise also ends up as null, whereas the nested item
                // mappers reject an unknown role.
                UserRole.fromValue(it)
            }
        )
        return Either.Right(organization)
    }

    /**
     * The reverse direction also always returns Right. The nested data lists are unwrapped in the
     * same way, and the role is written back as its value or as null.
     */
    fun toDataOrganization(item: Organization): Either<Failure, OrganizationDTO> {
        val organization = OrganizationDTO(
            id = item.id,

            cities = cityMapper.toDataAdminList(item.cities).getListOrEmpty(),
            name = item.name,
            pages = pageMapper.toDataManagerList(item.pages).getListOrEmpty(),
            websites = websiteMapper.toDataGuestList(item.websites).getListOrEmpty(),
            role = item.role?.value

        )
        return Either.Right(organization)
    }

    /**
     * mapItems produces domain lists and mapItemsSecond produces data lists, each with this
     * instance as the per-item mapper. Every nested mapper below follows the same pairing.
     */
    fun toDomainList(list: List<OrganizationDTO>): Either<Failure, List<Organization>> {
        return ResultListMapper.mapItems(this, list)
    }

    fun toDataList(list: List<Organization>): Either<Failure, List<OrganizationDTO>> {
        return ResultListMapper.mapItemsSecond(this, list)
    }

    /**
     * Maps the City entries of an organization. The role string is required, while the profile
     * image is optional and goes through the image mapper.
     */
    class AdminMapper(
        private val imageMapper: MediaItemMapper
    ) : Mapper<OrganizationDTO.City, Organization.OrganizationItem.City> {
        override fun toDomain(o: OrganizationDTO.City): Either<Failure, Organization.OrganizationItem.City> {
            return toDomainAdmin(o as OrganizationDTO.City)
        }

        override fun toData(o: Organization.OrganizationItem.City): Either<Failure, OrganizationDTO.City> {
            return toDataAdmin(o as Organization.OrganizationItem.City)
        }

        fun toDomainAdmin(item: OrganizationDTO.City): Either<Failure, Organization.OrganizationItem.City> {
            val role = UserRole.fromValue(item.role)

            // An unrecognised role string fails this city, and the failure names AdminMapper and
            // the City role property.
            if (role == null) {
                return Either.Left(Failure.MapperFailure(AdminMapper::class, Organization.OrganizationItem.City::role))
            }

            // Once the role is known the result is always Right, because the image result is
            // reduced with getOrNull and never decides whether the city maps.
            return Either.Right(
                Organization.OrganizationItem.City(
                    id = item.id,
                    name = item.name,
                    role = role,
                    profileImage = item.profileImage?.let { imageMapper.toData(it).getOrNull() as ImageV2? }
                )
            )
        }

        fun toDomainAdminList(list: List<OrganizationDTO.City>): Either<Failure, List<Organization.OrganizationItem.City>> {
            return ResultListMapper.mapItems(this, list)
        }

        /**
         * Always returns Right: the role is written back as its value, and a null profile image
         * stays null.
         */
        fun toDataAdmin(item: Organization.OrganizationItem.City): Either<Failure, OrganizationDTO.City> {
            return Either.Right(
                OrganizationDTO.City(
                    id = item.id,
                    name = item.name,
                    role = item.role.value,
                    profileImage = item.profileImage?.let { imageMapper.toDomain(it).getOrNull() as ImageV2DTO? }
                )
            )
        }

        fun toDataAdminList(list: List<Organization.OrganizationItem.City>): Either<Failure, List<OrganizationDTO.City>> {
            return ResultListMapper.mapItemsSecond(this, list)
        }
    }

    /**
     * Maps Page entries, which carry visibility, acronym and categories in addition to the role
     * and image that cities have.
     */
    class ManagerMapper(
        private val categoryMapper: CategoryMapper,
        private val imageMapper: MediaItemMapper
    ) : Mapper<OrganizationDTO.Page, Organization.OrganizationItem.Page> {
        override fun toDomain(o: OrganizationDTO.Page): Either<Failure, Organization.OrganizationItem.Page> {
            return toDomainManager(o as OrganizationDTO.Page)
        }

        override fun toData(o: Organization.OrganizationItem.Page): Either<Failure, OrganizationDTO.Page> {
            return toDataManager(o as Organization.OrganizationItem.Page)
        }

        fun toDomainManager(item: OrganizationDTO.Page): Either<Failure, Organization.OrganizationItem.Page> {
            val role = UserRole.fromValue(item.role)

            // A role that fromValue rejects fails the page, with a Left naming this mapper and the
            // Page role property.
            if (role == null)
                return Either.Left(Failure.MapperFailure(this::class, Organization.OrganizationItem.Page::role))


            // Visibility falls back to PRIVATE whenever fromValue returns null, so visibility
            // never fails a page. Null categories become an empty list, and the category mapper's
            // result is unwrapped rather than propagated.
            return Either.Right(
                Organization.OrganizationItem.Page(
                    id = item.id,
                    name = item.name,
                    role = role,
                    visibility = Visibility.fromValue(item.visibility) ?: Visibility.PRIVATE,
                    acronym = item.acronym,
                    categories = item.categories?.let { categoryMapper.toDomainList(it).getListOrEmpty() }
                        ?: emptyList(),
                    profileImage = item.profileImage?.let { imageMapper.toData(it).getOrNull() as ImageV2? }
                )
            )
        }

        fun toDomainManagerList(list: List<OrganizationDTO.Page>): Either<Failure, List<Organization.OrganizationItem.Page>> {
            return ResultListMapper.mapItems(this, list)
        }

        /**
         * Categories go out through getOrNull, so the DTO's categories can be null even though the
         * domain side always holds a list. Visibility is written with getValue().
         */
        fun toDataManager(item: Organization.OrganizationItem.Page): Either<Failure, OrganizationDTO.Page> {
            return Either.Right(
                OrganizationDTO.Page(
                    id = item.id,
                    name = item.name,
                    role = item.role.value,
                    visibility = item.visibility.getValue(),
                    acronym = item.acronym,
                    categories = categoryMapper.toDataList(item.categories).getOrNull(),
                    profileImage = item.profileImage?.let { imageMapper.toDomain(it).getOrNull() as ImageV2DTO? }
                )
            )
        }

        fun toDataManagerList(list: List<Organization.OrganizationItem.Page>): Either<Failure, List<OrganizationDTO.Page>> {
            return ResultListMapper.mapItemsSecond(this, list)
        }
    }

    /**
     * Maps Website entries, which hold only an id, a name and a role, so the role check is the
     * only way to fail and no other mapper is needed.
     */
    class GuestMapper : Mapper<OrganizationDTO.Website, Organization.OrganizationItem.Website> {
        override fun toDomain(o: OrganizationDTO.Website): Either<Failure, Organization.OrganizationItem.Website> {
            return toDomainGuest(o as OrganizationDTO.Website)
        }

        override fun toData(o: Organization.OrganizationItem.Website): Either<Failure, OrganizationDTO.Website> {
            return toDataGuest(o as Organization.OrganizationItem.Website)
        }

        fun toDomainGuest(item: OrganizationDTO.Website): Either<Failure, Organization.OrganizationItem.Website> {
            val role = UserRole.fromValue(item.role)
            if (role == null) return Either.Left(
                Failure.MapperFailure(
                    ManagerMapper::class,
                    Organization.OrganizationItem.Website::role
                )
            )
            return Either.Right(
                Organization.OrganizationItem.Website(
                    id = item.id,
                    name = item.name,
                    role = role
                )
            )
        }

        fun toDomainGuestList(list: List<OrganizationDTO.Website>): Either<Failure, List<Organization.OrganizationItem.Website>> {
            return ResultListMapper.mapItems(this, list)
        }

        /**
         * Always returns Right, writing the role back as its value.
         */
        fun toDataGuest(item: Organization.OrganizationItem.Website): Either<Failure, OrganizationDTO.Website> {
            return Either.Right(
                OrganizationDTO.Website(
                    id = item.id,
                    name = item.name,
                    role = item.role.value
                )
            )
        }

        fun toDataGuestList(list: List<Organization.OrganizationItem.Website>): Either<Failure, List<OrganizationDTO.Website>> {
            return ResultListMapper.mapItemsSecond(this, list)
        }
    }
}
