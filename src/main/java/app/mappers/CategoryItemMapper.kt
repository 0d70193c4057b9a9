/*
 * Converts an autocomplete page result to a SearchResult.Page and back, handing categories,
 * address and image to the injected mappers. Both directions wrap the result in right, so this
 * mapper never returns a failure itself. A failed category list becomes empty, and a missing or
 * failed address or image becomes null.
 */
package app.mappers

import app.album.mapper.MediaItemMapper
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.right
import app.feed3.SearchResult
import app.location.LocationDataMapper
import app.mapper5.CategoryMapper
import app.mapping3.Mapper
import search.model.AutoCompleteDTO

class CategoryItemMapper(
        private val addressMapper: LocationDataMapper,
        private val categoryMapper: CategoryMapper,
        private val imageMapper: MediaItemMapper
) : Mapper<AutoCompleteDTO.Page, SearchResult.Page> {

    override fun toModel(original: AutoCompleteDTO.Page) = SearchResult.Page(
            original.id,
            original.score,
            getListOrEmpty(categoryMapper.toDomainList(original.categories)),
            original.name,
            original.address?.let { addressMapper.toDomainModel(it).getOrNull() },
            original.image?.let { imageMapper.toData(it).getOrNull() }
    ).right()

    /**
     * Id, score and name pass through unchanged in both directions.
     */
    override fun toData(original: SearchResult.Page) = AutoCompleteDTO.Page(
            original.id,
            original.score,
            getListOrEmpty(categoryMapper.toDataList(original.categories)),
            original.name,
            original.address?.let { addressMapper.toDtoModel(it).getOrNull() },
            original.image?.let { imageMapper.toDomain(it).getOrNull() }
    ).right()

}
