/*
 * Manages a user's selection of city pages: it keeps an original and a current page list,
 * publishes whether they differ, and posts the current ids. Two private streams feed the mediator.
 * A user profile from fetchUser starts a city query for the saved current ids, or for the
 * profile's followed loyalty systems, and its results go to itemsLiveData. Fallback results from
 * restoreOrigin become the original pages. saveState writes both id lists to the SavedStateHandle,
 * and the constructor reads them back. A MediatorLiveData only runs its sources while it has an
 * active observer.
 */
package app.sydaza

import search.query.Pagination
import users.UserRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.bonus.EntityTypeFilter
import app.bonusworld.BonusWorldInteractor
import app.model3.UserProfile
import app.pagemodel.Page
import app.request.JsonIdListBody
import app.sort.Sort
import app.ui.SingleEventLiveData
import app.ui2.EmptyPayload
import app.ui2.Resource
import search.query.SearchQuery
import viewmodel.ThrottledViewModel
import pages.PageRepository

class BonusWorldViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val bonusWorldRepository: BonusWorldInteractor,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository

) : ThrottledViewModel() {

    /**
     * The loyalty and fallback handlers run only while something observes this; this class never
     * sets a value on it.
     */
    val mediator: MediatorLiveData<Any> = MediatorLiveData()
    val itemsLiveData: SingleEventLiveData<Resource<EmptyPayload<MutableList<Page>>>> = SingleEventLiveData()
    val searchLiveData = SingleEventLiveData<Resource<EmptyPayload<MutableList<Page>>>>()
    val entityLiveData = SingleEventLiveData<Resource<EmptyPayload<MutableList<Page>>>>()
    private val loyaltyLiveData = SingleEventLiveData<Any?>()
    val errorLiveData: SingleEventLiveData<Resource<*>> = SingleEventLiveData()
    /**
     * Receives the result of confirmPurchase in postEntityIds.
     */
    private val requestLiveData = SingleEventLiveData<Any?>()
    /**
     * Target of restoreOrigin's query; its results become the original pages.
     */
    private val fallbackLiveData = SingleEventLiveData<Any?>()
    private val hasChangesData = MutableLiveData(false)

    /**
     * Compared with currentPages by list equality, so the same pages in a different order count as
     * a change.
     */
    private val originPages: MutableList<Page> = ArrayList<Page>()
    private val currentPages: MutableList<Page> = ArrayList()
    /**
     * Null when the handle holds no such key.
     */
    private val currentList: List<String>? = savedStateHandle["currentlist"]
    private val originList: List<String>? = savedStateHandle["originlist"]

    /**
     * Shows if changes occurred between original an current pages.
     *
     * @see setOriginPages
     * @see setPages
     */
    val hasChanges: LiveData<Boolean>
        get() = hasChangesData

    init {
        setupSources()
    }

    private fun setupSources() {
        // A non-null value that is not a Resource makes the cast throw; a null one is ignored by
        // the handler.
        mediator.addSource(loyaltyLiveData, FunctionObserver<Any> { onLoyaltySystemsLoaded(this@BonusWorldViewModel, it as Resource<*>?) })
        mediator.addSource(fallbackLiveData, FunctionObserver<Any> { onItemsLoaded(this@BonusWorldViewModel, it as Resource<*>) })
    }

    fun addPage(page: Page) {
        // Uses Page equality, so adding a duplicate leaves the list as it is but still republishes
        // the flag.
        if (!currentPages.contains(page)) {
            currentPages.add(page)
        }
        hasChangesData.setValue(hasChanges())
    }

    /**
     * Always restricts to the city type; ids and name go to the builder unchanged, including null.
     */
    fun buildRequest(
        idList: List<String>? = null,
        name: String? = null
    ): EntityTypeFilter =
        EntityTypeFilter.EntityTypeFilterBuilder()
            .addType(CITY)
            .setIds(idList)
            .setCompleteName(name)
            .build()

    /**
     * Defaults are evaluated per call: a city filter with no ids or name, sorted by complete_name
     * ascending, with Pagination(0, 10).
     */
    fun buildQueryParameter(
        filter: EntityTypeFilter? = this.buildRequest(),
        sort: Sort = this.createSort(),
        pagination: Pagination? = Pagination(0, 10)
    ): SearchQuery {
        return SearchQuery(filter, sort, pagination)
    }

    private fun createSort(sortBy: String = COMPLETE_NAME, sortOder: Sort.SortOrder = Sort.SortOrder.ASC): Sort {
        return Sort(sortBy, sortOder)
    }

    fun hasChanges(): Boolean {
        // For example, origin [A, B] and current [B, A] give true.
        return originPages != currentPages
    }

    fun loadQuery(queryParameter: SearchQuery, liveData: SingleEventLiveData<*>? = searchLiveData) {
        val job = pageRepository.fetchPages(liveData, queryParameter)
        trackJob(job)
    }

    /**
     * The fetch is handed as a block to requestIfAllowed under the key "entities", and the
     * Boolean? result comes from that call.
     */
    fun loadEntities(queryParameter: SearchQuery, liveData: SingleEventLiveData<*>? = entityLiveData): Boolean? =
        requestIfAllowed("entities", queryParameter) { fetchEntities(this, liveData, queryParameter) }

    /**
     * Only the default target routes the profile into onLoyaltySystemsLoaded; any other live data
     * skips the items query.
     */
    fun fetchUser(liveData: SingleEventLiveData<Any?>? = loyaltyLiveData) {
        userRepository.getMe(liveData)
    }

    fun restoreOrigin() {
        // Runs only when a current list was saved, but it queries the originList ids, which are
        // passed as null if none were saved.
        currentList?.let {
            val data = buildRequest(originList)
            val queryParameter = buildQueryParameter(data, pagination = Pagination.defaults())
            loadQuery(queryParameter, fallbackLiveData)
        }
    }

    /**
     * Removes the first equal page; a missing page leaves the list unchanged.
     */
    fun removePage(page: Page) {
        currentPages.remove(page)
        hasChangesData.setValue(hasChanges())
    }

    /** Saves the chosen pages (the configuration screen's save button). */
    fun saveChanges() = submitEntityIds()

    /**
     * Does not republish hasChanges; call notifyChanges afterwards.
     */
    fun setSelectedPages(list: List<Page>) = setPages(list)

    /** After a failed load of the chosen pages, falls back to the originally saved ones. */
    fun handleItemsError() = restoreOrigin()

    /** Republishes whether the chosen pages differ from the original ones, after new results. */
    fun restoreSelection() = notifyChanges()

    fun setOriginalPages(list: List<Page>) = setOriginPages(list)

    fun submitEntityIds() {
        // Sends the current ids in list order under the key "entityids".
        val body = JsonIdListBody(EXTRA_IDS, extractIds(currentPages))
        postEntityIds(body)
    }

    private fun postEntityIds(body: JsonIdListBody) {
        bonusWorldRepository.confirmPurchase(requestLiveData, body)
    }

    /**
     * Saves the ids of the original and current pages in the saved state handle.
     */
    fun saveState() {
        val saveStateHandle = savedStateHandle
        // Stores ids only; the constructor reads them back when a later instance is built with
        // this handle.
        saveStateHandle["originlist"] = extractIds(originPages)
        saveStateHandle["currentlist"] = extractIds(currentPages)
    }

    /**
     * Publishes whether the current pages differ from the original ones.
     */
    fun notifyChanges() {
        hasChangesData.value = hasChanges()
    }

    fun setPages(list: List<Page>) {
        // Like setOriginPages, this does not update hasChanges.
        currentPages.clear()
        currentPages.addAll(list)
    }

    fun setOriginPages(list: List<Page>) {
        originPages.clear()
        originPages.addAll(list)
    }

    private fun extractIds(pages: List<Page>) = pages.map(Page::pageId)

    companion object {

        private const val CITY = "city"
        private const val EXTRA_IDS = "entityids"
        private const val COMPLETE_NAME = "complete_name"

        private fun onLoyaltySystemsLoaded(viewModel: BonusWorldViewModel, resource: Resource<*>?) {
            if (resource == null) return

            // Only the status and message are copied into the error resource.
            if (resource.isError()) {
                viewModel.errorLiveData.setValue(Resource<Any>(resource.status, resource.message))
                return
            }

            val currentList: List<String>? = viewModel.currentList
            // Saved current ids take priority. For example, after a restore with ["a", "b"], the
            // profile's list is ignored; otherwise resource.data must be a UserProfile.
            val ids: List<String> =
                currentList ?: (resource.data as UserProfile).loyaltySystemsFollowing.map { it.entityId }
            val data = viewModel.buildRequest(ids)
            val queryParameter = viewModel.buildQueryParameter(data, pagination = Pagination.defaults())
            // These results are not stored as origin or current pages here.
            viewModel.loadQuery(queryParameter, viewModel.itemsLiveData)
        }

        private fun onItemsLoaded(viewModel: BonusWorldViewModel, resource: Resource<*>) {
            if (resource.isError()) {
                viewModel.errorLiveData.setValue(Resource<Any>(resource.status, resource.message))
                return
            }

            val payload = resource.data as EmptyPayload<List<Page>>
            viewModel.setOriginPages(payload.items)
            // Needed because setOriginPages does not publish the flag.
            viewModel.notifyChanges()
        }

        /**
         * Fetches entities and sets live data.
         *
         * @see BonusWorldViewModel.loadEntities
         */
        private fun fetchEntities(
            viewModel: BonusWorldViewModel,
            liveData: SingleEventLiveData<*>?,
            queryParameter: SearchQuery
        ) {
            // Same path as loadQuery, but called through requestIfAllowed with entityLiveData as
            // the default target.
            val job = viewModel.pageRepository.fetchPages(liveData, queryParameter)
            viewModel.trackJob(job)
        }
    }
}
