/*
 * Turns a search-result page into a feed page. It never fails, because categories and image are
 * optional.
 */
package app.feed.mapping

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.failure.Failure
import app.feed3.FeedItem
import app.mapper5.CategoryMapper
import app.mapping3.Mapper2
import search.model.SearchResultDTO

class PostMapper(
    private val imageMapper: MediaItemMapper,
    private val categoryMapper: CategoryMapper
) : Mapper2<SearchResultDTO.Page, FeedItem.Page> {

    override fun map(item: SearchResultDTO.Page): Either<Failure, FeedItem.Page> {
        // Always Right. A failed category mapping becomes an empty list, and a missing or failed
        // image becomes null.
        return Either.Right(
            FeedItem.Page(
                id = item.id,
                score = item.score,
                categories = categoryMapper.toDomainList(item.categories).getListOrEmpty(),
                name = item.name,
                image = item.image?.let { image ->
                    imageMapper.toData(image).getOrNull()
                }
            )
        )
    }
}
