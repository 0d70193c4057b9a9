package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.injection2.ViewModelFactory
import pages.PageRepository
import app.ui.SingleEventLiveData
import garbage.calendar.remote.EvneNorRemote
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

/**
 * ViewModel for page and garbage-street searches, built by PageViewModelFactory with its own
 * SavedStateHandle. Search results are posted into the observable passed in, not returned.
 */
class PageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val garbageRepository: EvneNorRemote,
    private val pageRepository: PageRepository
) : ThrottledViewModel() {

    private val pageListings = SingleEventLiveData<PagingData<LocalGarbagePageSummaryDTO>>()
    private val pageDetails = SingleEventLiveData<LocalGarbagePageSummaryDTO>()
    val garbageObservable = SingleEventLiveData<List<LocalGarbagePageSummaryDTO>>()
    val pageResults = SingleEventLiveData<List<LocalGarbagePageSummaryDTO>>()

    val pageObservable = SingleEventLiveData<List<LocalGarbagePageSummaryDTO>>()

    private val garbageListings = SingleEventLiveData<PagingData<NetworkGarbagePageSummary>>()
    private val garbageDetails = SingleEventLiveData<NetworkGarbagePageDetailDTO>()
    private val garbageResults = SingleEventLiveData<List<NetworkGarbagePageSummary>>()
    private val pageSummaries = SingleEventLiveData<List<LocalGarbagePageSummaryDTO>>()

    /**
     * Results go to pageObservable unless the caller passes another observable, which lets one
     * screen run separate searches.
     */
    fun loadPages(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<List<LocalGarbagePageSummaryDTO>> = pageObservable
    ) = pageRepository.fetchPages(observable, queryParameter)


    /**
     * Defaults to garbageObservable, a different instance from pageObservable, so a garbage search
     * never replaces page results.
     */
    fun loadGarbage(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<List<LocalGarbagePageSummaryDTO>> = garbageObservable
    ) = garbageRepository.searchGarbageStreets(observable, queryParameter)


    class PageViewModelFactory(
        private val garbageRepository: EvneNorRemote,
        private val pageRepository: PageRepository
    ) : ViewModelFactory {

        // Each call gets its own handle, while both repositories are shared by every instance.
        override fun create(handle: SavedStateHandle): PageViewModel {
            return PageViewModel(
                handle,
                garbageRepository,
                pageRepository
            )
        }
    }
}
