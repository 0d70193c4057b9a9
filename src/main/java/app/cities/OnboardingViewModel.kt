/*
 * Moves a user through the onboarding steps USER_DATA, CONNECT_CITIES, CATEGORIES, CONNECT_PAGES,
 * SET_USER_FINISHED_ONBOARDING and CLOSING_FORWARD, with CLOSING_BACKWARD reached by going back
 * from the first step. Screen input arrives through onUserAction, which either moves on, goes back
 * or saves a user update that moves on only when it succeeds. Each move becomes a NavigationEvent
 * for processAction, which changes the step through transition and then sends the event out on
 * effects. The current state lives in the state field, and only reset copies it into uiState and
 * stores its step in the saved state handle, which init reads back under the same key.
 */
package app.cities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.PageUpdates
import app.account.requests.PageUpdates.PageUpdateAction.PageUpdateRequest
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.jobs.applyBlock
import app.model.permission.UserUpdate
import app.state.NavigationEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import onboarding.state.OnboardingUiState
import onboarding.state.OnboardingUiState.OnboardingStep
import app.either.onRight
import app.either.onLeft

/** The step change that transition applies to the onboarding state. */
private typealias UpdateBlock = (OnboardingUiState) -> OnboardingUiState

class OnboardingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val updateUserDataUseCase: PageUpdates,
) : ActionViewModel(), ViewStateController<OnboardingUiState> {

    /**
     * Holds the working state and starts at USER_DATA; setState(OnboardingUiState) replaces it,
     * and the navigation code reads its step to choose the next one.
     */
    override var state: OnboardingUiState = OnboardingUiState(state = OnboardingStep.USER_DATA)
    /**
     * Seeded with the initial state; in this class only reset writes it afterwards.
     */
    private val mutableState = MutableStateFlow(state)
    val uiState: StateFlow<OnboardingUiState> = mutableState.asStateFlow()

    /**
     * Channel() has no buffer, so send in processAction suspends until something collects effects;
     * receiveAsFlow hands each event to just one collector.
     */
    private val userActions = Channel<NavigationEvent>()
    val effects: Flow<NavigationEvent> = userActions.receiveAsFlow()


    /**
     * Uses the "state" key that reset writes, so a recreated view model resumes at the saved step;
     * with nothing saved it stays at USER_DATA.
     */
    init {
        // Restore the step saved in the handle, if any
        transition(state) { s ->
            val saved = savedStateHandle.get<OnboardingStep>("state")
            s.copy(
                state = saved ?: OnboardingStep.USER_DATA
            )
        }
    }

    sealed class UserAction {

        data object NavigateToNextScreen : UserAction()
        data object NavigateBack : UserAction()
        data class UpdateUser(val userUpdate: UserUpdate) : UserAction()
    }

    private fun navigateBack() {
        viewModelScope.launch {
            processAction(NavigationEvent.NavigationAction.BackAction)
        }
    }

    /**
     * Reads the step at call time, so a call made after an update has finished advances from
     * wherever the state is then. For example, CATEGORIES gives CONNECT_PAGES. The closing steps
     * return before launching, so no event is sent for them.
     */
    private fun navigateToNextScreen() {
        val nextStep =
            when (state.state) {
                OnboardingStep.USER_DATA -> OnboardingStep.CONNECT_CITIES
                OnboardingStep.CONNECT_CITIES -> OnboardingStep.CATEGORIES
                OnboardingStep.CATEGORIES -> OnboardingStep.CONNECT_PAGES
                OnboardingStep.CONNECT_PAGES -> OnboardingStep.SET_USER_FINISHED_ONBOARDING
                OnboardingStep.SET_USER_FINISHED_ONBOARDING -> OnboardingStep.CLOSING_FORWARD
                OnboardingStep.CLOSING_BACKWARD, OnboardingStep.CLOSING_FORWARD -> return
            }

        viewModelScope.launch {
            processAction(NavigationEvent.NavigationAction.NavigateToAction(nextStep))
        }
    }

    /**
     * Runs the update in viewModelScope, so the call returns before the result is known.
     */
    private fun saveUserUpdate(action: app.cities.OnboardingViewModel.UserAction.UpdateUser) {

        viewModelScope.launch {
            val updateRequest = PageUpdateRequest(action.userUpdate)
            val result = updateUserDataUseCase.execute(updateRequest)
            // Only a Right result advances the step. A Left result puts the pages step back, so the
            // next continue sends the update again and back leaves the step.
            result.onRight {
                navigateToNextScreen()
            }
            result.onLeft {
                transition(state, withStep(OnboardingStep.CONNECT_PAGES))
            }
        }
    }

    private fun withStep(
        newStep: OnboardingStep
    ): UpdateBlock = { state ->
        state.copy(
            state = newStep
        )
    }

    /**
     * The cast holds only for NavigateToAction, which is the only branch of processAction that
     * calls this; any other event would throw.
     */
    private fun withAction(action: NavigationEvent): UpdateBlock = { state ->
        (action as NavigationEvent.NavigationAction.NavigateToAction).let {
            state.copy(
                state = it.target
            )
        }
    }


    /**
     * The JvmName keeps this method from clashing with the JVM getter of the state property, and
     * the two below do the same for effects and uiState.
     */
    @JvmName("currentState")
    fun getState(): OnboardingUiState {
        return state
    }

    @JvmName("effectFlow")
    fun getEffects(): Flow<NavigationEvent> =effects

    @JvmName("uiStateFlow")
    fun getUiState(): StateFlow<UiState> = uiState

    /**
     * The when covers every UserAction subclass, so adding one makes this fail to compile until it
     * is handled.
     */
    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is app.cities.OnboardingViewModel.UserAction.NavigateBack -> navigateBack()
            is app.cities.OnboardingViewModel.UserAction.NavigateToNextScreen -> navigateToNextScreen()
            is app.cities.OnboardingViewModel.UserAction.UpdateUser -> saveUserUpdate(userAction)
        }
    }

    /**
     * A forward event sets the step to its target. Back maps each step to the one before it: for
     * example, CONNECT_CITIES becomes USER_DATA and USER_DATA becomes CLOSING_BACKWARD.
     */
    suspend fun processAction(action: NavigationEvent) {
        when (action) {
            is NavigationEvent.NavigationAction.NavigateToAction -> {
                transition(this.state, withAction(action))
            }

            NavigationEvent.NavigationAction.BackAction -> {
                val newStep = when (state.state) {
                    OnboardingStep.USER_DATA -> OnboardingStep.CLOSING_BACKWARD
                    OnboardingStep.CONNECT_CITIES -> OnboardingStep.USER_DATA
                    OnboardingStep.CATEGORIES -> OnboardingStep.CONNECT_CITIES
                    OnboardingStep.CONNECT_PAGES -> OnboardingStep.CATEGORIES
                    // This return leaves processAction itself, so no back event is sent from this
                    // step or from either closing step.
                    OnboardingStep.SET_USER_FINISHED_ONBOARDING -> return
                    OnboardingStep.CLOSING_FORWARD -> return
                    OnboardingStep.CLOSING_BACKWARD -> return
                }

                transition(this.state, withStep(newStep))
            }
        }
        // The event is sent only after transition has been called for it, and it suspends until a
        // collector receives it.
        userActions.send(action)
    }

    /**
     * The argument must be an OnboardingUiState, otherwise the cast throws.
     */
    @JvmName("setUiState")
    fun setState(newState: UiState) {
        setState(newState as OnboardingUiState)
    }

    // Publishes the current state and keeps its step in the saved state handle
    override fun reset() {
        // Retries if another write lands between reading the value and the swap, so the published
        // value ends up as the current state.
        while (true) {
            val cur = mutableState.value
            val fresh = getState()
            if (mutableState.compareAndSet(cur, fresh)) break
        }
        // This stores the step under the key init reads, after the state has been published.
        savedStateHandle["state"] = getState().state
    }

    override fun onFailure(failure: Failure) {
    }

    /**
     * Hands this controller, the given state and the step change to applyBlock.
     */
    override fun transition(currentState: OnboardingUiState, block: UpdateBlock) {
        applyBlock(this, currentState, block)
    }

    /**
     * Builds each view model with the given handle and the one PageUpdates it was created with.
     */
    class Factory(
        private val updateUserDataUseCase: PageUpdates
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): app.cities.OnboardingViewModel {
            return app.cities.OnboardingViewModel(
                savedStateHandle = handle,
                updateUserDataUseCase = updateUserDataUseCase
            )
        }
    }

    /**
     * Only replaces the field; uiState does not see the change until reset runs.
     */
    @JvmName("setOnboardingState")
    fun setState(newState: OnboardingUiState) {
        state = newState
    }

}
