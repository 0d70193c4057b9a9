package app.sydaza

import androidx.lifecycle.SavedStateHandle
import app.welbetor.WelbeTorInteractor
import app.injection2.ViewModelFactory
import users.UserRepository
import pages.PageRepository

class WelbeTorViewModelFactory(
    private val welbeTorRepository: WelbeTorInteractor,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository
) : ViewModelFactory {


    /**
     * Builds a new view model on each call, passing the handle and the repositories in constructor
     * order.
     */
    override fun create(handle: SavedStateHandle): WelbeTorViewModel {
        return WelbeTorViewModel(
            handle,
            welbeTorRepository,
            userRepository,
            pageRepository
        )
    }
}
