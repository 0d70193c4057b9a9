package app.viewmodel2

import search.query.Pagination
import users.UserRepository
import androidx.lifecycle.SavedStateHandle
import app.api2.CollectionType
import app.bonus.CouponFilter
import app.welbetor.WelbeTorInteractor
import app.coupons2.LoyaltyCouponsPath
import app.digest.ItemDigestLink
import app.endpoints.CouponRedeemEndpoint
import app.entity.VisitStats
import app.request.JsonNumberBody
import app.ui.SingleEventLiveData
import cities.base.ListPresenter
import app.injection2.ViewModelFactory
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

/**
 * Each operation posts to its own SingleEventLiveData, and the public properties return those same
 * instances.
 */
class DetailViewModel(
    private val savedState: SavedStateHandle,
    private val statisticRepository: ListPresenter,
    private val welbeTorRepository: WelbeTorInteractor,
    private val userRepository: UserRepository
) : ThrottledViewModel() {

    private val updateResult = SingleEventLiveData<Any>()
    private val newsResult = SingleEventLiveData<Any>()
    private val welbeTorResult = SingleEventLiveData<Any>()
    private val userResult = SingleEventLiveData<Any>()
    private val statisticResult = SingleEventLiveData<Any>()
    private val couponResult = SingleEventLiveData<Any>()
    private val bonusResult = SingleEventLiveData<Any>()
    private val newsActionResult = SingleEventLiveData<Any>()
    private val digestResult = SingleEventLiveData<Any>()

    val user: SingleEventLiveData<Any>
        get() = userResult

    val welbeTor: SingleEventLiveData<Any>
        get() = welbeTorResult

    val news: SingleEventLiveData<Any>
        get() = newsResult

    val newsAction: SingleEventLiveData<Any>
        get() = newsActionResult

    val digest: SingleEventLiveData<Any>
        get() = digestResult

    val update: SingleEventLiveData<Any>
        get() = updateResult

    val statistic: SingleEventLiveData<Any>
        get() = statisticResult

    val coupons: SingleEventLiveData<Any>
        get() = couponResult

    val bonus: SingleEventLiveData<Any>
        get() = bonusResult

    /**
     * The target defaults to the view model's own live data; pass another to route the result
     * elsewhere.
     */
    fun loadWelbeTor(responseLiveData: SingleEventLiveData<Any> = welbeTorResult) {
        welbeTorRepository.fetchSchedule(responseLiveData)
    }

    fun loadNews(
        queryParameter: SearchQuery,
        responseLiveData: SingleEventLiveData<Any> = newsResult
    ) {
        welbeTorRepository.fetchOfferDetails(responseLiveData, queryParameter)
    }

    /**
     * Always posts to digestResult; there is no override parameter here.
     */
    fun updateDigest(digestAccessObject: ItemDigestLink) {
        userRepository.fetchDigestToken(digestResult, digestAccessObject)
    }

    fun loadUser(responseLiveData: SingleEventLiveData<Any> = userResult) {
        userRepository.getMe(responseLiveData)
    }

    fun updateWelbeTor(pathParameter: CouponRedeemEndpoint, postPutParameter: JsonNumberBody) {
        // The result is posted to update, not welbeTor.
        welbeTorRepository.loadSession(updateResult, pathParameter, postPutParameter)
    }

    fun requestNewsAction(
        newsId: String,
        pathParameter: LoyaltyCouponsPath,
        profileId: String
    ) {
        welbeTorRepository.setCouponsCollected(newsActionResult, newsId, pathParameter, profileId)
    }

    /**
     * Records one coupon-collection event with a count of 1 for this coupon id.
     */
    fun logCouponCollection(couponId: String) {
        statisticRepository.subscribe(
            VisitStats.Builder().setFields(
                CollectionType.COLLECTION_COUPONS,
                couponId, 1
            )
                .build()
        )
    }

    /**
     * Builds a query that matches only this coupon id, asking for the first page with one item per
     * page.
     */
    fun buildCouponRequest(couponId: String): SearchQuery {
        val filter = CouponFilter(ids = listOf(couponId))

        return SearchQuery(filter = filter, range = Pagination(0, 1))
    }

    /**
     * Created view models share these repositories; only the SavedStateHandle is new for each one.
     */
    class Factory(
        private val statisticRepository: ListPresenter,
        private val welbeTorRepository: WelbeTorInteractor,
        private val userRepository: UserRepository
    ) :
        ViewModelFactory {
        override fun create(handle: SavedStateHandle): DetailViewModel {
            return DetailViewModel(
                handle,
                statisticRepository,
                welbeTorRepository,
                userRepository
            )
        }
    }
}
