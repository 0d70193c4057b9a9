/*
 * Converts an autocomplete file result to a SearchResult.File2 and back. The linked page is
 * required in both directions: a ListingMapper failure is returned as left before anything else is
 * built. In toModel the file is wrapped in a File2 whose type comes from FileType.fromString and
 * whose three other fields, which the DTO does not carry, are null.
 */
package app.mappers

import app.either.Either
import app.either.getOrElse
import app.either.left
import app.either.right
import app.failure.Failure
import app.feed3.SearchResult
import app.files.File2
import app.media2.FileType
import app.mapper5.ListingMapper
import app.mapping3.Mapper
import search.model.AutoCompleteDTO

class FileItemMapper(private val pageMapper: ListingMapper) : Mapper<AutoCompleteDTO.File, SearchResult.File2> {

    override fun toModel(original: AutoCompleteDTO.File): Either<Failure, SearchResult.File2> {
        val page = pageMapper.toDomainItem(original.page).getOrElse { return it.left() }
        return SearchResult.File2(
                original.id,
                original.score,
                File2(
                        original.fileName,
                        FileType.fromString(original.fileType),
                        null,
                        null,
                        original.size,
                        null,
                        original.url
                ),
                page
        ).right()
    }

    override fun toData(original: SearchResult.File2): Either<Failure, AutoCompleteDTO.File> {
        val page = pageMapper.toDataItem(original.page).getOrElse { return it.left() }
        // The DTO's fileName is taken from the File2 title, and the type goes back as its toString
        // text.
        val file = original.file
        return AutoCompleteDTO.File(
                original.id,
                original.score,
                file.title,
                file.fileType.toString(),
                file.size,
                file.url,
                page
        ).right()
    }

}
