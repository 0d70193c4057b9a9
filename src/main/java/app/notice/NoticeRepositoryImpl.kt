package app.notice

import app.either.Either
import app.api3.CityApiService3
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
     * Returns only the category names, in the order the service lists them.
     */
    override suspend fun load(params: NoticePeriodParams) =
        cityService.getOfficialNoticeCategories(params.cityId, params.period).map { it.categories.map { it.name } }

    /**
     * Pagination comes from the notice response, not the loaded files; a failure in either call
     * ends the chain.
     */
    override suspend fun save(params: NoticeListRequest): Either<out Exception, ItemsPage<*>> =
        cityService.getOfficialNotices(params.cityId, params.queryParameters()).flatMap { pagedList ->
            noticeDataDomainMapper.loadFileDataList(pagedList.data).map { files ->
                ItemsPage(files, pagedList.toPaginationInfo())
            }
        }

    /**
     * Fetches one notice, then loads its file data; a fetch failure skips loading.
     */
    override suspend fun delete(params: NoticeRef): Either<out Exception, out Any> =
        cityService.getOfficialNotice(params.cityId, params.noticeId).flatMap {
            noticeDataDomainMapper.loadFileData(it)
        }
}
