/*
 * Builds a BonusWorldFilteringViewModel for a saved-state handle. It passes on the handle together
 * with the user and page repositories, the preferences and the tracker given to the factory. Each
 * create call returns a new instance.
 */
package app.viewdata

import androidx.lifecycle.SavedStateHandle
import app.bonusworld.BonusWorldInteractor
import app.injection2.ViewModelFactory as InjectionViewModelFactory
import app.preferences.AppPreferences
import users.UserRepository
import analytics.MatomoAnalytics
import pages.PageRepository

class ViewModelFactory(
    private val bonusWorldRepository: BonusWorldInteractor,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository,
    private val sharedPreferences: AppPreferences,
    private val tracker: MatomoAnalytics
) : InjectionViewModelFactory {

    override fun create(handle: SavedStateHandle): BonusWorldFilteringViewModel =
        BonusWorldFilteringViewModel(
            handle,
            userRepository,
            pageRepository,
            sharedPreferences,
            tracker
        )
}
