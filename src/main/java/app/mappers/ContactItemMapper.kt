/*
 * Converts an autocomplete contact result to a SearchResult.Contact and back. The linked page is
 * required in both directions: if the ListingMapper fails, the non-local return inside getOrElse
 * hands back that failure as left at once, and no contact is built. The image is optional, and a
 * failed image mapping becomes null rather than failing the contact.
 */
package app.mappers

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getOrElse
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.feed3.SearchResult
import app.mapper5.ListingMapper
import app.mapping3.Mapper
import search.model.AutoCompleteDTO

class ContactItemMapper(
        private val imageMapper: MediaItemMapper,
        private val pageMapper: ListingMapper
) : Mapper<AutoCompleteDTO.Contact, SearchResult.Contact> {

    override fun toModel(original: AutoCompleteDTO.Contact): Either<Failure, SearchResult.Contact> {
        val page = pageMapper.toDomainItem(original.page).getOrElse {
            return it.left()
        }
        return SearchResult.Contact(
                original.id,
                original.score,
                original.acronym,
                firstName = original.firstName,
                image = original.image?.let { imageMapper.toData(it).getOrNull() },
                lastName = original.lastName,
                page = page
        ).right()
    }

    override fun toData(original: SearchResult.Contact): Either<Failure, AutoCompleteDTO.Contact> {
        val page = pageMapper.toDataItem(original.page).getOrElse {
            return it.left()
        }
        // These arguments are positional and follow the DTO's order (names, acronym, page, then
        // image), so reordering them would silently swap fields.
        return AutoCompleteDTO.Contact(
                original.id,
                original.score,
                original.firstName,
                original.lastName,
                original.acronym,
                page,
                original.image?.let { imageMapper.toDomain(it).getOrNull() }
        ).right()
    }

}
