/*
 * Maps a city search result to a SimpleCity and always returns Right. The city type and image are
 * optional, and a failure in either of their mappers leaves only that field null.
 */
package app.mapping

import app.album.mapper.MediaItemMapper
import app.city.model.CityListSearchItemDTO
import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.mapping3.Mapper2
import app.model4.SimpleCity

class LocationMapper(
    private val imageMapper: MediaItemMapper,
    private val cityTypeMapper: TranslatedItemMapper
) : Mapper2<CityListSearchItemDTO, SimpleCity> {

    override fun map(input: CityListSearchItemDTO): Either<Failure, SimpleCity> = Either.Right(
        SimpleCity(
            id = input.cityId,
            name = input.name,
            type = input.cityType?.let { cityTypeMapper.mapToEntity(it).getOrNull() },
            image = input.image?.let { imageMapper.toData(it).getOrNull() }
        )
    )
}
