/*
 * Holds the state of a bonus-world screen in SingleEventLiveData fields and fills them by passing
 * each field to a repository call together with a SearchQuery. The create methods build those
 * queries from a filter, a sort and a pagination, and the load methods hand the query and the
 * target LiveData to the injected repositories, passing most returned jobs to trackJob. Profile
 * results written to meSource or meSourceList reach two handlers through meMediator and
 * loyaltyMediator. Each handler then starts two requests, one for city pages and one for followed
 * loyalty systems. resetStates sets most fields back to null.
 */
package app.eltetra

import app.digest.DigestToken
import app.loyalty.Category
import app.loyalty.Coupon
import app.loyalty.EntityCoupons
import app.loyalty.UserBonusCard
import app.loyalty.BonusCard
import app.model.permission.Entity
import app.promotion.Promotion
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.bonus.BonusCardFilter
import app.bonus.ChildOfFilter
import app.bonus.CouponFilter
import app.bonus.EntityFilter2
import app.bonus.EntityTypeFilter
import app.bonus.FilterBase
import app.bonus.UserBonusCardFilter
import app.bonusworld.BonusWorldInteractor
import app.bonusworld.RequestHandler
import app.digest.ItemDigestLink
import app.endpoints.PromotionEndpoint
import app.entity.BooleanParam
import app.extensions.appLocale
import app.loyalty.CouponStatus
import app.model3.LoyaltySystem
import app.model3.UserProfile
import search.query.Pagination
import app.promotion.PromotionRefreshTask
import pages.PageRepository
import users.UserRepository
import app.sort.Sort
import app.ui.SingleEventLiveData
import app.ui2.EmptyPayload
import app.ui2.Resource
import app.ui2.BonusCardResponse
import app.loyalty.BonusCardSettings
import app.bonuscard.CollectedPointsResponse
import com.evtevan.cities.features.bonus_world.data.model.BonusWorldSettings
import com.evtevan.cities.features.bonus_world._features.filtering.data.BonusWorldFilterPref
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

/**
 * categoryRepository is used only by loadCategories. The other loads go through
 * bonusWorldRepository, userRepository or pageRepository.
 */
open class BonusWorldViewModel(
    private val savedStateHandle: SavedStateHandle,
    protected val bonusWorldRepository: BonusWorldInteractor,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository,
    private val categoryRepository: RequestHandler
) : ThrottledViewModel() {

    companion object {
        /**
         * Sentinel system id that createLoyaltySystemFilter checks before any other case. It
         * yields a filter on followed loyalty systems instead of a filter on this literal id.
         */
        private const val MY_BONUS_WORLD_ISSUE_ID = "my_bonus_world"
    }

    private val userState = SingleEventLiveData<Resource<UserProfile>>()

    private val bonusWorldState = SingleEventLiveData<Resource<Boolean>>()

    /**
     * Written by handleFollowedLoyaltyCards, either with the result of loadFollowedLoyaltySystems
     * or with an error or an EmptyPayload taken from the profile.
     */
    private val followedLoyaltyCards = SingleEventLiveData<Resource<EmptyPayload<List<Entity>>>>()

    private val followedLoyaltyCardList = SingleEventLiveData<Resource<EmptyPayload<List<Entity>>>>()

    private val bonusCardCounts = SingleEventLiveData<Resource<CollectedPointsResponse>>()

    /**
     * Receives the city pages for the followed entities requested from handleFollowedLoyaltyCards.
     * It is set to EmptyPayload only when the profile follows nothing.
     */
    private val loyaltySystemCards = SingleEventLiveData<Resource<EmptyPayload<List<Entity>>>>()

    private val loyaltySystemCardList = SingleEventLiveData<Resource<EmptyPayload<List<Entity>>>>()

    private val loyaltyIssues = SingleEventLiveData<Resource<List<LoyaltySystem>>>()

    private val userProfile = SingleEventLiveData<Resource<UserProfile>>()

    val promotions = SingleEventLiveData<Resource<EmptyPayload<List<Promotion>>>>()

    val promotionDetails = SingleEventLiveData<Resource<Promotion>>()

    val bonusCardDetails = SingleEventLiveData<Resource<Promotion>>()

    val userCoupons = SingleEventLiveData<Resource<List<Coupon>>>()

    val couponsSource = SingleEventLiveData<Resource<PromotionRefreshTask>>()

    val coupons = SingleEventLiveData<Resource<List<Coupon>>>()

    val couponsDetails = SingleEventLiveData<Resource<List<Coupon>>>()

    val couponsSettings = SingleEventLiveData<Resource<List<EntityCoupons>>>()

    /**
     * loadBonusCards writes here through fetchOffer by default. Later pages go to nextBonusCards
     * through loadNextBonusCards.
     */
    val bonusCards = SingleEventLiveData<DataPortion<BonusCard>>()

    val nextBonusCards = SingleEventLiveData<DataPortion<BonusCard>>()

    val bonusCardDetail = SingleEventLiveData<Resource<BonusCardResponse>>()

    val userBonusCards = SingleEventLiveData<DataPortion<UserBonusCard>>()

    val nextUserBonusCards = SingleEventLiveData<DataPortion<UserBonusCard>>()

    val userBonusCardDetail = SingleEventLiveData<Resource<BonusCardResponse>>()

    val secondBonusCardDetail = SingleEventLiveData<Resource<BonusCardResponse>>()

    val secondUserBonusCardDetail = SingleEventLiveData<Resource<BonusCardResponse>>()

    val activeUserBonusCards = SingleEventLiveData<Resource<List<UserBonusCard>>>()

    val selectedBonusCards = SingleEventLiveData<Resource<List<Promotion>>>()

    val categories = SingleEventLiveData<Resource<List<Category>>>()

    val me = SingleEventLiveData<Resource<UserProfile>>()

    val couponsStatus = SingleEventLiveData<Resource<List<Coupon>>>()

    /**
     * Profile source for meMediator. Each value written here, including null, is passed to
     * handleFollowedLoyaltyCards.
     */
    private val meSource = SingleEventLiveData<Resource<UserProfile>>()

    /**
     * Profile source for loyaltyMediator, whose handler writes to the "List" variants of the
     * loyalty fields.
     */
    private val meSourceList = SingleEventLiveData<Resource<UserProfile>>()

    /**
     * No code here sets a value on this mediator. It exists so that observing it activates the
     * meSource source added in init.
     */
    val meMediator = MediatorLiveData<Resource<*>?>()

    val loyaltyMediator = MediatorLiveData<Resource<*>?>()

    private val loyaltyFilterSource = SingleEventLiveData<Resource<Boolean>>()

    private val loyaltyCardsState = SingleEventLiveData<Resource<Boolean>>()

    val bonusCardSettings = SingleEventLiveData<Resource<BonusCardSettings>>()

    val digestSettings = SingleEventLiveData<Resource<BonusWorldSettings>>()

    val digestToken = SingleEventLiveData<Resource<DigestToken>>()

    private val followedIds = mutableListOf<String>()

    private val selectedIds = mutableListOf<String>()

    private val isLoading = MutableLiveData(false)

    private val loadingState: LiveData<Boolean> = isLoading

    /**
     * Turns one profile result into two requests. City pages for every followed entityId go to
     * loyaltySystemCards, and loyalty systems with a usable id go to followedLoyaltyCards, sorted
     * by coins_amount descending. A null resource, which resetStates produces, is ignored. An
     * error is copied into followedLoyaltyCards only, so loyaltySystemCards keeps its old value in
     * that case.
     */
    private fun handleFollowedLoyaltyCards(profile: Resource<UserProfile>?) {
        if (profile == null) {
            return
        }
        if (profile.isError()) {
            followedLoyaltyCards.setValue(Resource(profile.id, profile.error))
            return
        }
        // With no followed systems, both targets get an EmptyPayload under the profile id and no
        // request is made.
        if ((profile.data as UserProfile).loyaltySystemsFollowing.isEmpty()) {
            followedLoyaltyCards.setValue(Resource(profile.id, EmptyPayload()))
            loyaltySystemCards.setValue(Resource(profile.id, EmptyPayload()))
            return
        }
        val followedCitiesList = profile.data.loyaltySystemsFollowing

        // load the city pages of the followed loyalty systems
        this.loadLoyaltySystems(
            createEntityQP(
                createEntityFilter(followedCitiesList.map { obj -> obj.entityId }),
                pagination = Pagination.default()
            ),
            loyaltySystemCards
        )

        // load the followed loyalty systems that have an id
        val sort = createLoyaltySystemSort()
        // If every entry is filtered out, systemIds is empty and the observer gets EmptyPayload
        // without a request.
        val systemIds = profile.data.loyaltySystemsFollowing
            .filter { it.loyaltySystemId.lowercase(appLocale) != "null" }
            .map { it.loyaltySystemId }
        if (systemIds.isEmpty()) {
            followedLoyaltyCards.setValue(Resource(profile.id, EmptyPayload()))
            return
        }
        this.loadFollowedLoyaltySystems(
            createEntityQuery(
                createLoyaltySystemFilter(systemIds = systemIds),
                sort,
                Pagination.default()
            ),
            followedLoyaltyCards
        )
    }

    /**
     * Same steps as handleFollowedLoyaltyCards, but it writes to followedLoyaltyCardList and
     * loyaltySystemCardList. The two screens can therefore load from separate profile sources
     * without overwriting each other's results.
     */
    private fun handleLoyaltySystemCards(profile: Resource<UserProfile>?) {
        if (profile == null) {
            return
        }
        if (profile.isError()) {
            followedLoyaltyCardList.setValue(Resource(profile.id, profile.error))
            return
        }
        if ((profile.data as UserProfile).loyaltySystemsFollowing.isEmpty()) {
            followedLoyaltyCardList.setValue(Resource(profile.id, EmptyPayload()))
            loyaltySystemCardList.setValue(Resource(profile.id, EmptyPayload()))
            return
        }
        val followedCitiesList = profile.data.loyaltySystemsFollowing

        // load the city pages of the followed loyalty systems
        this.loadLoyaltySystems(
            createEntityQP(
                createEntityFilter(followedCitiesList.map({ x -> x.entityId })),
                pagination = Pagination.default()
            ),
            loyaltySystemCardList
        )

        // load the followed loyalty systems that have an id
        val sort = createLoyaltySystemSort()
        val systemIds = profile.data.loyaltySystemsFollowing
            .filter { it.loyaltySystemId.lowercase(appLocale) != "null" }
            .map { it.loyaltySystemId }
        // Because the city-page request was started before this check, loyaltySystemCardList can
        // still receive data while followedLoyaltyCardList holds an EmptyPayload.
        if (systemIds.isEmpty()) {
            followedLoyaltyCardList.setValue(Resource(profile.id, EmptyPayload()))
            return
        }
        this.loadFollowedLoyaltySystems(
            createEntityQuery(
                createLoyaltySystemFilter(systemIds = systemIds),
                sort,
                Pagination.default()
            ),
            followedLoyaltyCardList
        )
    }

    /**
     * A MediatorLiveData only observes its sources while it has an active observer. The handlers
     * therefore run only while something observes meMediator or loyaltyMediator; otherwise, values
     * written to meSource or meSourceList just wait there.
     */
    init {
        meMediator.addSource(meSource) {
            handleFollowedLoyaltyCards(it)
        }
        loyaltyMediator.addSource(meSourceList) {
            handleLoyaltySystemCards(it)
        }
    }

    fun loadActiveUserBonusCards(observable: SingleEventLiveData<Resource<List<UserBonusCard>>> = activeUserBonusCards) {
        bonusWorldRepository.fetchEvents(observable)
    }

    fun loadBonusCardSettings(observable: SingleEventLiveData<Resource<BonusCardSettings>> = bonusCardSettings) {
        bonusWorldRepository.fetchCityInfo(observable)
    }

    fun loadBonusCards(
        queryParameter: SearchQuery,
        promotionObservable: SingleEventLiveData<DataPortion<BonusCard>> = bonusCards
    ) {
        this.trackJob(
            bonusWorldRepository.fetchOffer(promotionObservable, queryParameter)
        )
    }

    fun loadCategories(
        categoryQP: SearchQuery,
        observable: SingleEventLiveData<Resource<List<Category>>> = categories
    ) {
        categoryRepository.subscribe(observable, categoryQP)
    }

    /**
     * Sets most fields to null. Fields not listed, such as userCoupons, bonusCardDetails,
     * secondBonusCardDetail, secondUserBonusCardDetail and digestSettings, keep their values.
     * Nulling meSource and meSourceList passes null through the mediators, and both handlers
     * return at once on null. The method is open, so a subclass that overrides it replaces this
     * list unless it calls super.
     */
    open fun resetStates() {
        userState.setValue(null)
        bonusWorldState.setValue(null)
        followedLoyaltyCards.setValue(null)
        followedLoyaltyCardList.setValue(null)
        bonusCardCounts.setValue(null)
        loyaltySystemCards.setValue(null)
        loyaltySystemCardList.setValue(null)
        loyaltyIssues.setValue(null)
        userProfile.setValue(null)
        promotions.setValue(null)
        promotionDetails.setValue(null)
        couponsSource.setValue(null)
        coupons.setValue(null)
        couponsDetails.setValue(null)
        couponsSettings.setValue(null)
        me.setValue(null)
        couponsStatus.setValue(null)
        meSource.setValue(null)
        meSourceList.setValue(null)
        bonusCards.setValue(null)
        nextBonusCards.setValue(null)
        bonusCardDetail.setValue(null)
        categories.setValue(null)
        userBonusCards.setValue(null)
        nextUserBonusCards.setValue(null)
        userBonusCardDetail.setValue(null)
        activeUserBonusCards.setValue(null)
        loyaltyFilterSource.setValue(null)
        loyaltyCardsState.setValue(null)
        bonusCardSettings.setValue(null)
        digestToken.setValue(null)
        selectedBonusCards.setValue(null)
    }

    /** Reloads the profile, and with it the cards that depend on it. */
    fun refresh() {
        // Three separate getMe calls are made, into me, meSource and meSourceList. Only the last
        // two go on to trigger the card handlers.
        loadMe()
        loadMe(meSource)
        loadMe(meSourceList)
    }

    fun requestDigestToken(link: ItemDigestLink) = loadDigestToken(link)

    /**
     * Applies the defaults of createBonusCardQP: sort by title ascending and Pagination(0, 10).
     */
    fun buildQuery(filter: BonusCardFilter): SearchQuery = createBonusCardQP(filter)

    /**
     * The filter, sort and pagination are passed positionally to SearchQuery in that order.
     */
    fun createBonusCardQP(
        filter: BonusCardFilter = BonusCardFilter(),
        sort: Sort = Sort("title", Sort.SortOrder.ASC),
        pagination: Pagination = Pagination(0, 10)
    ): SearchQuery {
        return SearchQuery(
            filter,
            sort,
            pagination
        )
    }

    /**
     * mutate is nullable. Passing null hands null to fetchOfferDetails rather than falling back to
     * coupons.
     */
    fun loadCoupons(
        queryParameter: SearchQuery,
        mutate: SingleEventLiveData<Resource<List<Coupon>>>? = coupons
    ) {
        this.trackJob(
            bonusWorldRepository.fetchOfferDetails(mutate, queryParameter)
        )
    }

    fun loadDigestToken(
        digestAccessObject: ItemDigestLink,
        observable: SingleEventLiveData<Resource<DigestToken>> = digestToken
    ) {
        this.userRepository.fetchDigestToken(observable, digestAccessObject)
    }

    /**
     * Unlike the other builders, this one sets no sort. It uses Pagination(0, 9) and a range of
     * BooleanParam(true), and the filter may be null.
     */
    fun createPromotionQP(filter: FilterBase?): SearchQuery {
        return SearchQuery(
            filter = filter,
            pagination = Pagination(0,9),
            range = BooleanParam(true)
        )
    }

    /**
     * Builds a query from a ChildOfFilter with childOf set to true and no explicit sort or
     * pagination.
     */
    fun createCategoryQP() : SearchQuery {
        return SearchQuery(
            ChildOfFilter.ChildOfFilterBuilder()
                .setChildOf(true)
                .build()
        )
    }

    /**
     * Always restricts the filter to type "city". ids and completeName are passed to the builder
     * even when they are null.
     */
    fun createEntityFilter(ids: List<String>? = null, completeName: String? = null) : EntityTypeFilter {
        return EntityTypeFilter.EntityTypeFilterBuilder()
            .addType("city")
            .setIds(ids)
            .setCompleteName(completeName)
            .build()
    }

    fun loadLoyaltySystems(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<Resource<EmptyPayload<List<Entity>>>>?
    ) {
        this.trackJob(
            pageRepository.fetchPages(observable, queryParameter)
        )
    }

    fun loadFollowedLoyaltySystems(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<Resource<EmptyPayload<List<Entity>>>>?
    ) {
        this.trackJob(
            bonusWorldRepository.fetchVoucher(observable, queryParameter)
        )
    }

    /**
     * With no arguments, this queries city entities with no id restriction, sorted by
     * complete_name ascending, with Pagination(0, 10). The handlers supply an id filter and
     * Pagination.default() but keep the default sort.
     */
    fun createEntityQP(
        filter: EntityTypeFilter? = createEntityFilter(),
        sort: Sort = createEntitySort(),
        pagination: Pagination? = Pagination(0, 10)
    ): SearchQuery {
        return SearchQuery(
            filter,
            sort,
            pagination
        )
    }

    fun loadMe(mutable: SingleEventLiveData<Resource<UserProfile>>? = me) {
        this.userRepository.getMe(mutable)
    }

    fun createEntitySort(
        field: String = "complete_name",
        sortOrder: Sort.SortOrder = Sort.SortOrder.ASC
    ): Sort {
        return Sort(
            field = field,
            order = sortOrder
        )
    }

    /**
     * The fetch runs inside the block given to requestIfAllowed under the key "bonus_cards", and
     * that call's Boolean? result is returned unchanged. It uses fetchLinkedOffer, while the first
     * page in loadBonusCards uses fetchOffer.
     */
    fun loadNextBonusCards(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<DataPortion<BonusCard>> = nextBonusCards
    ) : Boolean? {
        return this.requestIfAllowed("bonus_cards", queryParameter) {
            this.fetchBonusCardsPage(observable, queryParameter)
        }
    }

    fun createLoyaltySystemFilter(
        systemId: String? = null,
        systemIds: List<String>? = null
    ) : EntityFilter2 {
        // The order of the branches decides the result. The sentinel is checked before any other
        // systemId, and any non-null systemId wins over systemIds. For example, (systemId = "5",
        // systemIds = ["1", "2"]) filters on entity id "5" alone.
        when {
            systemId == MY_BONUS_WORLD_ISSUE_ID -> {
                return EntityFilter2.EntityFilterBuilder()
                    .setLoyaltyFollowing(true)
                    .build()
            }
            systemId != null -> {
                return EntityFilter2.EntityFilterBuilder()
                    .addEntityId(systemId)
                    .build()
            }
            // An empty systemIds list falls through to the else branch, which builds a filter with
            // nothing set. The handlers avoid this by returning early when their id list is empty.
            systemIds != null && systemIds.isNotEmpty() -> {
                return EntityFilter2.EntityFilterBuilder()
                    .setIds(systemIds)
                    .build()
            }
            else -> {
                return EntityFilter2.EntityFilterBuilder()
                    .build()
            }
        }
    }

    /**
     * Same pattern as loadNextBonusCards, but with the key "user_bonus_cards" and
     * fetchAndCacheOffer writing to nextUserBonusCards.
     */
    fun loadNextUserBonusCards(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<DataPortion<UserBonusCard>> = nextUserBonusCards
    ) : Boolean? {
        return this.requestIfAllowed("user_bonus_cards", queryParameter) {
            this.fetchUserBonusCardsPage(observable, queryParameter)
        }
    }

    private fun fetchBonusCardsPage(
        observable: SingleEventLiveData<DataPortion<BonusCard>>,
        queryParameter: SearchQuery
    ) {
        this.trackJob(
            bonusWorldRepository.fetchLinkedOffer(observable, queryParameter)
        )
    }

    private fun fetchUserBonusCardsPage(
        observable: SingleEventLiveData<DataPortion<UserBonusCard>>,
        queryParameter: SearchQuery
    ) {
        this.trackJob(
            bonusWorldRepository.fetchAndCacheOffer(observable, queryParameter)
        )
    }

    /**
     * Default order for followed loyalty systems: coins_amount, highest first.
     */
    fun createLoyaltySystemSort(
        field: String = "coins_amount",
        sortOrder: Sort.SortOrder = Sort.SortOrder.DESC
    ): Sort {
        return Sort(
            field = field,
            order = sortOrder
        )
    }

    /**
     * First-page load for user bonus cards through fetchOfferStatus. Later pages go through
     * loadNextUserBonusCards.
     */
    fun loadUserBonusCards(
        queryParameter: SearchQuery,
        promotionObservable: SingleEventLiveData<DataPortion<UserBonusCard>> = userBonusCards
    ) {
        this.trackJob(
            bonusWorldRepository.fetchOfferStatus(promotionObservable, queryParameter)
        )
    }

    /**
     * isMyBonusWorldOnly takes precedence, so a preference with both that flag and filtered pages
     * yields only propagateLoyaltySystemsFollowing = true. The emptiness test is on filteredPages,
     * while the ids passed come from filteredPageIds. With neither flag nor pages set, the result
     * is an empty CouponFilter.
     */
    fun createBonusWorldFilter(bonusWorldFilterPref: BonusWorldFilterPref): CouponFilter = when {
        bonusWorldFilterPref.isMyBonusWorldOnly -> CouponFilter(propagateLoyaltySystemsFollowing = true)
        bonusWorldFilterPref.filteredPages.isNotEmpty() -> CouponFilter(
            entityIds = bonusWorldFilterPref.filteredPageIds,
            selfInclude = true
        )
        else -> CouponFilter()
    }

    /**
     * By default, the state filter allows only ACTIVE and REDEEMABLE coupons, sorted by title
     * ascending, with Pagination.default().
     */
    fun createUserBonusCardQP(
        filter: UserBonusCardFilter = UserBonusCardFilter(state = listOf(CouponStatus.ACTIVE, CouponStatus.REDEEMABLE)),
        sort: Sort = Sort("title", Sort.SortOrder.ASC),
        pagination: Pagination = Pagination.default()
    ): SearchQuery {
        return SearchQuery(
            filter,
            sort,
            pagination
        )
    }

    /**
     * Always targets couponsSource. stopObservingCoupons passes the same LiveData to
     * finishBooking, so the two calls bracket it.
     */
    fun observeCoupons(refreshTask: PromotionRefreshTask?, endpoint: PromotionEndpoint?) {
        bonusWorldRepository.completeBooking(
            couponsSource,
            refreshTask,
            endpoint
        )
    }

    /**
     * Unlike createEntityQP, this takes an EntityFilter2 and has no defaults. The handlers use it
     * for the followed loyalty system request.
     */
    fun createEntityQuery(
        filter: EntityFilter2,
        sort: Sort,
        pagination: Pagination?
    ): SearchQuery {
        return SearchQuery(filter, sort, pagination)
    }

    /**
     * Results go only to couponsSettings; no other target can be passed.
     */
    fun loadCouponsSettings() {
        bonusWorldRepository.fetchSchedule(couponsSettings)
    }

    /**
     * Receives the refreshTask and endpoint as given. Nothing here checks that they match the ones
     * passed to observeCoupons.
     */
    fun stopObservingCoupons(refreshTask: PromotionRefreshTask?, endpoint: PromotionEndpoint?) {
        bonusWorldRepository.finishBooking(couponsSource, refreshTask, endpoint)
    }

    fun loadFilteredBonusCards(
        queryParameter: SearchQuery,
        mutable: SingleEventLiveData<Resource<EmptyPayload<List<Promotion>>>>?
    ) {
        // The third argument to fetchOfferFlagged is always false here, and a null mutate is
        // passed through as is.
        this.trackJob(
            bonusWorldRepository.fetchOfferFlagged(mutable, queryParameter, false)
        )
    }
}
