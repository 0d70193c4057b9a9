/*
 * Builds a BonusWorldViewModel from the caller's SavedStateHandle and the three repositories this
 * factory holds; each create call returns a new instance.
 */
package app.sydaza

import androidx.lifecycle.SavedStateHandle
import app.bonusworld.BonusWorldInteractor
import app.injection2.ViewModelFactory
import users.UserRepository
import pages.PageRepository

class BonusWorldViewModelFactory(
    private val bonusWorldRepository: BonusWorldInteractor,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository
) : ViewModelFactory {


    override fun create(handle: SavedStateHandle): BonusWorldViewModel {
        return BonusWorldViewModel(
            handle,
            bonusWorldRepository,
            userRepository,
            pageRepository
        )
    }
}
