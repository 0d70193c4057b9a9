package app.eltetra

import androidx.lifecycle.SavedStateHandle
import app.bonusworld.RequestHandler
import app.bonusworld.BonusWorldInteractor
import pages.PageRepository
import users.UserRepository

/**
 * The bonus world home's view model: the followed loyalty systems, cards, coupons and settings of
 * [BonusWorldViewModel], as the home screen's injector names it.
 */
class ItemSpec(
    savedStateHandle: SavedStateHandle,
    bonusWorldRepository: BonusWorldInteractor,
    userRepository: UserRepository,
    pageRepository: PageRepository,
    categoryRepository: RequestHandler
) : BonusWorldViewModel(savedStateHandle, bonusWorldRepository, userRepository, pageRepository, categoryRepository) {

    class ViewModelFactory(
        private val bonusWorldRepository: BonusWorldInteractor,
        private val userRepository: UserRepository,
        private val pageRepository: PageRepository,
        private val categoryRepository: RequestHandler
    ) : app.injection2.ViewModelFactory {
        override fun create(handle: SavedStateHandle): ItemSpec =
            ItemSpec(handle, bonusWorldRepository, userRepository, pageRepository, categoryRepository)
    }
}
