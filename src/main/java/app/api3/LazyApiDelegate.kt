/*
 * Defers building the Retrofit implementation of CityApi until one of its methods is first called,
 * then hands every call to that one instance. Each override goes through service(), which reads
 * the lazy holder, so construction stays cheap and the Retrofit object is only used at first use.
 */
package app.api3

import map.dto.MapCitiesDTO as AddressesDto
import app.city.model.CityDTO
import app.either.Either
import app.failure.Failure
import app.network.dto.PagedListDTO
import app.pagination.QueryParameterMap
import noticeboard.NoticeCategoriesDTO
import noticeboard.NoticeDetailDto
import shortcuts.model.ShortcutNode
import statistics.model.RelatedCitiesConnectionStatisticsDTO
import retrofit2.Retrofit

/**
 * Forwards every CityApi call unchanged to the Retrofit-generated service, so results and
 * exceptions pass straight through.
 */
class LazyApiDelegate(
    retrofit: Retrofit,
) : CityApi {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still run createService
     * only once; if it throws, the error reaches the caller of that first method and the next
     * access tries again.
     */
    private val api = lazy {
        createService(retrofit)
    }

    /**
     * Retrofit builds the implementation from the annotated methods of CityApi, the same interface
     * this class implements.
     */
    private fun createService(retrofit: Retrofit): CityApi {
        return retrofit.create(CityApi::class.java)
    }

    /**
     * Every override must go through here rather than touching api directly, so the first call of
     * any method triggers creation.
     */
    private fun service(): CityApi {
        return api.value
    }

    override suspend fun getShortcutGroupTree(shortcutGroup: String): Either<Failure, ShortcutNode.Parent> {
        return service().getShortcutGroupTree(shortcutGroup)
    }

    override suspend fun getCityByPage(
        page: String
    ): Either<Failure, CityDTO> {
        return service().getCityByPage(page)
    }

    override suspend fun getOfficialNotices(
        cityId: String,
        params: QueryParameterMap,
    ): Either<Failure, PagedListDTO<NoticeDetailDto>> {
        return service().getOfficialNotices(cityId, params)
    }

    override suspend fun getCity(
        id: String,
    ): Either<Failure, CityDTO> {
        return service().getCity(id)
    }

    override suspend fun getCitiesByOfficialPage(
        cityId: String,
        params: QueryParameterMap,
    ): Either<Failure, PagedListDTO<CityDTO>> {
        return service().getCitiesByOfficialPage(cityId, params)
    }

    override suspend fun getConnectionStatistics(
        cityId: String,
    ): Either<Failure, RelatedCitiesConnectionStatisticsDTO> {
        return service().getConnectionStatistics(cityId)
    }

    override suspend fun getAllAddresses(): Either<Failure, AddressesDto> {
        return service().getAllAddresses()
    }

    override suspend fun getOfficialNoticeCategories(
        cityId: String,
        params: QueryParameterMap,
    ): Either<Failure, NoticeCategoriesDTO> {
        return service().getOfficialNoticeCategories(cityId, params)
    }

    override suspend fun getCities(
        params: QueryParameterMap,
    ): Either<Failure, PagedListDTO<CityDTO>> {
        return service().getCities(params)
    }

    override suspend fun getOfficialNotice(
        cityId: String,
        noticeId: String,
    ): Either<Failure, NoticeDetailDto> {
        return service().getOfficialNotice(cityId, noticeId)
    }
}
