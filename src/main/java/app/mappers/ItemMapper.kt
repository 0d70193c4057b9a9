/*
 * Routes each autocomplete result to the mapper for its subtype and returns that mapper's Either,
 * giving one entry point for a mixed list of results. NotImplemented results become a left
 * Failure.Idle instead of throwing.
 */
package app.mappers

import app.either.left
import app.failure.Failure
import app.feed3.SearchResult
import app.mapping3.Mapper2
import app.mapping3.SingleResultListMapper
import search.model.AutoCompleteDTO

class ItemMapper(
        private val articleMapper: PageItemMapper,
        private val cityMapper: CityItemMapper,
        private val contactMapper: ContactItemMapper,
        private val eventMapper: EventItemMapper,
        private val fileMapper: FileItemMapper,
        private val folderMapper: FolderItemMapper,
        private val pageMapper: CategoryItemMapper
) : Mapper2<AutoCompleteDTO, SearchResult> {

    /**
     * Articles go to PageItemMapper, and pages go to CategoryItemMapper, which is held in the
     * field pageMapper.
     */
    override fun map(item: AutoCompleteDTO) = when (item) {
        is AutoCompleteDTO.Article -> articleMapper.toModel(item)
        is AutoCompleteDTO.City -> cityMapper.toModel(item)
        is AutoCompleteDTO.Contact -> contactMapper.toModel(item)
        is AutoCompleteDTO.Event -> eventMapper.toModel(item)
        is AutoCompleteDTO.File -> fileMapper.toModel(item)
        is AutoCompleteDTO.Folder -> folderMapper.toModel(item)
        is AutoCompleteDTO.Page -> pageMapper.toModel(item)
        is AutoCompleteDTO.NotImplemented -> Failure.Idle.left()
    }

    /**
     * Takes an untyped list and passes it, together with this mapper, to
     * SingleResultListMapper.mapItems.
     */
    fun mapList(list: List<*>) = SingleResultListMapper.mapItems(this, list)

}
