/*
 * Builds BonusWorldViewModel instances through the ViewModelFactory interface. It passes the given
 * SavedStateHandle together with the four collaborators supplied at construction.
 */
package bonus.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.bonusworld.BonusWorldInteractor
import app.bonusworld.RequestHandler
import app.eltetra.BonusWorldViewModel
import app.injection2.ViewModelFactory
import users.UserRepository
import pages.PageRepository

class BonusWorldViewModelFactory(
    private val bonusWorldRepository: BonusWorldInteractor,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository,
    private val categoryRepository: RequestHandler,
    ) : ViewModelFactory {

    /**
     * Each call constructs a new view model. The factory holds nothing beyond the injected
     * collaborators.
     */
    override fun create(handle: SavedStateHandle) = BonusWorldViewModel(
        handle,
        bonusWorldRepository, userRepository,
        pageRepository,
        categoryRepository
        )
}
