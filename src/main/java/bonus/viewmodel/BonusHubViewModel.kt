/*
 * Holds the LiveData channels for a bonus screen and starts loads through the user, bonus-world
 * and page repositories, each load writing into a caller-chosen or default LiveData. The
 * bonus-card and NFC-code channels feed resultLiveData. Each arrival marks its side as received
 * and may set the start or end of a pending Selection. Once both sides have arrived, one value is
 * published and the state resets, whichever load finished first. Query builders supply the
 * filters, sorts and paging that the loads take.
 */
package bonus.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import app.bonus.BonusCardFilter
import app.bonus.EntityTypeFilter
import app.bonus.NfcCodeFilter
import app.bonusworld.BonusWorldInteractor
import app.endpoints.NfcCodeStatusEndpoint
import app.loyalty.BonusCard
import app.loyalty.BonusCardCodeNfc
import app.pagemodel.Page
import app.paging.IPagedObject
import search.query.Pagination
import pages.PageRepository
import users.UserRepository
import app.request.JsonObjectBody
import app.request.JsonStringBody
import app.selection.Selection
import app.sort.Sort
import app.ui.SingleEventLiveData
import app.ui2.EmptyPayload
import app.ui2.Resource
import app.model3.UserProfile
import com.google.gson.JsonObject
import kotlin.jvm.internal.FunctionAdapter
import search.query.SearchQuery
import viewmodel.ThrottledViewModel
import app.injection2.ViewModelFactory

open class BonusHubViewModel(
    private val savedStateHandle: SavedStateHandle,
    open val userRepository: UserRepository,
    open val bonusWorldRepository: BonusWorldInteractor,
    open val pageRepository: PageRepository,
) : ThrottledViewModel() {
    /**
     * Builds a fresh view model for each SavedStateHandle, sharing the same three repository
     * instances across every one it creates.
     */
    class ViewModelFactory(
        private val userRepository: UserRepository,
        private val bonusWorldRepository: BonusWorldInteractor,
        private val pageRepository: PageRepository,
    ) : app.injection2.ViewModelFactory {
        override fun create(handle: SavedStateHandle) =
            BonusHubViewModel(handle, userRepository, bonusWorldRepository, pageRepository)
    }

    val meLiveData = SingleEventLiveData<Resource<UserProfile>>()
    val createNfcCodeLiveData = SingleEventLiveData<Resource<*>>()
    private val bonusCardLiveData = SingleEventLiveData<EmptyPayload<List<BonusCard>>>()
    private val nfcCodeLiveData = SingleEventLiveData<EmptyPayload<List<BonusCardCodeNfc>>>()
    private val deleteNfcCodeLiveData = SingleEventLiveData<String>()
    val profilesLiveData = SingleEventLiveData<IPagedObject<Page>>()
    val resultLiveData = MediatorLiveData<Selection?>()
    /**
     * These two flags and pendingResult form the pairing state; only publishResultIfReady resets
     * them, after both sides have arrived.
     */
    private var cardResultReceived = false
    private var pageResultReceived = false
    private var pendingResult = Selection()

    init {
        // MediatorLiveData listens to its sources only while resultLiveData has an active
        // observer. Each value is cast to Resource before use, and a value of another class throws
        // ClassCastException.
        resultLiveData.addSource(bonusCardLiveData, { result: Any? ->
            onBonusCardLoaded(result as Resource<EmptyPayload<List<BonusCard>>>)
        }.toFunctionObserver())
        resultLiveData.addSource(nfcCodeLiveData, { result: Any? ->
            onPageLoaded(result as Resource<EmptyPayload<List<BonusCardCodeNfc>>>)
        }.toFunctionObserver())
    }

    /**
     * An error or an empty list still counts as received. If a second card result comes before any
     * NFC result, it overwrites start when non-empty and otherwise leaves the earlier start.
     * Example: cards [A, B] give start A.
     */
    private fun onBonusCardLoaded(bonusResult: Resource<EmptyPayload<List<BonusCard>>>) {
        cardResultReceived = true
        if (!bonusResult.isError) {
            val cards = bonusResult.data.items
            if (cards.isNotEmpty()) {
                pendingResult.setStart(cards[0])
            }
        }
        publishResultIfReady()
    }

    /**
     * Fed by nfcCodeLiveData; the first code of a non-error, non-empty list becomes end, otherwise
     * end stays as it was.
     */
    private fun onPageLoaded(nfcResult: Resource<EmptyPayload<List<BonusCardCodeNfc>>>) {
        pageResultReceived = true
        if (!nfcResult.isError) {
            val codes = nfcResult.data.items
            if (codes.isNotEmpty()) {
                pendingResult.setEnd(codes[0])
            }
        }
        publishResultIfReady()
    }

    fun createBonusCardQP(
        filter: BonusCardFilter = BonusCardFilter(),
        sort: Sort = Sort("title", Sort.SortOrder.ASC),
        pagination: Pagination = Pagination(0, 10),
    ): SearchQuery {
        return SearchQuery(filter, sort, pagination)
    }

    /**
     * Always restricts to the type city_entity; ids defaults to null and is passed to setIds as
     * given.
     */
    fun createEntityFilter(ids: kotlin.collections.List<String>? = null): EntityTypeFilter {
        return EntityTypeFilter.EntityTypeFilterBuilder()
            .addType("city_entity")
            .setIds(ids)
            .build()
    }

    /**
     * No sort is passed, so SearchQuery's own sort default applies; the default page is
     * Pagination(0, 500).
     */
    fun createEntityQP(
        filter: EntityTypeFilter? = createEntityFilter(),
        pagination: Pagination? = Pagination(0, 500),
    ): SearchQuery {
        return SearchQuery(filter, pagination = pagination)
    }


    fun createNfcCode(
        postPutParameter: JsonObjectBody,
        observable: SingleEventLiveData<Resource<*>> = createNfcCodeLiveData,
    ) {
        bonusWorldRepository.fetchCardDetails(observable, postPutParameter)
    }

    fun createNfcCodedQP(
        filter: NfcCodeFilter = NfcCodeFilter(),
        pagination: Pagination = Pagination(0, 10),
    ): SearchQuery {
        return SearchQuery(filter, pagination = pagination)
    }

    /**
     * Deletion is sent as a status update: the body sets object_status to deleted on the
     * NfcCodeStatusEndpoint for id.
     */
    fun deleteNfcCode(
        id: String,
        observable: SingleEventLiveData<String> = deleteNfcCodeLiveData,
    ) {
        bonusWorldRepository.submitRating(
            observable,
            NfcCodeStatusEndpoint(id),
            JsonStringBody("object_status", "deleted")
        )
    }

    fun getMe(observable: SingleEventLiveData<Resource<UserProfile>> = meLiveData) {
        userRepository.getMe(observable)
    }

    /**
     * The default target, bonusCardLiveData, drives onBonusCardLoaded; passing another observable
     * keeps the result out of the pairing.
     */
    fun loadBonusCard(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<EmptyPayload<List<BonusCard>>> = bonusCardLiveData,
    ) {
        bonusWorldRepository.fetchOffer(observable, queryParameter)
    }


    /**
     * The default target, nfcCodeLiveData, drives onPageLoaded; a different observable keeps the
     * result out of resultLiveData.
     */
    fun loadNfcCode(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<EmptyPayload<List<BonusCardCodeNfc>>> = nfcCodeLiveData,
    ) {
        bonusWorldRepository.fetchOfferWithProduct(observable, queryParameter)
    }

    fun loadProfiles(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<IPagedObject<Page>>? = profilesLiveData,
    ) {
        trackJob(pageRepository.fetchPages(observable, queryParameter))
    }

    /** The screens' names for the loads above: the pages the user administers, and everything. */
    fun createFilterForIds(ids: List<String>?): EntityTypeFilter = createEntityFilter(ids)

    fun createQuery(filter: EntityTypeFilter?): SearchQuery = createEntityQP(filter)

    fun loadAdminItems(queryParameter: SearchQuery) = loadProfiles(queryParameter)

    /** Reloads the profile, which in turn reloads the pages it administers. */
    fun loadAll() = getMe()

    /** Reloads the profile (the add-NFC screen's name). */
    fun refresh() = getMe()

    /**
     * Example: cards arrive with A and codes arrive empty. Both flags are now true and end is
     * null, so null is published. The flags then clear and a new Selection replaces the old one,
     * so this class never touches a published Selection again.
     */
    private fun publishResultIfReady() {
        if (cardResultReceived && pageResultReceived) {
            if (pendingResult.getStart() != null && pendingResult.getEnd() != null) {
                resultLiveData.setValue(pendingResult)
            } else {
                resultLiveData.setValue(null)
            }
            resetLoadFlags()
            pendingResult = Selection()
        }
    }

    private fun resetLoadFlags() {
        cardResultReceived = false
        pageResultReceived = false
    }
}

// Observer backed by a function; equality follows the wrapped function.
private class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any observer that is also a FunctionAdapter wrapping the same function.
     * MediatorLiveData.addSource compares observers when the same source is added again, and
     * rejects a different observer with IllegalArgumentException.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the wrapped function, matching equals, so equal observers hash alike.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

private fun Function1<Any?, Unit>.toFunctionObserver(): Observer<Any?> = FunctionObserver(this)
