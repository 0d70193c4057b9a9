/*
 * Wraps a search text entry as a feed text item that holds only its query. It cannot fail and
 * always returns Right.
 */
package app.items.mapper

import app.either.Either
import app.failure.Failure
import app.feed3.ContentItem
import app.mapping3.Mapper2
import search.model.SearchItem

class SimpleItemMapper: Mapper2<SearchItem.Text, ContentItem> {
    override fun map(item: SearchItem.Text): Either<Failure, ContentItem> {
        return Either.Right(
            ContentItem.Text(
                query = item.query
            )
        )
    }
}
