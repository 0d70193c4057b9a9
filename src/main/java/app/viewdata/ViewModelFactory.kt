package app.viewdata

import androidx.lifecycle.SavedStateHandle
import app.welbetor.WelbeTorInteractor
import app.injection2.ViewModelFactory as InjectionViewModelFactory
import app.preferences.AppPreferences
import users.UserRepository
import analytics.WelbeTorAnalytics
import pages.PageRepository

class ViewModelFactory(
    private val welbeTorRepository: WelbeTorInteractor,
    private val userRepository: UserRepository,
    private val pageRepository: PageRepository,
    private val sharedPreferences: AppPreferences,
    private val tracker: WelbeTorAnalytics
) : InjectionViewModelFactory {

    /**
     * Builds a new view model on every call, passing the given handle straight through.
     */
    override fun create(handle: SavedStateHandle): WelbeTorFilteringViewModel =
        WelbeTorFilteringViewModel(
            handle,
            userRepository,
            pageRepository,
            sharedPreferences,
            tracker
        )
}
