package app.city.mapping

import app.config.Privacy
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.map
import app.failure.Failure
import app.mapper5.CategoryMapper
import app.mapping3.Mapper
import app.mapping3.toDomainList
import app.mapping3.toDtoList
import app.model.permission.Community
import app.model.permission.ConnectedPages
import app.model.permission.NotificationSettings
import app.user.model.ConnectedPagesDTO
import app.user.model.ConnectionDTO

class PagesMapper(
    private val pagesMapper: CommunityPageMapper,
) : Mapper<ConnectedPagesDTO, ConnectedPages> {

    override fun toDomain(
        item: ConnectedPagesDTO
    ): Either<Failure, ConnectedPages> {
        return Either.Right(
            ConnectedPages(
                connectedPages = pagesMapper.toDomainList(item.connectedPages).getListOrEmpty(),
            )
        )
    }

    override fun toDto(item: ConnectedPages): Either<Failure, ConnectedPagesDTO> {
        return Either.Right(
            ConnectedPagesDTO(
                connectedPages = pagesMapper.toDtoList(item.connectedPages).getListOrEmpty(),
            )
        )
    }

    /**
     * Maps a single community page. Missing or failed optional parts fall back to defaults or null
     * instead of failing the page.
     */
    class CommunityPageMapper(
        private val categoryMapper: CategoryMapper,
        private val imageMapper: ImageV2Mapper,
        private val notificationSettingsDataDomainMapper: NotificationSettingsMapper
    ) : Mapper<ConnectionDTO.Page, Community.Page> {

        override fun toDomain(item: ConnectionDTO.Page): Either<Failure, Community.Page> {

            // An unrecognised visibility string rejects the page with a MapperFailure naming
            // Community.Page::visibility.
            val visibility = Privacy.fromValue(item.visibility) ?: run {
                return Either.Left(
                    Failure.MapperFailure(
                        CommunityPageMapper::class,
                        Community.Page::visibility,
                    )
                )
            }

            // If notification settings are absent or fail to map, both flags default to false.
            // This gives the domain page a non-null value in every case.
            val notificationSettings = item.notificationSettings?.let {
                notificationSettingsDataDomainMapper.toDomain(it).getOrNull()
            } ?: NotificationSettings(
                /* notificationsEnabled */ false,
                /* pushNotificationsEnabled */ false,
            )


            // Null categories become an empty list.
            val categories = item.categories?.let {
                categoryMapper.toDomainList(it).getListOrEmpty()
            }.orEmpty()

            val profileImage = item.profileImage?.let {
                imageMapper.toDomain(it).getOrNull()
            }

            return item.id.let { id ->
                Either.Right(
                    Community.Page(
                        id = id,
                        categories = categories,
                        name = item.name,
                        notificationSettings = notificationSettings,
                        visibility = visibility,
                        acronym = item.acronym,
                        organizationId = item.organizationId,
                        profileImage = profileImage,
                    )
                )
            }
        }

        /**
         * The category list is mapped first to pick Left or Right through map. It is then mapped
         * again inside the lambda to get the list itself, and the first result's value is ignored.
         */
        override fun toDto(
            item: Community.Page,
        ): Either<Failure, ConnectionDTO.Page> {
            // A failed category mapping fails the whole page
            return categoryMapper.toDtoList(item.categories).map { _ ->
                val categories = categoryMapper.toDtoList(item.categories).getOrNull()
                // Failures in notification settings or the profile image give null fields in the
                // DTO; they do not fail the page.
                val notificationSettings =
                    notificationSettingsDataDomainMapper.toDto(item.notificationSettings).getOrNull()
                val profileImage = item.profileImage?.let {
                    imageMapper.toDto(it).getOrNull()
                }

                item.id.let { id ->
                    ConnectionDTO.Page(
                        id = id,
                        name = item.name,
                        visibility = item.visibility.string,
                        acronym = item.acronym,
                        categories = categories,
                        notificationSettings = notificationSettings,
                        organizationId = item.organizationId,
                        profileImage = profileImage,
                    )
                }
            }
        }
    }
}
