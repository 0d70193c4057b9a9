/*
 * Converts an autocomplete city result to a SearchResult.City and back, passing id, score and name
 * straight through. Address, city type and image go to the injected mappers. Each of those three
 * is optional: a missing value or a mapper failure leaves the field null, and the whole result is
 * always returned as right.
 */
package app.mappers

import app.album.mapper.MediaItemMapper
import app.mapping.TranslatedItemMapper as CityTypeDTOMapper
import app.either.getOrNull
import app.either.right
import app.feed3.SearchResult
import app.location.LocationDataMapper
import app.mapping3.Mapper
import search.model.AutoCompleteDTO

class CityItemMapper(
        private val addressMapper: LocationDataMapper,
        private val cityTypeMapper: CityTypeDTOMapper,
        private val imageMapper: MediaItemMapper
) : Mapper<AutoCompleteDTO.City, SearchResult.City> {

    override fun toModel(original: AutoCompleteDTO.City) = SearchResult.City(
            original.id,
            original.score,
            original.name,
            original.address?.let { addressMapper.toDomainModel(it).getOrNull() },
            original.cityType?.let { cityTypeMapper.mapToEntity(it).getOrNull() },
            original.image?.let { imageMapper.toData(it).getOrNull() }
    ).right()

    /**
     * The city type goes back through mapToModel, the counterpart of the mapToEntity call in
     * toModel.
     */
    override fun toData(original: SearchResult.City) = AutoCompleteDTO.City(
            original.id,
            original.score,
            original.name,
            original.address?.let { addressMapper.toDtoModel(it).getOrNull() },
            original.cityType?.let { cityTypeMapper.mapToModel(it).getOrNull() },
            original.image?.let { imageMapper.toDomain(it).getOrNull() }

    ).right()

}
