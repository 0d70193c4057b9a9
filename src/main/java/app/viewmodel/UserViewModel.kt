package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.injection2.ViewModelFactory
import users.UserRepository
import app.ui.SingleEventLiveData
import garbage.calendar.remote.EvneNorRemote
import search.query.SearchQuery
import viewmodel.ThrottledViewModel

/**
 * ViewModel for users and the garbage calendar. Each load call posts into the observable passed
 * in.
 */
class UserViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val garbageRepository: EvneNorRemote,
    private val userRepository: UserRepository
) : ThrottledViewModel() {

    val userListings = SingleEventLiveData<List<LocalGarbagePageSummaryDTO>>()

    val garbageDetails = SingleEventLiveData<NetworkGarbagePageDTO>()
    val userDetails = SingleEventLiveData<List<LocalGarbagePageSummaryDTO>>()

    private val userSelections = SingleEventLiveData<List<LocalGarbagePageSummaryDTO>>()
    private val garbageSelections = SingleEventLiveData<List<NetworkGarbagePageSummary>>()
    val garbageSummaries = SingleEventLiveData<List<LocalGarbagePageSummaryDTO>>()
    val userSummaries = SingleEventLiveData<List<LocalGarbagePageSummaryDTO>>()

    val userEvents = SingleEventLiveData<List<CollectionEventDTO>>()
    private val garbageEvents = SingleEventLiveData<List<CollectionEventDTO>>()

    /**
     * Posts a single NetworkGarbagePageDTO into garbageDetails by default, not a list.
     */
    fun loadGarbage(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<NetworkGarbagePageDTO> = garbageDetails
    ) = garbageRepository.fetchCalendarItems(observable, queryParameter)

    /**
     * Takes no query; the repository decides what the user list contains.
     */
    fun loadUsers(
        observable: SingleEventLiveData<List<LocalGarbagePageSummaryDTO>> = userDetails
    ) = userRepository.getMe(observable)

    /**
     * Defaults to userListings, not garbageSummaries. Observers of garbageSummaries receive
     * nothing from this call unless it is passed explicitly.
     */
    fun loadGarbageSummaries(
        queryParameter: SearchQuery,
        observable: SingleEventLiveData<List<LocalGarbagePageSummaryDTO>> = userListings
    ) = garbageRepository.fetchPaginatedData(observable, queryParameter)


    class UserViewModelFactory(
        private val garbageRepository: EvneNorRemote,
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
