/*
 * Starts page and garbage-street searches by handing each query to a repository together with a
 * SingleEventLiveData to fill. The repository publishes the outcome there. Callers observe
 * pageObservable or garbageObservable, the default targets, unless they pass their own observable.
 * The Factory builds a new instance for each SavedStateHandle.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.injection2.ViewModelFactory
import pages.PageRepository
import app.ui.SingleEventLiveData
import app.ui2.Resource
import garbage.calendar.remote.GarbageCalendarRemote
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

/**
 * ViewModel for page and garbage-street searches, built by its Factory with its own
 * SavedStateHandle. Search results are posted into the observable passed in, not returned.
 */
class PageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val garbageRepository: GarbageCalendarRemote,
    private val pageRepository: PageRepository
) : ThrottledViewModel() {

    private val pageListings = SingleEventLiveData<Resource<Any>>()
    private val pageDetails = SingleEventLiveData<Resource<Any>>()
    val garbageObservable = SingleEventLiveData<Resource<Any>>()
    val pageResults = SingleEventLiveData<Resource<Any>>()

    val pageObservable = SingleEventLiveData<Resource<Any>>()

    private val garbageListings = SingleEventLiveData<Resource<Any>>()
    private val garbageDetails = SingleEventLiveData<Resource<Any>>()
    private val garbageResults = SingleEventLiveData<Resource<Any>>()
    private val pageSummaries = SingleEventLiveData<Resource<Any>>()

    /**
     * Returns whatever fetchPages returns, and the search result itself arrives later through the
     * given observable.
     */
    fun loadPages(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<Resource<Any>> = pageObservable
    ) = pageRepository.fetchPages(observable, queryParameter)


    /**
     * Same pattern as loadPages, but it goes to searchGarbageStreets and defaults to
     * garbageObservable.
     */
    fun loadGarbage(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<Resource<Any>> = garbageObservable
    ) = garbageRepository.searchGarbageStreets(observable, queryParameter)


    /**
     * Keeps the shared repositories and passes them into every PageViewModel it creates, so each
     * instance differs only in its handle.
     */
    class Factory(
        private val garbageRepository: GarbageCalendarRemote,
        private val pageRepository: PageRepository
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): PageViewModel {
            return PageViewModel(
                handle,
                garbageRepository,
                pageRepository
            )
        }
    }
}
