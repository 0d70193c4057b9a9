/*
 * Backs a coupon detail screen. Each action passes a LiveData to a repository or interactor call,
 * and the screen observes that LiveData for the outcome; the public getters return the same
 * objects as the *Result fields. loadBonusWorld, loadNews and loadUser take the target as a
 * parameter, so one fetch can be routed into another LiveData. updateDigest chains two steps: it
 * fetches a token into a private LiveData and forwards the outcome into digestResult.
 */
package app.viewmodel2

import search.query.Pagination
import users.UserRepository
import androidx.lifecycle.SavedStateHandle
import app.api2.CollectionType
import app.bonus.CouponFilter
import app.bonusworld.BonusWorldInteractor
import app.coupons2.LoyaltyCouponsPath
import app.digest.ItemDigestLink
import app.endpoints.CouponRedeemEndpoint
import app.entity.VisitStats
import app.request.JsonNumberBody
import androidx.lifecycle.MediatorLiveData
import app.digest.DigestToken
import app.loyalty.Coupon
import app.loyalty.CouponRedemption
import app.loyalty.EntityCoupons
import app.model3.UserProfile
import app.ui.SingleEventLiveData
import app.ui2.Resource
import common.ListResponse
import cities.base.ListPresenter
import app.injection2.ViewModelFactory
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

class DetailViewModel(
    private val savedState: SavedStateHandle,
    private val statisticRepository: ListPresenter,
    private val bonusWorldRepository: BonusWorldInteractor,
    private val userRepository: UserRepository
) : ThrottledViewModel() {

    val updateResult = SingleEventLiveData<Resource<CouponRedemption>>()
    val newsResult = SingleEventLiveData<Resource<ListResponse<Coupon>>>()
    val bonusWorldResult = SingleEventLiveData<Resource<List<EntityCoupons>>>()
    val userResult = SingleEventLiveData<Resource<UserProfile>>()
    val statisticResult = SingleEventLiveData<Resource<ListResponse<Coupon>>>()
    val couponResult = SingleEventLiveData<Resource<UserProfile>>()
    val bonusResult = SingleEventLiveData<Resource<List<EntityCoupons>>>()
    val newsActionResult = SingleEventLiveData<Resource<*>>()
    /**
     * A MediatorLiveData, unlike the others, so that updateDigest can feed it from a per-call
     * token source.
     */
    val digestResult = MediatorLiveData<Resource<ItemDigestLink>>()

    val user: SingleEventLiveData<Resource<UserProfile>>
        get() = userResult

    val bonusWorld: SingleEventLiveData<Resource<List<EntityCoupons>>>
        get() = bonusWorldResult

    val news: SingleEventLiveData<Resource<ListResponse<Coupon>>>
        get() = newsResult

    val newsAction: SingleEventLiveData<Resource<*>>
        get() = newsActionResult

    val digest: MediatorLiveData<Resource<ItemDigestLink>>
        get() = digestResult

    val update: SingleEventLiveData<Resource<CouponRedemption>>
        get() = updateResult

    val statistic: SingleEventLiveData<Resource<ListResponse<Coupon>>>
        get() = statisticResult

    val coupons: SingleEventLiveData<Resource<UserProfile>>
        get() = couponResult

    val bonus: SingleEventLiveData<Resource<List<EntityCoupons>>>
        get() = bonusResult

    /**
     * The parameter is typed SingleEventLiveData<*>, so another field here, such as bonusResult,
     * can receive the schedule instead.
     */
    fun loadBonusWorld(responseLiveData: SingleEventLiveData<*> = bonusWorldResult) {
        bonusWorldRepository.fetchSchedule(responseLiveData)
    }

    fun loadNews(
        queryParameter: SearchQuery,
        responseLiveData: SingleEventLiveData<*> = newsResult
    ) {
        bonusWorldRepository.fetchOfferDetails(responseLiveData, queryParameter)
    }

    fun updateDigest(digestAccessObject: ItemDigestLink) {
        // The token is set on the link itself; the link, ready to open, is what digestResult carries.
        val token = SingleEventLiveData<Resource<DigestToken>>()
        // MediatorLiveData observes its sources only while it has an active observer, so with no
        // one observing digestResult the token result waits. The source is removed on its first
        // value, so each call delivers once, and separate calls each add their own source.
        digestResult.addSource(token) { result ->
            digestResult.removeSource(token)
            // On error the Resource carries the error and no link; otherwise it carries the status
            // together with the same link object that was passed in.
            digestResult.value =
                if (result.isError) Resource(result.status, result.error) else Resource(result.status, digestAccessObject)
        }
        userRepository.fetchDigestToken(token, digestAccessObject)
    }

    /** The signed-in user's profile, into [responseLiveData]; the coupon screen's name for [loadUser]. */
    fun restoreCoupon(responseLiveData: SingleEventLiveData<*> = userResult) = loadUser(responseLiveData)

    /** Counts a visit of the coupon, each time its screen comes to the front. */
    fun refresh(couponId: String) = logCouponCollection(couponId)

    fun loadUser(responseLiveData: SingleEventLiveData<*> = userResult) {
        userRepository.getMe(responseLiveData)
    }

    fun updateBonusWorld(pathParameter: CouponRedeemEndpoint, postPutParameter: JsonNumberBody) {
        // The result always goes to updateResult; unlike the load methods there is no target
        // parameter.
        bonusWorldRepository.loadSession(updateResult, pathParameter, postPutParameter)
    }

    fun requestNewsAction(
        newsId: String,
        pathParameter: LoyaltyCouponsPath,
        profileId: String
    ) {
        // The outcome goes to newsActionResult, which is also readable as newsAction.
        bonusWorldRepository.setCouponsCollected(newsActionResult, newsId, pathParameter, profileId)
    }

    fun logCouponCollection(couponId: String) {
        // Builds VisitStats for the coupon under COLLECTION_COUPONS and hands it to
        // statisticRepository.subscribe; no LiveData here receives a result.
        statisticRepository.subscribe(
            VisitStats.Builder().setFields(
                CollectionType.COLLECTION_COUPONS,
                couponId, 1
            )
                .build()
        )
    }

    fun buildCouponRequest(couponId: String): SearchQuery {
        // Pagination here is the search.query class, not the app.pagination interface; the filter
        // holds only this coupon's id.
        val filter = CouponFilter(ids = listOf(couponId))

        return SearchQuery(filter = filter, range = Pagination(0, 1))
    }

    class Factory(
        private val statisticRepository: ListPresenter,
        private val bonusWorldRepository: BonusWorldInteractor,
        private val userRepository: UserRepository
    ) :
        ViewModelFactory {
        /**
         * Each call builds a new view model with the given handle, and every view model this
         * factory creates shares the three dependencies it holds.
         */
        override fun create(handle: SavedStateHandle): DetailViewModel {
            return DetailViewModel(
                handle,
                statisticRepository,
                bonusWorldRepository,
                userRepository
            )
        }
    }
}
