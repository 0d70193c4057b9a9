/*
 * Converts an autocomplete folder result to a SearchResult.FileFolder and back, passing id, score
 * and name straight through. The linked page is required in both directions, so a ListingMapper
 * failure is returned as left and no folder is built.
 */
package app.mappers

import app.either.Either
import app.either.getOrElse
import app.either.left
import app.either.right
import app.failure.Failure
import app.feed3.SearchResult
import app.mapper5.ListingMapper
import app.mapping3.Mapper
import search.model.AutoCompleteDTO

class FolderItemMapper(private val pageMapper: ListingMapper) : Mapper<AutoCompleteDTO.Folder, SearchResult.FileFolder> {

    override fun toModel(original: AutoCompleteDTO.Folder): Either<Failure, SearchResult.FileFolder> {
        val page = pageMapper.toDomainItem(original.page).getOrElse { return it.left() }
        return SearchResult.FileFolder(
                original.id,
                original.score,
                name = original.name,
                page = page
        ).right()
    }

    override fun toData(original: SearchResult.FileFolder): Either<Failure, AutoCompleteDTO.Folder> {
        val page = pageMapper.toDataItem(original.page).getOrElse { return it.left() }
        return AutoCompleteDTO.Folder(
                original.id,
                original.score,
                name = original.name,
                page = page
        ).right()
    }

}
