package app.api3

import app.pagination.QueryParameterMap
import retrofit2.Retrofit

/**
 * Forwards every CityProxyApi call unchanged to the Retrofit-generated service, so results and
 * exceptions pass straight through.
 */
class LazyApiDelegate(
    retrofit: Retrofit,
) : CityProxyApi {

    /**
     * The Retrofit proxy is built on the first call, not at construction. Kotlin lazy is
     * synchronized by default, so concurrent first calls share one instance.
     */
    private val api = lazy {
        createService(retrofit)
    }

    private fun createService(retrofit: Retrofit): CityProxyApi {
        return retrofit.create(CityProxyApi::class.java)
    }

    /**
     * Each call goes through here, so the first use of any method builds the service.
     */
    private fun service(): CityProxyApi {
        return api.value
    }

    override suspend fun getShortcutGroupTree(shortcutGroup: String): ApiResponse<ShortcutProxyDataV2> {
        return service().getShortcutGroupTree(shortcutGroup)
    }

    override suspend fun getCityByPage(
        page: String
    ): ApiResponse<SingleRestponseWrapper<CityProxyData>> {
        return service().getCityByPage(page)
    }

    override suspend fun getOfficialNotices(
        cityId: String,
        params: QueryParameterMap,
    ): ApiResponse<PagedRestponseWrapper<OfficialNoticeV2>> {
        return service().getOfficialNotices(cityId, params)
    }

    override suspend fun getCity(
        id: String,
    ): ApiResponse<SingleRestponseWrapper<CityProxyData>> {
        return service().getCity(id)
    }

    override suspend fun getOfficialNoticesByPage(
        cityId: String,
        params: QueryParameterMap,
    ): ApiResponse<PagedRestponseWrapper<OfficialNoticeV2>> {
        return service().getOfficialNoticesByPage(cityId, params)
    }

    override suspend fun getConnectionStatistics(
        cityId: String,
    ): ApiResponse<ConnectionStatisticsData> {
        return service().getConnectionStatistics(cityId)
    }

    override suspend fun getAllAddresses(): ApiResponse<PagedRestponseWrapper<Address>> {
        return service().getAllAddresses()
    }

    override suspend fun getOfficialNoticeCategories(
        cityId: String,
        params: QueryParameterMap,
    ): ApiResponse<PagedRestponseWrapper<NoticeCategory>> {
        return service().getOfficialNoticeCategories(cityId, params)
    }

    override suspend fun getCities(
        params: QueryParameterMap,
    ): ApiResponse<PagedRestponseWrapper<CityProxyData>> {
        return service().getCities(params)
    }

    override suspend fun getOfficialNotice(
        cityId: String,
        noticeId: String,
    ): ApiResponse<OfficialNoticeV2> {
        return service().getOfficialNotice(cityId, noticeId)
    }
}
