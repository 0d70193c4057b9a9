/*
 * Drives the main screen: it picks the starting tab, decides whether to start onboarding or show
 * the reaction dialog, tracks the notification badge and reacts to tab selection. Every change
 * passes through dispatchAction. It applies ShowTab or ToggleNotificationBadge to the held state
 * via transition, pushes the result to uiState, then forwards the action as a one-off event. User
 * input enters through onUserAction, which runs each event in its own coroutine. reset mirrors the
 * state into uiState and into the saved-state keys the constructor reads back.
 */
package app.mainscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.R
import app.account.requests.PageUpdates as UpdatePageUseCase
import app.account.requests.UserUseCase
import app.notification.usecase.FetchUnreadCount as BadgeCountUseCase
import app.pages.request.CityQuery as CityUseCase
import app.config.TimeZones
import app.either.foldSuspend
import rest.AppError
import app.extensions.simpleNameOf
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.mainscreen.usecases.GetStartingTabUseCase
import app.mainscreen.usecases.SaveStartingTabUseCase
import app.model.permission.UserUpdate
import app.page.query.PagesWithIncludeRequest as PagesWithIncludeUseCase
import app.imaging.ApiContract.UnitValue
import java.time.LocalDateTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val badgeCountUseCase: BadgeCountUseCase,
    private val cityUseCase: CityUseCase,
    private val getStartingTabUseCase: GetStartingTabUseCase,
    private val pageUseCase: PagesWithIncludeUseCase,
    private val saveStartingTabUseCase: SaveStartingTabUseCase,
    private val updateUserUseCase: UpdatePageUseCase,
    private val userUseCase: UserUseCase
) : ActionViewModel(), ViewStateController<MainUiState> {
    /**
     * Restored from the same "fragment" and "badge" keys that reset writes; with nothing saved the
     * screen opens on R.id.page_pager with the badge hidden.
     */
    override var state = MainUiState(
        savedStateHandle.get("fragment") ?: R.id.page_pager,
        savedStateHandle.get<Boolean>("badge") ?: false
    )
    /**
     * Seeded with the initial state; after that it changes only in dispatchAction and reset.
     */
    private val stateFlow = MutableStateFlow(state)
    val uiState: StateFlow<MainUiState> = stateFlow.asStateFlow()
    /**
     * A rendezvous channel: send suspends until a collector of events takes the action, and each
     * action reaches only one collector.
     */
    private val eventFlow = Channel<MainAction>()
    val events = eventFlow.receiveAsFlow()
    /**
     * With no replay or buffer, badge toggles emitted while nothing collects eventChannelFlow are
     * lost.
     */
    private val eventChannel = MutableSharedFlow<MainAction>()
    val eventChannelFlow = eventChannel.asSharedFlow()


    init {
        viewModelScope.launch(optionalScope) {
            // Runs first so the screen has a tab before the user check; a failed lookup falls back
            // to R.id.page_pager. Because dispatchAction ends in a channel send, this coroutine
            // waits until the UI collects events.
            getStartingTabUseCase(UnitValue).foldSuspend(
                ::applyNoPageFound,
                ::applyPageFound
            )
            // A failed user fetch is ignored. At most one prompt is sent: onboarding takes
            // precedence over the reaction dialog, and a user who completed both gets neither.
            userUseCase(UnitValue).foldSuspend(
                {},
                {
                    with(it) {
                        if (!hasCompletedInitial()) dispatchAction(
                            MainAction.StartOnboarding.instance
                        )
                        else if (!hasCompletedFeature()) dispatchAction(
                            MainAction.ShowReactionUpdateDialog.instance
                        )
                    }
                }
            )
        }
    }

    fun onUserAction(userAction: MainEvent) {
        Timber.d("""
        ----------------------------------------
        USERACTION
        ${userAction::class.simpleNameOf}
        """.trimIndent())
        // Each event gets its own coroutine, so events sent back to back can run their use cases
        // concurrently and finish in either order.
        viewModelScope.launch(optionalScope) {
            when (userAction) {
                is MainEvent.NotificationBadgeReloaded -> applyFirstAction(userAction)
                is MainEvent.ReactionDialogShown -> saveLastVisit(userAction)
                is MainEvent.ReloadUnreadNotificationBadge -> refreshBadgeCount(userAction)
                is MainEvent.TabSelected -> updateUserCity(userAction)
            }
        }
    }

    private suspend fun applyFirstAction(action: MainEvent.NotificationBadgeReloaded) {
        dispatchAction(
            MainAction.ToggleNotificationBadge(
                action.showNotificationBadge
            )
        )
    }

    private suspend fun saveLastVisit(action: MainEvent.ReactionDialogShown) {
        // Stamps the reaction feature as completed at the current UTC time; the update's result is
        // discarded.
        updateUserUseCase(
            UpdatePageUseCase.PageUpdateAction.PageUpdateRequest(
                update = UserUpdate(
                    onboardingMetaData = UserUpdate.Onboarding(
                        feature = UserUpdate.Onboarding.Feature(
                            reactionsCompletedAt = LocalDateTime.now(TimeZones.utc)
                        )
                    )
                )
            )
        )
    }

    /**
     * Only the count decides visibility: 3 unread shows the badge, 0 hides it; on error the badge
     * stays as it is.
     */
    private suspend fun refreshBadgeCount(action: MainEvent.ReloadUnreadNotificationBadge) =
        badgeCountUseCase(UnitValue).foldSuspend(
            {},
            { dispatchAction(MainAction.ToggleNotificationBadge(it > 0)) }
        )

    private suspend fun applyNoPageFound(error: AppError) =
        dispatchAction(MainAction.ShowTab(R.id.page_pager))

    private suspend fun applyPageFound(startingTab: Int) =
        dispatchAction(MainAction.ShowTab(startingTab))

    /**
     * Replaces the tab and keeps the badge flag; the positional copy arguments are tab first,
     * badge second.
     */
    private fun applyBadgeCount(action: MainAction.ShowTab, current: MainUiState) =
        current.copy(action.tabId, current.showNotificationBadge)

    /**
     * Keeps the current tab and replaces only the badge flag.
     */
    private fun applyPageSelection(
        action: MainAction.ToggleNotificationBadge,
        current: MainUiState
    ): MainUiState = current.copy(current.currentFragment, action.show)

    private suspend fun updateUserCity(action: MainEvent.TabSelected) = coroutineScope {
        // Reselecting the visible tab does nothing: nothing is saved or dispatched.
        if (state.currentFragment == action.tabId) return@coroutineScope
        // The save runs in a child coroutine alongside the ShowTab dispatch; coroutineScope
        // returns only after both have finished.
        launch { saveStartingTabUseCase(SaveStartingTabUseCase.Request(action.tabId)) }
        dispatchAction(
            MainAction.ShowTab(action.tabId)
        )
    }

    suspend fun dispatchAction(action: MainAction) {
            // LabelledAction, ShowReactionUpdateDialog and StartOnboarding leave the state
            // untouched and only travel on as events.
            when (action) {
                is MainAction.LabelledAction -> Unit
                is MainAction.ShowTab -> transition(state) { applyBadgeCount(action, it) }
                is MainAction.ToggleNotificationBadge -> transition(state) {
                    applyPageSelection(
                        action,
                        it
                    )
                }
                is MainAction.ShowReactionUpdateDialog -> Unit
                is MainAction.StartOnboarding -> Unit
            }
        // Emitted for every action, even ones that left the state unchanged; StateFlow drops
        // values equal to its current one, so collectors see only real changes.
        stateFlow.emit(state)
        // Badge toggles go to the shared flow, every other action to the channel.
        if (action is MainAction.ToggleNotificationBadge) {
            eventChannel.emit(action)
            return
        }
        // Suspends the caller until a collector of events receives the action.
        eventFlow.send(action)
    }

    override fun reset() {
        // Pushes the held state into uiState, then stores tab and badge under the keys the
        // constructor reads, so they survive recreation.
        stateFlow.update { state }
        savedStateHandle["fragment"] = state.currentFragment
        savedStateHandle["badge"] = state.showNotificationBadge
    }

    class HomeViewModelFactory(
        private val badgeCountUseCase: BadgeCountUseCase,
        private val cityUseCase: CityUseCase,
        private val getStartingTabUseCase: GetStartingTabUseCase,
        private val pageUseCase: PagesWithIncludeUseCase,
        private val saveStartingTabUseCase: SaveStartingTabUseCase,
        private val updateUserUseCase: UpdatePageUseCase,
        private val userUseCase: UserUseCase
    ) : ViewModelFactory {
        /**
         * Builds a new view model around the handle supplied by the caller, passing the use cases
         * in constructor order.
         */
        override fun create(handle: SavedStateHandle): HomeViewModel = HomeViewModel(
            handle,
            badgeCountUseCase,
            cityUseCase,
            getStartingTabUseCase,
            pageUseCase,
            saveStartingTabUseCase,
            updateUserUseCase,
            userUseCase
        )
    }
}
