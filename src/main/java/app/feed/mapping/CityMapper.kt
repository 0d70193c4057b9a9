/*
 * Turns a search-result city into a feed city, never failing: address, type and image are
 * optional, and a failed sub-mapping just leaves that field null.
 */
package app.feed.mapping

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.feed3.FeedItem
import app.location.LocationDataMapper
import app.mapping.TranslatedItemMapper
import app.mapping3.Mapper2
import search.model.SearchResultDTO

class CityMapper(
    private val addressMapper: LocationDataMapper,
    private val cityTypeMapper: TranslatedItemMapper,
    private val imageMapper: MediaItemMapper
) : Mapper2<SearchResultDTO.City, FeedItem.City> {

    override fun map(item: SearchResultDTO.City): Either<Failure, FeedItem.City> {
        // Always Right; each getOrNull turns a nested mapper's Left into null instead of
        // propagating it.
        return Either.Right(
            FeedItem.City(
                id = item.id,
                score = item.score,
                name = item.name,
                address = item.address?.let { addressMapper.toDomainModel(it).getOrNull() },
                type = item.cityType?.let { cityTypeMapper.mapToEntity(it).getOrNull() },
                image = item.image?.let { image ->
                    imageMapper.toData(image).getOrNull()
                }
            )
        )
    }
}
