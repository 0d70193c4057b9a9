/*
 * Drives a screen for choosing city pages as a filter. It loads the pages of the user's followed
 * loyalty systems for the header, the saved city filter for the active-filter chips, and a paged
 * list of city pages, then publishes one shared AdapterData inside ViewState values. Each request
 * goes out through pageRepository or userRepository with its own SingleEventLiveData, and
 * observeTriggers routes every trigger into the mediator, to a handler that edits adapterData. The
 * three loaded flags hold back the first InitialDataLoaded until the header, chip and list
 * requests have all succeeded. Interactions change filterPref and adapterData in place, and the
 * filter is kept either in AppPreferences on SaveFilter or in the SavedStateHandle through
 * saveFilter.
 */
package app.viewdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.MatomoAnalytics
import app.bonus.EntityTypeFilter
import app.bonus.EntityTypeFilter.EntityTypeFilterBuilder
import rest.AppError
import app.model3.UserProfile
import app.pagemodel.Page.ServicedPage
import search.query.Pagination
import app.preferences.AppPreferences
import pages.PageRepository
import users.UserRepository
import app.sort.Sort
import app.tracking2.SectionType
import app.ui.SingleEventLiveData
import app.ui2.EmptyPayload
import app.ui2.PaginationInfo
import app.ui2.Resource
import app.vhu.state.VhuActiveFilters
import app.vhu.state.VhuHeader
import app.vhu.state.VhuPage
import app.vhu.state.VhuSearchItem
import com.evtevan.cities.features.bonus_world._features.filtering.data.BonusWorldFilterPref
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

/**
 * Holds a single mutable AdapterData for the whole screen. Handlers and interactions edit it in
 * place and emit that same instance again, wrapped in a new ViewState.
 */
class BonusWorldFilteringViewModel(
    private val handle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository,
    private val sharedPreferences: AppPreferences,
    private val tracker: MatomoAnalytics
) : ThrottledViewModel() {

    /**
     * Readiness flags read by emitWhenReady. citiesLoaded is set when the header pages from
     * loyaltyTrigger arrive, brandsLoaded when the chips arrive (or at once in My Bonus World
     * mode), and entitiesLoaded when the first list page arrives.
     */
    private var citiesLoaded = false
    private var brandsLoaded = false
    private var entitiesLoaded = false

    /**
     * Query behind the paged list. It is lateinit, so initPagesParams must run before loadPages or
     * any handler reads it. Refresh and Search replace it, and fetchEntities moves its pagination
     * forward.
     */
    private lateinit var pagesQueryParams: SearchQuery

    /**
     * A filter saved under "filter" by saveFilter takes precedence over the stored preference, so
     * a recreated screen keeps choices that were not saved. selectPage and deselectPage mutate
     * this object, and hasUnsavedChanges compares it with the stored one.
     */
    private val filterPref = handle.get<BonusWorldFilterPref>("filter")
        ?: sharedPreferences.bonusWorldFilter

    /**
     * Must stay below filterPref, because the header's flag is read from filterPref while the
     * properties are being initialized.
     */
    private val adapterData = AdapterData(
        header = VhuHeader(filterPref.isMyBonusWorldOnly, mutableListOf()),
        activeFilters = VhuActiveFilters(mutableListOf()),
        search = VhuSearchItem(),
        pages = mutableListOf()
    )

    /**
     * One trigger per request. See observeTriggers for the handler each one reaches; for example,
     * citiesTrigger reaches onPagesLoaded.
     */
    private val userTrigger = SingleEventLiveData<Resource<*>>()
    private val pagesTrigger = SingleEventLiveData<Resource<*>>()
    private val loyaltyTrigger = SingleEventLiveData<Resource<*>>()
    private val followingTrigger = SingleEventLiveData<Resource<*>>()
    private val brandsTrigger = SingleEventLiveData<Resource<*>>()
    private val citiesTrigger = SingleEventLiveData<Resource<*>>()
    private val entitiesTrigger = SingleEventLiveData<Resource<*>>()
    private val filterTrigger = SingleEventLiveData<Resource<*>>()
    /**
     * MediatorLiveData only subscribes to its sources while it has an active observer, so none of
     * the handlers run unless the UI observes mediator.
     */
    val mediator = MediatorLiveData<Resource<*>>()

    /**
     * Starts as Loading until a handler emits data or a Failure.
     */
    private val viewStateData = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = viewStateData

    /**
     * The initial value is computed during construction, so it depends on filterPref being
     * declared above.
     */
    private val filterChangedData = MutableLiveData<Boolean>(hasUnsavedChanges())
    val filterChanged: LiveData<Boolean> = filterChangedData

    /**
     * pagesQueryParams must be set before loadPages reads it, and observeTriggers runs before the
     * requests so that every trigger already has its handler.
     */
    init {
        initPagesParams()
        observeTriggers()
        fetchUser()
        loadFilters()
        loadPages()
    }

    /**
     * userTrigger goes through loyaltyTrigger to an append to the header, and pagesTrigger goes
     * through followingTrigger to a replacement of the header. brandsTrigger fills the chips,
     * citiesTrigger brings the first list page, entitiesTrigger brings a fresh list after Refresh
     * or Search, and filterTrigger appends a further page.
     */
    private fun observeTriggers() {
        mediator.addSource(userTrigger, ::onLoyaltyLoaded)
        mediator.addSource(pagesTrigger, ::onFollowingLoaded)
        mediator.addSource(loyaltyTrigger, ::onTagsLoaded)
        mediator.addSource(followingTrigger, ::onBonusSystemsLoaded)
        mediator.addSource(brandsTrigger, ::onBrandsLoaded)
        mediator.addSource(citiesTrigger, ::onPagesLoaded)
        mediator.addSource(entitiesTrigger, ::onEntitiesRefreshed)
        mediator.addSource(filterTrigger, ::onEntitiesAppended)
    }

    /**
     * Second step of the startup user fetch: the profile becomes a page query whose answer lands
     * on loyaltyTrigger.
     */
    private fun onLoyaltyLoaded(it: Resource<*>) {
        loadLoyaltySystems(it, loyaltyTrigger)
    }

    /**
     * Replaces the list after Refresh or Search. Here selection comes from
     * activeFilters.containsPage, not from filterPref as it does in onPagesLoaded.
     */
    private fun onEntitiesRefreshed(it: Resource<*>) {
        when {
            it.isError -> viewStateData.value = ViewState.Failure(it.error)
            else -> (it.data as EmptyPayload<MutableList<ServicedPage>>).let { payload ->
                adapterData.pages.clear()

                adapterData.search.apply {
                    loading = false
                    noSearchResults = payload.items.isEmpty()
                }

                // Only a Search with a non-blank name is tracked. Refresh builds its filter with
                // completeName null, so it never reaches trackSearch.
                val searchTerm = (pagesQueryParams.filter as? EntityTypeFilter)?.completeName
                if (!searchTerm.isNullOrBlank()) {
                    tracker.trackSearch(searchTerm, SectionType.PAGES, payload.paginationInfo.total)
                }

                adapterData.pages.addAll(
                    payload.items.map {
                        VhuPage(
                            selected = adapterData.activeFilters.containsPage(it),
                            myBwActive = filterPref.isMyBonusWorldOnly,
                            page = it
                        )
                    }
                )

                markLastItem(payload.paginationInfo)

                // Emitted directly, without checking the readiness flags.
                viewStateData.value = ViewState.PagesLoaded(adapterData)
            }
        }
    }

    /**
     * Appends the page requested by fetchEntities without clearing, so adapterData.pages keeps
     * growing and fetchEntities works out the next page index from its size.
     */
    private fun onEntitiesAppended(it: Resource<*>) {
        when {
            it.isError -> viewStateData.value = ViewState.Failure(it.error)
            else -> (it.data as EmptyPayload<MutableList<ServicedPage>>).let { payload ->
                adapterData.pages.addAll(
                    payload.items.map {
                        VhuPage(
                            selected = adapterData.activeFilters.containsPage(it),
                            myBwActive = filterPref.isMyBonusWorldOnly,
                            page = it
                        )
                    }
                )
                markLastItem(payload.paginationInfo)
                viewStateData.value = ViewState.NextPagesLoaded(adapterData)
            }
        }
    }

    /**
     * Same profile-to-query step as onLoyaltyLoaded, but it is started by refreshPages and routed
     * to followingTrigger, so the header gets replaced instead of appended to.
     */
    private fun onFollowingLoaded(it: Resource<*>) {
        loadLoyaltySystems(it, followingTrigger)
    }

    /**
     * Appends to the header's existing page list. This path is the one that sets citiesLoaded.
     */
    private fun onTagsLoaded(it: Resource<*>) {
        when {
            it.isError -> viewStateData.value = ViewState.Failure(it.error)
            else -> (it.data as EmptyPayload<MutableList<ServicedPage>>).let { payload ->
                adapterData.header.pages.addAll(payload.items)
                citiesLoaded = true
                emitWhenReady()
            }
        }
    }

    /**
     * Replaces the header pages through copy and emits InitialDataLoaded at once, ignoring the
     * readiness flags.
     */
    private fun onBonusSystemsLoaded(it: Resource<*>) {
        when {
            it.isError -> viewStateData.value = ViewState.Failure(it.error)
            else -> (it.data as EmptyPayload<MutableList<ServicedPage>>).let { payload ->
                adapterData.header = adapterData.header.copy(pages = payload.items)
                viewStateData.value = ViewState.InitialDataLoaded(adapterData)
            }
        }
    }

    /**
     * Fills the chips with the saved city ids fetched by loadFilters. In My Bonus World mode no
     * request is sent, so this is never reached.
     */
    private fun onBrandsLoaded(it: Resource<*>) {
        when {
            it.isError -> viewStateData.value = ViewState.Failure(it.error)
            else -> (it.data as EmptyPayload<MutableList<ServicedPage>>).let { payload ->
                adapterData.activeFilters.pages.addAll(payload.items)
                brandsLoaded = true
                emitWhenReady()
            }
        }
    }

    /**
     * First list page from loadPages. Selection is read from filterPref, which holds the saved
     * choices before any interaction.
     */
    private fun onPagesLoaded(it: Resource<*>) {
        when {
            it.isError -> viewStateData.value = ViewState.Failure(it.error)
            else -> (it.data as EmptyPayload<MutableList<ServicedPage>>).let { payload ->
                adapterData.pages.clear()

                adapterData.search.apply {
                    loading = false
                    noSearchResults = payload.items.isEmpty()
                }

                adapterData.pages.addAll(
                    payload.items.map {
                        VhuPage(
                            selected = filterPref.isSelected(it),
                            myBwActive = filterPref.isMyBonusWorldOnly,
                            page = it
                        )
                    }
                )
                markLastItem(payload.paginationInfo)
                entitiesLoaded = true
                emitWhenReady()
            }
        }
    }

    /**
     * Queries the pages whose ids are the entityIds in the profile's loyaltySystemsFollowing,
     * sorted by complete_name ascending with Pagination.all(), and sends the result to whichever
     * trigger the caller passes.
     */
    private fun loadLoyaltySystems(resource: Resource<*>, trigger: SingleEventLiveData<Resource<*>>) {
        when {
            resource.isError -> viewStateData.value = ViewState.Failure(resource.error)
            else -> (resource.data as UserProfile).run {
                execute(
                    query = SearchQuery(
                        filter = EntityTypeFilterBuilder()
                            .setIds(loyaltySystemsFollowing.map { it.entityId })
                            .build(),
                        sort = Sort("complete_name", Sort.SortOrder.ASC),
                        pagination = Pagination.all()
                    ),
                    trigger = trigger
                )
            }
        }
    }

    /**
     * Both arguments default to null, in which case the filter only limits the type to city.
     * Callers pass ids for the saved filter or completeName for a search.
     */
    private fun buildCityQuery(
        ids: List<String>? = null,
        completeName: String? = null
    ): EntityTypeFilter = EntityTypeFilterBuilder()
        .addType("city")
        .setIds(ids)
        .setCompleteName(completeName)
        .build()

    private fun buildSortParams(
        sortBy: String = "complete_name",
        sortOrder: Sort.SortOrder = Sort.SortOrder.ASC
    ): Sort = Sort(sortBy, sortOrder)

    /**
     * With the defaults this is a city query sorted by complete_name ascending with Pagination(0,
     * 15). initPagesParams and Refresh rely on these defaults.
     */
    private fun buildPagesParams(
        query: EntityTypeFilter = buildCityQuery(),
        sortParams: Sort = buildSortParams(),
        paginationParams: Pagination = Pagination(0, 15)
    ) = SearchQuery(query, sortParams, paginationParams)

    private fun initPagesParams() {
        pagesQueryParams = buildPagesParams()
    }

    // Initial data is shown only once cities, brands and pages have all arrived.
    private fun emitWhenReady() {
        // A failed request sets Failure instead of its flag, so this path never emits
        // InitialDataLoaded after that failure.
        if (citiesLoaded && brandsLoaded && entitiesLoaded) {
            viewStateData.value = ViewState.InitialDataLoaded(adapterData)
        }
    }

    /**
     * In My Bonus World mode there are no saved cities to show, so the flag is set without a
     * request. Otherwise every saved id is fetched as a city in one query with Pagination.all().
     */
    private fun loadFilters() {
        when {
            filterPref.isMyBonusWorldOnly -> brandsLoaded = true
            else -> execute(
                query = buildPagesParams(
                    query = buildCityQuery(filterPref.toList()),
                    paginationParams = Pagination.all()
                ),
                trigger = brandsTrigger
            )
        }
    }

    /**
     * Uses the shared pagesQueryParams, so later next-page requests continue from this query.
     */
    private fun loadPages() {
        execute(query = pagesQueryParams, trigger = citiesTrigger)
    }

    /**
     * Starts the chain that fills the header, through userTrigger and then loyaltyTrigger.
     */
    private fun fetchUser() {
        userRepository.getMe(userTrigger)
    }

    /**
     * With maxResults 15 and 30 pages held, 30 / 15 gives page 2. A null pagination stays null.
     */
    private fun fetchEntities() {
        // The next page follows the pages already held, so a failed request asks for it again.
        pagesQueryParams.pagination = pagesQueryParams.pagination?.run { copy(page = adapterData.pages.size / maxResults) }
        // Unlike execute, this request is passed to trackJob.
        trackJob(pageRepository.fetchPages(filterTrigger, pagesQueryParams))
    }

    /**
     * Sends the query without trackJob. The result reaches whichever handler the trigger is routed
     * to.
     */
    private fun execute(query: SearchQuery, trigger: SingleEventLiveData<Resource<*>>) {
        pageRepository.fetchPages(trigger, query)
    }

    /**
     * Flags the last row once every result is held. With total 15 and 15 pages held, the 15th row
     * gets lastItem; with total 40 and 15 held, nothing changes. An empty list has no row to flag.
     */
    private fun markLastItem(paginationInfo: PaginationInfo) {
        if (adapterData.pages.size == paginationInfo.total) {
            adapterData.pages.lastOrNull()?.lastItem = true
        }
    }

    /**
     * Compares the working filter with the stored preference by equality, so it is true whenever
     * the current selections differ from the last save.
     */
    fun hasUnsavedChanges(): Boolean = sharedPreferences.bonusWorldFilter != filterPref

    /**
     * Refresh and Search both reset pagesQueryParams with the default Pagination(0, 15) before
     * fetching, so later fetchEntities calls page through the new query.
     */
    fun onInteraction(interaction: Interaction) {
        when (interaction) {
            Interaction.Refresh -> {
                pagesQueryParams = buildPagesParams()
                execute(pagesQueryParams, entitiesTrigger)
            }
            is Interaction.Search -> {
                pagesQueryParams = buildPagesParams(
                    query = buildCityQuery(completeName = interaction.query)
                )
                execute(pagesQueryParams, entitiesTrigger)
            }
            is Interaction.ItemSelected -> {

                // Local helper so the fallback can leave the branch with return dismiss().
                fun dismiss() = onInteraction(Interaction.Dismiss)

                val page = interaction.page

                // Deselecting the only remaining filter falls back to My Bonus World.
                val selectMyBonusWorld = when {
                    // With chips [A], deselecting A gives true and the screen falls back to My
                    // Bonus World. With [A, B] it gives false, and selecting a page never falls
                    // back.
                    !interaction.selected -> adapterData.activeFilters.pages.isNotEmpty() &&
                        adapterData.activeFilters.pages.all { it == page }
                    else -> false
                }

                if (selectMyBonusWorld) return dismiss()

                when {
                    interaction.selected -> {
                        // filterPref and the chips change together. A new VhuActiveFilters built
                        // on a copied list is assigned, and remove drops only the first equal
                        // page.
                        filterPref.selectPage(page)
                        adapterData.activeFilters = VhuActiveFilters(adapterData.activeFilters.pages.toMutableList().apply { add(page) })
                    }
                    else -> {
                        filterPref.deselectPage(page)
                        adapterData.activeFilters = VhuActiveFilters(adapterData.activeFilters.pages.toMutableList().apply { remove(page) })
                    }
                }

                // Any city choice turns off the My Bonus World header.
                adapterData.header = adapterData.header.copy(selected = false)

                // Rows are matched by pageId. The touched row takes the new selection, and every
                // row loses myBwActive while the others keep their own selected flag.
                with(adapterData.pages.listIterator()) {
                    while (hasNext()) {
                        val item = next()
                        when {
                            item.page.pageId == page.pageId -> {
                                set(item.copy(
                                    selected = (item.page.pageId == page.pageId) && interaction.selected,
                                    myBwActive = false
                                ))
                            }
                            else -> set(item.copy(myBwActive = false))
                        }
                    }
                }

                when {
                    // Keeps the chips in case-insensitive name order; one chip or none needs no
                    // sort.
                    adapterData.activeFilters.pages.size > 1 -> adapterData.activeFilters.pages.sortWith(NameComparator())
                    else -> Unit
                }

                filterChangedData.value = hasUnsavedChanges()
                viewStateData.value = ViewState.InitialDataLoaded(adapterData)
            }
            // Both go back to My Bonus World: the filter is reset, the header selected, the chips
            // emptied, and every row unselected with myBwActive set.
            Interaction.ClearFilters, Interaction.Dismiss -> {
                filterPref.selectMyBonusWorld()
                adapterData.header = adapterData.header.copy(selected = true)
                adapterData.activeFilters = VhuActiveFilters(mutableListOf())

                with(adapterData.pages.listIterator()) {
                    while (hasNext()) {
                        val item = next()
                        set(item.copy(selected = false, myBwActive = true))
                    }
                }

                filterChangedData.value = hasUnsavedChanges()
                viewStateData.value = ViewState.InitialDataLoaded(adapterData)
            }
            Interaction.SaveFilter -> {
                // Stores the working filter, then recomputes the flag against the value just
                // stored.
                sharedPreferences.setBonusWorldFilter(filterPref)
                filterChangedData.value = hasUnsavedChanges()
            }
            // Accepted and ignored.
            Interaction.Noop -> Unit
        }
    }

    /** The filtering screen's names: the next page of pages, and keeping the filter on recreation. */
    fun loadNextPages(): Boolean = restoreEntities() == true

    /**
     * Keeps the filter in the handle under the key that is read back at construction.
     */
    fun saveState() = saveFilter()

    fun saveFilter() {
        handle.set("filter", filterPref)
    }

    /**
     * Starts the chain that replaces the header, through pagesTrigger and then followingTrigger.
     */
    fun refreshPages() {
        userRepository.getMe(pagesTrigger)
    }

    /**
     * Passes the key "entities" and the current query to requestIfAllowed. loadNextPages counts a
     * null answer as false.
     */
    fun restoreEntities(): Boolean? = requestIfAllowed(
        "entities",
        pagesQueryParams,
        ::fetchEntities
    )

    /**
     * PagesLoaded follows Refresh or Search, NextPagesLoaded follows an appended page, and
     * InitialDataLoaded covers startup, the header refresh and every selection change. All of them
     * carry the same adapterData instance.
     */
    sealed class ViewState {
        object Loading : ViewState()
        data class PagesLoaded(val adapterData: AdapterData) : ViewState()
        data class NextPagesLoaded(val adapterData: AdapterData) : ViewState()
        data class InitialDataLoaded(val adapterData: AdapterData) : ViewState()
        data class Failure(val error: AppError) : ViewState()
    }

    /**
     * ItemSelected carries the page and whether it is now checked. A null Search query builds a
     * city filter with no name.
     */
    sealed class Interaction {
        object Dismiss : Interaction()
        object Noop : Interaction()
        object Refresh : Interaction()
        object ClearFilters : Interaction()
        object SaveFilter : Interaction()
        data class Search(val query: String?) : Interaction()
        data class ItemSelected(val page: ServicedPage, val selected: Boolean) : Interaction()
    }

    /**
     * Compares lowercase names, so "a" and "A" count as equal and their order is left to the sort.
     */
    private class NameComparator : Comparator<ServicedPage> {
        override fun compare(first: ServicedPage, second: ServicedPage): Int {
            return first.name.lowercase().compareTo(second.name.lowercase())
        }
    }
}
