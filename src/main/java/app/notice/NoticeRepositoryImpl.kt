/*
 * Serves NoticeRepository calls from the city API by fetching notice categories, notice pages and
 * single notices. Notice payloads then pass through a FileDataLoader unless the API call already
 * failed.
 */
package app.notice

import app.either.Either
import app.either.flatMap
import app.either.map
import app.mapping3.loadFileDataList
import app.api3.CityApi as CityApiService3
import app.network.error.ItemsPage
import app.network.error.toPaginationInfo
import filedata.FileDataLoader
import notices.request.NoticeListRequest
import notices.request.NoticePeriodParams
import notices.request.NoticeRef

class NoticeRepositoryImpl(
    private val cityService: CityApiService3,
    private val noticeDataDomainMapper: FileDataLoader
) : NoticeRepository {

    /**
     * Unwraps the category from each entry in the response, giving a plain list of categories.
     */
    override suspend fun load(params: NoticePeriodParams) =
        cityService.getOfficialNoticeCategories(params.cityId, params.toQueryParams()).map { it.categories.map { it.category } }

    /**
     * Converts the page's notices through the loader and keeps the response's pagination info in
     * the resulting ItemsPage. A loader Failure fails the whole page.
     */
    override suspend fun save(params: NoticeListRequest) =
        cityService.getOfficialNotices(params.cityId, params.toQueryParams()).flatMap { pagedList ->
            noticeDataDomainMapper.loadFileDataList(pagedList.data).map { files ->
                ItemsPage(files, pagedList.toPaginationInfo())
            }
        }

    /**
     * Fetches one notice by city and notice id, then loads its file data.
     */
    override suspend fun delete(params: NoticeRef) =
        cityService.getOfficialNotice(params.cityId, params.noticeId).flatMap {
            noticeDataDomainMapper.loadFileData(it)
        }
}
