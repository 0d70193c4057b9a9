/*
 * Maps a search city to a feed city item and always returns Right. Address, city type and image
 * are each optional: absent input skips its mapper, and a Left from that mapper leaves the field
 * null instead of failing the item.
 */
package app.items.mapper

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.feed3.ContentItem
import app.location.LocationDataMapper
import app.mapping.TranslatedItemMapper
import app.mapping3.Mapper2
import search.model.SearchItem

class PlaceItemMapper(
    private val addressMapper: LocationDataMapper,
    private val cityTypeMapper: TranslatedItemMapper,
    private val imageMapper: MediaItemMapper
): Mapper2<SearchItem.City, ContentItem> {
    override fun map(item: SearchItem.City): Either<Failure, ContentItem> {
        return Either.Right(ContentItem.City(
            address = item.address?.let(addressMapper::toDomainModel)?.getOrNull(),
            cityType = item.cityType?.let(cityTypeMapper::toDomain)?.getOrNull(),
            id = item.id,
            image = item.image?.let(imageMapper::toData)?.getOrNull(),
            name = item.name,
        ))
    }
}
