/*
 * Converts a page of search results into SearchResults by mapping its items with FeedItemMapper.
 * Any failure from the list mapping is passed through as a Left.
 */
package app.search.mappers

import app.mapping3.mapList
import app.either.Either
import app.failure.Failure
import app.feed.mapping.FeedItemMapper
import app.mapping3.Mapper2
import app.feed3.SearchResults
import search.model.SearchResultListDTO

class SearchResultListMapper constructor(
        private val searchResultMapper: FeedItemMapper
) : Mapper2<SearchResultListDTO, SearchResults> {

    override fun map(item: SearchResultListDTO): Either<Failure, SearchResults> =
            when (val result = searchResultMapper.mapList(item.data)) {

                is Either.Left -> Either.Left(result.value)

                is Either.Right -> {
                    val mappedItems = result.value

                    // When totalCount is null, the number of mapped items is used instead; for
                    // example, 12 mapped items with a null totalCount give totalCount = 12L.
                    Either.Right(
                            SearchResults(
                                    data = mappedItems,
                                    totalCount = item.totalCount ?: mappedItems.size.toLong()
                            )
                    )
                }

            }


}
