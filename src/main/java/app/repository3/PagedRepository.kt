/*
 * Loads one page of items. The API call takes the page id and the pagination query parameters, the
 * records are mapped to domain items, and the list is wrapped with pagination info read from the
 * raw response. A failure at any step is returned as Left.
 */
package app.repository3

import app.album.mapper.ImageRecordMapper
import app.either.Either
import app.either.flatMap
import app.either.map
import app.failure.Failure
import app.image.Photo
import app.network.error.ItemsPage
import app.network.error.PaginationInfoMapper
import app.mapping3.toDomainList
import app.network2.CitiesApi
import app.pages.source.PageSource
import app.pages3.PageRequest

class PagedRepository(
    private val pageService: CitiesApi,
    private val mapper: ImageRecordMapper,
) : PageSource {

    override suspend fun loadPage(request: PageRequest.FallbackPageParams): Either<Failure, ItemsPage> =
        pageService.getPage(request.pageId, request.paginationParameter.toQueryParams()).flatMap { result ->
            mapper.toDomainList(result.data).map {
                ItemsPage(it, PaginationInfoMapper.toPaginationInfo(result))
            }
        }
}
