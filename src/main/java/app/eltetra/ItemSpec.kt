package app.eltetra

import androidx.lifecycle.SavedStateHandle
import app.welbetor.RequestHandler
import app.welbetor.WelbeTorInteractor
import pages.PageRepository
import users.UserRepository

/**
 * The bonus world home's view model: the followed loyalty systems, cards, coupons and settings of
 * [WelbeTorViewModel], as the home screen's injector names it.
 */
class ItemSpec(
    savedStateHandle: SavedStateHandle,
    welbeTorRepository: WelbeTorInteractor,
    userRepository: UserRepository,
    pageRepository: PageRepository,
    categoryRepository: RequestHandler
) : WelbeTorViewModel(savedStateHandle, welbeTorRepository, userRepository, pageRepository, categoryRepository) {

    class ViewModelFactory(
        private val welbeTorRepository: WelbeTorInteractor,
        private val userRepository: UserRepository,
        private val pageRepository: PageRepository,
        private val categoryRepository: RequestHandler
    ) : app.injection2.ViewModelFactory {
        override fun create(handle: SavedStateHandle): ItemSpec =
            ItemSpec(handle, welbeTorRepository, userRepository, pageRepository, categoryRepository)
    }
}
