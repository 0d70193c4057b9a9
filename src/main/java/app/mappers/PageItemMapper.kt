/*
 * Maps an autocomplete article result one way into a SearchResult.Article. The linked page is
 * required: if the ListingMapper gives no value, its failure is discarded and a MapperFailure
 * naming this class and the page property is returned instead. A missing or unmappable image only
 * leaves the image null.
 */
package app.mappers

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.failure.Failure.MapperFailure
import app.feed3.SearchResult
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import search.model.AutoCompleteDTO

class PageItemMapper(private val imageMapper: MediaItemMapper, private val pageMapper: ListingMapper) : Mapper2<AutoCompleteDTO.Article, SearchResult.Article> {

    override fun map(original: AutoCompleteDTO.Article): Either<Failure, SearchResult.Article> {
        val page = pageMapper.toDomainItem(original.page).getOrNull()
                ?: return MapperFailure(PageItemMapper::class, SearchResult.Article::page).left()
        return SearchResult.Article(
                original.id,
                original.score,
                original.image?.let { imageMapper.toData(it).getOrNull() },
                page,
                original.text,
                original.title
        ).right()
    }
}
