/*
 * Loads the current user and garbage calendar data by giving the repositories a
 * SingleEventLiveData to publish into. Nothing is returned through the view model itself. Each
 * load method has a default observable, and a caller can pass another one to send the result
 * elsewhere. The Factory creates one instance per SavedStateHandle, reusing the same repositories.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.injection2.ViewModelFactory
import users.UserRepository
import app.ui.SingleEventLiveData
import app.ui2.Resource
import garbage.calendar.remote.GarbageCalendarRemote
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

class UserViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val garbageRepository: GarbageCalendarRemote,
    private val userRepository: UserRepository
) : ThrottledViewModel() {

    val userListings = SingleEventLiveData<Resource<Any>>()

    val garbageDetails = SingleEventLiveData<Resource<Any>>()
    val userDetails = SingleEventLiveData<Resource<Any>>()

    private val userSelections = SingleEventLiveData<Resource<Any>>()
    private val garbageSelections = SingleEventLiveData<Resource<Any>>()
    val garbageSummaries = SingleEventLiveData<Resource<Any>>()
    val userSummaries = SingleEventLiveData<Resource<Any>>()

    val userEvents = SingleEventLiveData<Resource<Any>>()
    private val garbageEvents = SingleEventLiveData<Resource<Any>>()

    /**
     * Calendar items for the query are published into garbageDetails unless another observable is
     * given.
     */
    fun loadGarbage(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<Resource<Any>> = garbageDetails
    ) = garbageRepository.fetchCalendarItems(observable, queryParameter)

    /**
     * Takes no query: getMe loads the current user into userDetails by default.
     */
    fun loadUsers(
        observable: SingleEventLiveData<Resource<Any>> = userDetails
    ) = userRepository.getMe(observable)

    /**
     * Calls fetchPaginatedData and by default publishes into userListings, not into
     * garbageSummaries, so observers must watch userListings or pass their own target.
     */
    fun loadGarbageSummaries(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<Resource<Any>> = userListings
    ) = garbageRepository.fetchPaginatedData(observable, queryParameter)


    /**
     * Keeps the repositories and combines them with each handle it receives to build a new
     * UserViewModel.
     */
    class Factory(
        private val garbageRepository: GarbageCalendarRemote,
        private val userRepository: UserRepository
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): UserViewModel {

            return UserViewModel(
                handle,
                garbageRepository,
                userRepository
            )
        }
    }
}
