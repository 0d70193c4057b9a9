package bonus.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.welbetor.WelbeTorInteractor
import app.welbetor.RequestHandler
import app.eltetra.WelbeTorViewModel
import app.injection2.ViewModelFactory
import users.UserRepository
import pages.PageRepository

class WelbeTorViewModelFactory(
    private val welbeTorRepository: WelbeTorInteractor,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository,
    private val categoryRepository: RequestHandler,
    ) : ViewModelFactory {

    /**
     * Arguments are passed by position, so this order must follow WelbeTorViewModel's
     * constructor: the handle first, then the four repositories in this order.
     */
    override fun create(handle: SavedStateHandle) = WelbeTorViewModel(
        handle,
        welbeTorRepository, userRepository,
        pageRepository,
        categoryRepository
        )
}
