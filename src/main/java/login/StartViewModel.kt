package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.GetUserByIdUseCase
import app.either.getOrNull
import app.failure.Failure
import app.imaging.SessionStore
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import kotlinx.coroutines.launch

/**
 * Decides where the app goes after start: a user is authenticated when tokens and a user id are
 * stored, and has completed onboarding when the loaded user says so.
 */
class StartViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val sessionStore: SessionStore,
    private val getUserByIdUseCase: GetUserByIdUseCase,
) : ActionViewModel() {

    data class NavigationState(
        val isAuthenticated: Boolean,
        val hasCompletedOnboarding: Boolean,
    )

    private val mutableNavigation = MutableLiveData<NavigationState>()
    val navigation: LiveData<NavigationState> = mutableNavigation

    init {
        viewModelScope.launch(requiredScope) {
            mutableNavigation.value = resolveNavigation()
        }
    }

    private suspend fun resolveNavigation(): NavigationState {
        val userId = sessionStore.getUserId()
        if (sessionStore.getTokens() == null || userId == null) {
            return NavigationState(isAuthenticated = false, hasCompletedOnboarding = false)
        }
        // A user that can't be loaded counts as not onboarded, so the start goes to registration.
        val user = getUserByIdUseCase(GetUserByIdUseCase.Params(userId)).getOrNull()
        return NavigationState(isAuthenticated = true, hasCompletedOnboarding = user?.hasCompletedInitial() == true)
    }

    override fun onFailure(failure: Failure) {
        mutableNavigation.value = NavigationState(isAuthenticated = false, hasCompletedOnboarding = false)
    }

    class Factory(
        private val sessionStore: SessionStore,
        private val getUserByIdUseCase: GetUserByIdUseCase,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): StartViewModel =
            StartViewModel(handle, sessionStore, getUserByIdUseCase)
    }
}
