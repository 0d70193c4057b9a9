package app.city.mapping

import app.config.Privacy
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.extensions.listOfNullable
import app.failure.Failure
import app.mapper5.ListingMapper
import app.mapping.TranslatedItemMapper
import app.mapping3.Mapper
import app.mapping3.toDomainList
import app.mapping3.toDtoList
import app.model.permission.Community
import app.model.permission.ConnectedCities
import app.user.model.ConnectedCitiesDTO
import app.user.model.ConnectionDTO

class CityMapper(
    private val citiesMapper: CityPageMapper,
) : Mapper<ConnectedCitiesDTO, ConnectedCities> {

    /**
     * Returns Right in every case, so a caller never sees a Left from this level, even when a city
     * inside the list cannot be mapped.
     */
    override fun toDomain(
        item: ConnectedCitiesDTO
    ): Either<Failure, ConnectedCities> {
        return Either.Right(
            ConnectedCities(
                connectedCities = citiesMapper.toDomainList(item.connectedCities).getListOrEmpty(),
            )
        )
    }

    override fun toDto(item: ConnectedCities): Either<Failure, ConnectedCitiesDTO> {
        return Either.Right(
            ConnectedCitiesDTO(
                connectedCities = citiesMapper.toDtoList(item.connectedCities).getListOrEmpty(),
            )
        )
    }

    /**
     * Maps a single city. Visibility and cityPage are required, so a failure in either returns a
     * MapperFailure naming this class and the domain property that failed.
     */
    class CityPageMapper(
        private val cityTypeMapper: TranslatedItemMapper,
        private val imageMapper: ImageV2Mapper,
        private val pageMapper: ListingMapper,
    ) : Mapper<ConnectionDTO.City, Community.City> {

        override fun toDomain(
            item: ConnectionDTO.City
        ): Either<Failure, Community.City> {

            // Privacy.fromValue gives null for a visibility string it does not recognise. That
            // city is then rejected rather than given a default privacy.
            val visibility = Privacy.fromValue(item.visibility) ?: run {
                return Either.Left(
                    Failure.MapperFailure(
                        CityPageMapper::class,
                        Community.City::visibility,
                    )
                )
            }

            // A failed page mapping fails the whole city, because Community.City needs a non-null
            // cityPage.
            val cityPage = pageMapper.toDomain(item.cityPage).getOrNull() ?: run {
                return Either.Left(
                    Failure.MapperFailure(
                        CityPageMapper::class,
                        Community.City::cityPage,
                    )
                )
            }

            // The DTO carries a single bannerImage, but the domain carries a list. A missing
            // banner gives an empty list, and a present one is wrapped with listOfNullable.
            val bannerImages = item.bannerImage?.let {
                imageMapper.toDomain(it).getOrNull().listOfNullable()
            }.orEmpty()

            // A failed profile image or city type mapping is reduced to null instead of failing
            // the city.
            val profileImage = item.profileImage?.let {
                imageMapper.toDomain(it).getOrNull()
            }

            val cityType = item.cityType?.let {
                cityTypeMapper.toDomain(it).getOrNull()
            }

            return Either.Right(
                Community.City(
                    bannerImages = bannerImages,
                    cityPage = cityPage,
                    id = item.id,
                    isPrimary = item.isPrimary,
                    name = item.name,
                    visibility = visibility,
                    acronym = item.acronym,
                    profileImage = profileImage,
                    cityType = cityType,
                )
            )
        }

        override fun toDto(
            item: Community.City,
        ): Either<Failure, ConnectionDTO.City> {

            // The page is the only part whose failure makes toDto return a Left.
            val cityPage = pageMapper.toDto(item.cityPage).getOrNull() ?: run {
                return Either.Left(
                    Failure.MapperFailure(
                        CityPageMapper::class,
                        ConnectionDTO.City::cityPage,
                    )
                )
            }

            // Only the first banner image is kept. For example, a city with three banner images
            // comes back from toDto with just the first one. If the list mapping fails,
            // bannerImage is null.
            val bannerImage = imageMapper.toDtoList(item.bannerImages).getOrNull()?.firstOrNull()

            val profileImage = item.profileImage?.let {
                imageMapper.toDto(it).getOrNull()
            }

            val cityType = item.cityType?.let {
                cityTypeMapper.toDto(it).getOrNull()
            }

            return Either.Right(
                ConnectionDTO.City(
                    id = item.id,
                    cityPage = cityPage,
                    name = item.name,
                    acronym = item.acronym,
                    visibility = item.visibility.string,
                    isPrimary = item.isPrimary,
                    bannerImage = bannerImage,
                    cityType = cityType,
                    profileImage = profileImage,
                )
            )
        }
    }
}
