package bonusworld

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.bonus.BonusCardItem
import app.loyalty.Category
import app.loyalty.Coupon
import common.PageResult
import app.digest.DigestToken
import app.digest.ItemDigestLink
import app.endpoints.NfcCodeEndpoint
import app.endpoints.RedeemEndpoint
import app.endpoints.BonusCardEndpoint
import app.loyalty.UserBonusCard
import app.model3.UserProfile
import app.request.JsonObjectBody
import app.bonuscard.ScanBonusCardCodeResponse
import app.ui2.EmptyPayload
import app.ui2.Resource
import com.evtevan.cities.CitiesApplication
import app.bonus.ChildOfFilter
import app.bonus.CouponFilter
import app.bonusworld.BonusWorldInteractor
import app.bonusworld.RequestHandler
import search.query.Pagination
import app.sort.Sort
import app.ui.SingleEventLiveData
import com.evtevan.cities.features.bonus_world._features.filtering.data.BonusWorldFilterPref
import search.query.SearchQuery
import viewmodel.ThrottledViewModel
import app.injection2.ViewModelFactory

/**
 * Results are posted to the SingleEventLiveData fields below, not returned.
 */
class BonusWorldViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val bonusWorldRepository: BonusWorldInteractor,
    private val categoryRepository: RequestHandler
) : ThrottledViewModel() {

    fun createDefaultQuery() = SearchQuery(
        filter = ChildOfFilter.ChildOfFilterBuilder()
            .setChildOf(true)
            .build(),
    )


    fun buildFilter(
        bonusFilter: BonusWorldFilterPref? = null,
        query: String? = null,
        categoryIds: List<String>? = null
    ): CouponFilter {
        // The first match wins: my-bonus-world-only takes precedence over filtered pages, and with
        // neither set the filter is empty.
        val baseFilter = when {
            bonusFilter?.isMyBonusWorldOnly == true -> CouponFilter(
                propagateLoyaltySystemsFollowing = true
            )

            // A null or empty page list falls through to the empty default filter.
            bonusFilter != null && bonusFilter.filteredPages?.isNotEmpty() == true -> {
                CouponFilter(
                    entityIds = bonusFilter.toList(),
                    selfInclude = true
                )
            }

            else -> CouponFilter()
        }

        // Null categoryIds keeps the base filter's categories, while an empty list replaces them.
        // The query is always overwritten, even with null.
        return if (categoryIds != null) {
            baseFilter.copy(query = query, categoryIds = categoryIds)
        } else {
            baseFilter.copy(query = query)
        }
    }

    /**
     * Defaults give Pagination(0, 10) sorted by title ascending.
     */
    fun buildQueryParameter(
        filter: CouponFilter = buildFilter(),
        pagination: Pagination = Pagination(0, 10),
        sort: Sort = Sort("title", Sort.SortOrder.ASC)
    ): SearchQuery {
        return SearchQuery(filter = filter, sort = sort, pagination = pagination)
    }

    /** [buildQueryParameter] under the name the coupon list calls, with the default pagination. */
    fun buildSearchQuery(filter: CouponFilter, sort: Sort): SearchQuery = buildQueryParameter(filter, sort = sort)

    fun loadCategories(categoryQP: SearchQuery) {
        categoryRepository.subscribe(categoriesLiveData, categoryQP)
    }


    fun loadFilteredCoupons(queryParameter: SearchQuery) {
        trackJob(
            bonusWorldRepository.fetchOfferDetails(
                filterLiveData,
                queryParameter,
            ),
        )
    }

    /**
     * Declared below the functions that use them, which works because those functions only run
     * after construction.
     */
    val filterLiveData = SingleEventLiveData<Resource<PageResult<Coupon>>>()
    /**
     * Runs only if requestIfAllowed permits the "coupons" key, and its result is returned as is.
     */
    fun fetchCoupons(queryParameter: SearchQuery?): Boolean? =
        requestIfAllowed("coupons", queryParameter) {
            trackJob(
                bonusWorldRepository.fetchLinkedVoucher(
                    couponsLiveData,
                    queryParameter
                )
            )
        }

    val couponsLiveData = SingleEventLiveData<Resource<PageResult<Coupon>>>()
    val categoriesLiveData = SingleEventLiveData<Resource<PageResult<Category>>>()

    // Bonus card detail: the card (first load and reload), the user's cards and profile, the
    // collect and redeem answers.

    /** The card on first load: the user's copy when its id is known, otherwise the card itself. */
    val bonusCard = MediatorLiveData<BonusCardItem>()

    /** The card again after a reload, kept apart so the screen can swap it in once complete. */
    val pendingBonusCard = MediatorLiveData<BonusCardItem>()

    /** Raw answers of the card loads; [fetchBonusCard] and [fetchUserBonusCard] take one of these. */
    val loadedBonusCard = SingleEventLiveData<Resource<EmptyPayload<MutableList<BonusCardItem>>>>()
    val reloadedBonusCard = SingleEventLiveData<Resource<EmptyPayload<MutableList<BonusCardItem>>>>()

    /** User cards are answered in the same list form, so both loads share the targets. */
    val reloadedUserBonusCard get() = reloadedBonusCard

    /** The signed-in user's cards, on first load and on reload. */
    val userProfile = SingleEventLiveData<Resource<List<UserBonusCard>>>()
    val userProfileAgain = SingleEventLiveData<Resource<List<UserBonusCard>>>()

    /** The signed-in user's profile, on first load and on reload. */
    val currentUserProfile = SingleEventLiveData<Resource<UserProfile>>()
    val newBonusCardSaved = SingleEventLiveData<Resource<UserProfile>>()

    /** The redeemed card, or why redeeming failed. */
    val adminActionResponse = SingleEventLiveData<Resource<BonusCardItem>>()

    /** The stamps a scanned NFC code added: which card, and its counts before and after. */
    val userBonusCards = SingleEventLiveData<Resource<List<ScanBonusCardCodeResponse>>>()

    /** The id of a removed card, or why removing failed. */
    val editLiveData = SingleEventLiveData<Resource<String>>()

    init {
        bonusCard.addSource(loadedBonusCard) { firstCard(it)?.let { card -> bonusCard.value = card } }
        pendingBonusCard.addSource(reloadedBonusCard) { firstCard(it)?.let { card -> pendingBonusCard.value = card } }
    }

    /** The first card of a successful answer; an error or an empty page gives none. */
    private fun firstCard(resource: Resource<EmptyPayload<MutableList<BonusCardItem>>>?): BonusCardItem? =
        resource?.takeIf { !it.isError }?.data?.items?.firstOrNull()

    fun fetchBonusCard(query: SearchQuery, target: SingleEventLiveData<Resource<EmptyPayload<MutableList<BonusCardItem>>>> = loadedBonusCard) {
        trackJob(bonusWorldRepository.fetchOffer(target, query))
    }

    fun fetchUserBonusCard(query: SearchQuery, target: SingleEventLiveData<Resource<EmptyPayload<MutableList<BonusCardItem>>>> = loadedBonusCard) {
        trackJob(bonusWorldRepository.fetchOfferStatus(target, query))
    }

    fun fetchUserProfile(target: SingleEventLiveData<Resource<UserProfile>> = currentUserProfile) {
        CitiesApplication.instance.userRepository.getMe(target)
    }

    fun fetchUserCards(target: SingleEventLiveData<Resource<List<UserBonusCard>>> = userProfile) {
        bonusWorldRepository.fetchEvents(target)
    }

    /** Adds the stamp of a scanned NFC code, proven by [body] (the code's key hashed with the time). */
    fun collectNfcStamp(
        endpoint: NfcCodeEndpoint,
        body: JsonObjectBody,
        target: SingleEventLiveData<Resource<List<ScanBonusCardCodeResponse>>> = userBonusCards
    ) {
        bonusWorldRepository.fetchCardsFiltered(target, endpoint, body)
    }

    fun redeemUserBonusCard(endpoint: RedeemEndpoint) {
        bonusWorldRepository.loadProfile(adminActionResponse, endpoint)
    }

    /** Deletes the card [id] on the server; [name] is the card's title as the menu showed it. */
    fun removeItem(id: String, endpoint: BonusCardEndpoint, name: String?) {
        bonusWorldRepository.setCardsCollected(editLiveData, id, endpoint, CitiesApplication.instance.userRepository.getUserId())
    }

    /** The edit page of an item, ready to open once its one-time token has been set on it. */
    val webviewLiveData = MediatorLiveData<Resource<ItemDigestLink>>()

    /** Fetches a one-time token for [link]; the link, now carrying it, arrives on [webviewLiveData]. */
    fun requestEdit(link: ItemDigestLink) {
        val token = SingleEventLiveData<Resource<DigestToken>>()
        webviewLiveData.addSource(token) { result ->
            webviewLiveData.removeSource(token)
            webviewLiveData.value =
                if (result.isError) Resource(result.status, result.error) else Resource(result.status, link)
        }
        CitiesApplication.instance.userRepository.fetchDigestToken(token, link)
    }

    /**
     * Every created instance shares the same two repositories but gets its own SavedStateHandle.
     */
    open class Factory(
        private val bonusWorldRepository: BonusWorldInteractor,
        private val categoryRepository: RequestHandler
    ) : app.injection2.ViewModelFactory {
        override fun create(handle: SavedStateHandle) = BonusWorldViewModel(
            savedStateHandle = handle,
            bonusWorldRepository = bonusWorldRepository,
            categoryRepository = categoryRepository,
        )
    }

    /** The factory under the name the coupon list is given. */
    class ViewModelFactory(
        bonusWorldRepository: BonusWorldInteractor,
        categoryRepository: RequestHandler
    ) : Factory(bonusWorldRepository, categoryRepository)

    companion object
}
