package app.cities

import app.account.requests.PageUpdates
import app.failure.Failure
import app.either.Either
import app.either.getOrThrow
import app.extensions.replaceWhere
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.EffectStateController as ViewStateController
import app.state.UserInterestState
import user.interest.UserInterest
import app.model.permission.UserUpdate
import usecase.InterestsQuery
import interests.InterestItem
import interests.toInterestItem
import onboarding.state.InterestsState
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the interest list and the chosen ids in state and loads the list once on creation. Select
 * and Unselect actions become update requests. Their outcomes come back as effects, which reshape
 * the list and are then passed on to the screen.
 */
class InterestsViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val userInterestsUseCase: InterestsQuery,
  private val updateUserInterestsUseCase: PageUpdates
) : ActionViewModel(), ViewStateController<InterestsState, UserInterestState> {

  /**
   * Working copy that updateState and the setState calls write before it is published through
   * _uiState.
   */
  override var state = InterestsState()

  private val _uiState = MutableStateFlow(state)

  override val uiState: StateFlow<InterestsState> = _uiState.asStateFlow()

  /**
   * Created without a capacity, so it is a rendezvous channel: each send in emitEffect suspends
   * until a collector of effects takes it.
   */
  private val _effects = Channel<UserInterestState>()

  override val effects: Flow<UserInterestState> = _effects.receiveAsFlow()

  /** The state and effects under the names the interests screen collects them by. */
  val stateFlow: StateFlow<InterestsState> get() = uiState

  override val events: Flow<UserInterestState> get() = effects

  // Select and unselect requests run one at a time so each sees the selection left by the last.
  private val selectionMutex = Mutex()

  init {
    // On a failed load only isLoading is cleared, so interests and selectedIds keep whatever
    // values they held.
    viewModelScope.launch(dispatcher) {
      updateState(state) { it.copy(isLoading = true) }
      val result = userInterestsUseCase(InterestsQuery.Params())
      if (result is Either.Left) {
        updateState(state) { it.copy(isLoading = false) }
        return@launch
      }
      // Every loaded item is built with toInterestItem(false) and the selection is reset to empty,
      // so no earlier choice survives a reload.
      updateState(state) {
        it.copy(isLoading = false,
            interests = result.getOrThrow().map { interest -> interest.toInterestItem(false) },
            selectedIds = setOf())
      }
    }
  }

  /**
   * State is changed first and the effect sent after, so a collector reacting to an effect already
   * sees the updated list. Because sending waits for a receiver, a select or unselect held under
   * selectionMutex stays suspended until its effect is collected.
   */
  override suspend fun emitEffect(effect: UserInterestState) {
    when (effect) {
      is UserInterestState.SelectingState -> {
        setState(state) {
          it.copy(interests = it.interests.replaceWhere({ interest -> interest.copy(isPending = true) }) { interest ->
            interest.id == effect.userInterestId
          })
        }
      }
      is UserInterestState.SelectedState -> {
        setState(state) {
          // selectedIds grows from this.state rather than from the lambda argument; adding an id
          // already present leaves the set unchanged.
          it.copy(interests = selectInterest(effect.userInterestId),
              selectedIds = state.selectedIds.plus(effect.userInterestId))
        }
      }
      is UserInterestState.UnselectedState -> {
        setState(state) {
          it.copy(interests = unselectInterest(effect.userInterestId),
              selectedIds = state.selectedIds.minus(effect.userInterestId))
        }
      }
      is UserInterestState.UnselectingState -> {
        setState(state) {
          it.copy(interests = it.interests.replaceWhere({ interest -> interest.copy(isPending = true) }) { interest ->
            interest.id == effect.userInterestId
          })
        }
      }
      is UserInterestState.ApiErrorState -> {
        // A failed request only clears the pending flag, leaving isSelected and selectedIds as
        // they were before the request.
        setState(state) {
          it.copy(interests = it.interests.replaceWhere({ interest -> interest.copy(isPending = false) }) { interest ->
            interest.id == effect.userInterestId
          })
        }
      }
    }
    _effects.send(effect)
  }

  fun onUserAction(userAction: UserAction) {
    when (userAction) {

      is UserAction.Select -> {
        // Each action gets its own coroutine; the lock makes a later tap wait until the earlier
        // request and its effects are finished.
        viewModelScope.launch { selectionMutex.withLock { handleSelect(userAction) } }
      }
      is UserAction.Unselect -> {
        viewModelScope.launch { selectionMutex.withLock { handleUnselect(userAction) } }
      }
    }
  }

  override fun publishState() {
    _uiState.update { state }
  }

  override fun handleFailure(failure: Failure) {
    // Request failures are turned into ApiErrorState effects where the requests are made
  }

  // Applies the reducer to the given state and publishes the result
  private fun updateState(state: InterestsState, reducer: (InterestsState) -> InterestsState) {
    this.state = reducer(state)
    _uiState.update { this.state }
  }

  private suspend fun handleSelect(action: UserAction.Select) {
    // Caps the selection at three. With {a, b, c} already chosen, the tap is dropped without any
    // effect; with {a, b}, selecting c sends {a, b, c}.
    if (state.selectedIds.size >= 3) return
    emitEffect(UserInterestState.SelectingState(action.userInterest.id))
    val selected = state.selectedIds.plus(action.userInterest.id)
    // The request carries the whole resulting set, not just the changed id.
    val result = updateUserInterestsUseCase(PageUpdates.PageUpdateAction.PageUpdateRequest(
        UserUpdate(userInterests = selected)
    ))
    if (result is Either.Right) {
      // The count passed is the size of the set that was sent, e.g. 3 after adding c to {a, b}.
      emitEffect(UserInterestState.SelectedState(action.userInterest.id, selected.size))
    }
    if (result is Either.Left) {
      emitEffect(UserInterestState.ApiErrorState(action.userInterest.id))
    }
  }

  /**
   * Unlike selecting, there is no lower bound. Removing an id that is not selected sends the
   * unchanged set and, on success, still reports UnselectedState.
   */
  private suspend fun handleUnselect(action: UserAction.Unselect) {
    emitEffect(UserInterestState.UnselectingState(action.userInterest.id))
    val selected = state.selectedIds.minus(action.userInterest.id)
    val result = updateUserInterestsUseCase(PageUpdates.PageUpdateAction.PageUpdateRequest(
        UserUpdate(userInterests = selected)
    ))
    if (result is Either.Right) {
      emitEffect(UserInterestState.UnselectedState(action.userInterest.id, selected.size))
    }
    if (result is Either.Left) {
      emitEffect(UserInterestState.ApiErrorState(action.userInterest.id))
    }
  }

  /**
   * Builds a new list from the current state without storing it. Only items whose userInterest.id
   * matches are changed, so an unknown id returns the list as it was.
   */
  private fun selectInterest(id: String): List<InterestItem> {
    return state.interests.map {
      when (it.userInterest.id) {
        id -> it.copy(isPending = false, isSelected = true)
        else -> it
      }
    }
  }

  private fun unselectInterest(id: String): List<InterestItem> {
    return state.interests.map {
      when (it.userInterest.id) {
        id -> it.copy(isPending = false, isSelected = false)
        else -> it
      }
    }
  }

  /**
   * Passes the SavedStateHandle from the caller to the new view model, together with the two use
   * cases the factory holds.
   */
  class Factory(
    private val userInterestsUseCase: InterestsQuery,
    private val updateUserInterestsUseCase: PageUpdates
  ) : ViewModelFactory {
    override fun create(handle: SavedStateHandle): InterestsViewModel {
      return InterestsViewModel(handle, userInterestsUseCase, updateUserInterestsUseCase)
    }
  }

  /**
   * Sealed, so the when in onUserAction covers every action without an else branch.
   */
  sealed class UserAction {

    data class Select(
      val userInterest: UserInterest
    ) : UserAction()

    data class Unselect(
      val userInterest: UserInterest
    ) : UserAction()
  }
}
