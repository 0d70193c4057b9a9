/*
 * Builds a PublishedCity from its DTO by copying the id and name and turning the optional profile
 * image into the city logo; mapImageItems applies this to a list through SingleResultListMapper.
 */
package app.mapper3

import app.album.mapper.MediaItemMapper
import app.content.PublishedCity
import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.feed.model.PublishedCityDTO
import app.mapping3.Mapper2
import app.mapping3.SingleResultListMapper

class ImageItemMapper(
    private val imageMapper: MediaItemMapper,
) : Mapper2<PublishedCityDTO, PublishedCity> {
    override fun map(o: PublishedCityDTO): Either<Failure, PublishedCity> {
        return mapImageItem(o as PublishedCityDTO)
    }

    fun mapImageItem(item: PublishedCityDTO): Either<Failure, PublishedCity> {
        // Always a Right: a missing profile image or a failed image conversion only leaves
        // cityLogo null.
        return PublishedCity(
            cityId = item.id,
            cityName = item.name,
            cityLogo = item.profileImage?.let { imageMapper.toData(it).getOrNull() },
        )
            .let { Either.Right(it) }
    }

    fun mapImageItems(items: List<PublishedCityDTO>): Either<Failure, List<PublishedCity>> {
        return SingleResultListMapper.mapItems(this, items)
    }
}
