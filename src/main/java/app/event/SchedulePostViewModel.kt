/*
 * Holds the publish and expiry date-times being chosen for a post and turns user picker actions
 * into events. Actions from onUserAction become SchedulePickerEvent values, and applyChange runs
 * the matching reducer for the event kinds that change state and then sends every event to the
 * effects flow. Time and date limits are worked out from the current publishAt and expireAt but
 * leave the state unchanged. They only travel as effects. The starting values come from the
 * saved-state keys "expire", "publish" and "publish_at".
 */
package app.event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extensions.endOfWeek
import app.extensions.isSameDay
import app.extensions.isToday
import app.extensions.withDate
import app.extensions.withTime
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SchedulePostViewModel(
    private val savedStateHandle: SavedStateHandle
) : ActionViewModel(), ViewStateController<SchedulePostUiState> {

  /**
   * Each value is null when its saved-state key is absent, and null means that side of the
   * schedule is off.
   */
  var uiState: SchedulePostUiState = SchedulePostUiState(
      expireAt = savedStateHandle["expire"],
      publishAt = savedStateHandle["publish"],
      publishedAt = savedStateHandle["publish_at"]
  )

  /**
   * Seeded once from uiState and only changed again by reset, so later changes to uiState stay out
   * of the flow until reset runs.
   */
  private val uiStateFlow: MutableStateFlow<SchedulePostUiState> = MutableStateFlow(uiState)
  private val stateFlow: StateFlow<SchedulePostUiState> = uiStateFlow
  /**
   * Reads and writes of state go straight to the uiState property through delegation, not through
   * the flow.
   */
  override var state: SchedulePostUiState by this::uiState

  /**
   * A default Channel has no buffer, so each send in applyChange suspends until a collector of
   * effects takes the event.
   */
  private val effectChannel = Channel<SchedulePickerEvent>()

  /**
   * receiveAsFlow gives each event to a single collector, so events are not repeated to a second
   * collector.
   */
  val effects: Flow<SchedulePickerEvent> = effectChannel.receiveAsFlow()

  init {
    // Replays the restored values as an effect. Because of the rendezvous channel, this coroutine
    // waits until the UI starts collecting effects.
    viewModelScope.launch {
      applyChange(
          SchedulePickerEvent.InitialDataLoaded(
              uiState.expireAt,
              uiState.publishAt,
              uiState.publishedAt
          )
      )
    }
  }

  fun onUserAction(userAction: ExpiryAction) {
    // Each action runs in its own coroutine, so a second action can start while an earlier one is
    // still waiting to send its effect.
    with(userAction) {
      when (this) {
        is ExpiryAction.ExpireDateAction -> viewModelScope.launch(optionalScope) { applyExpireDate(this@with) }
        is ExpiryAction.ExpireTimeAction -> viewModelScope.launch(optionalScope) { applyExpireTime(this@with) }
        is ExpiryAction.PublishDateAction -> viewModelScope.launch(optionalScope) { applyPublishDate(this@with) }
        is ExpiryAction.PublishTimeAction -> viewModelScope.launch(optionalScope) { applyPublishTime(this@with) }
        is Expire -> viewModelScope.launch(optionalScope) { applyPublishDateDefault(this@with) }
        is PublishDateToday -> viewModelScope.launch(optionalScope) { applyPublishDateToday(this@with) }
        is Publish -> viewModelScope.launch(optionalScope) { applyPublishTimeNow(this@with) }
        is ExpireNow -> viewModelScope.launch(optionalScope) { applyPublishTimeOfDay(this@with) }
        is ExpireAt -> viewModelScope.launch(optionalScope) { applyTogglePublish(this@with) }
        is PublishAt -> viewModelScope.launch(optionalScope) { applyToggleExpire(this@with) }
      }
    }
  }

  /**
   * State-changing events go through transition with a reducer. The limit and initial-data events
   * skip that step. All of them then reach the effect channel.
   */
  suspend fun applyChange(change: SchedulePickerEvent) {
    uiState.publishAt?.endOfWeek()
    when (change) {
      is SchedulePickerEvent.ExpireDateSelected -> transition(uiState) {
        expireDateReducer(change, it)
      }
      is SchedulePickerEvent.ExpireTimeSelected -> transition(uiState) {
        expireTimeReducer(change, it)
      }
      is SchedulePickerEvent.PublishDateSelected -> transition(uiState) {
        publishDateReducer(change, it)
      }
      is SchedulePickerEvent.PublishTimeSelected -> transition(uiState) {
        publishTimeReducer(change, it)
      }
      is SchedulePickerEvent.ToggledExpireAt -> transition(uiState) {
        withExpireDateTime(change, it)
      }
      is SchedulePickerEvent.ToggledPublishAt -> transition(uiState) {
        withPublishDateTime(change, it)
      }
      is SchedulePickerEvent.InitialDataLoaded -> {
        // no state change, the event is only sent as an effect
      }
      is SchedulePickerEvent.DateLimit -> {
        // no state change, the event is only sent as an effect
      }
      is SchedulePickerEvent.TimeLimit -> {
        // no state change, the event is only sent as an effect
      }
    }
    effectChannel.send(change)
  }

  private suspend fun applyExpireDate(action: ExpiryAction.ExpireDateAction) {
    applyChange(SchedulePickerEvent.ExpireDateSelected(action.date))
  }

  private suspend fun applyExpireTime(action: ExpiryAction.ExpireTimeAction) {
    applyChange(SchedulePickerEvent.ExpireTimeSelected(action.time))
  }

  private suspend fun applyPublishDate(action: ExpiryAction.PublishDateAction) {
    applyChange(SchedulePickerEvent.PublishDateSelected(action.date))
  }

  private suspend fun applyPublishTime(action: ExpiryAction.PublishTimeAction) {
    applyChange(SchedulePickerEvent.PublishTimeSelected(action.time))
  }

  private suspend fun applyPublishDateDefault(action: Expire) {
    // The expiry date limit is the publish date when one is set, otherwise today.
    val limitExpireDate = uiState.publishAt?.toLocalDate() ?: LocalDate.now()
    return applyChange(
        SchedulePickerEvent.DateLimit.ExpireDateLimit(
            limitExpireDate
        )
    )
  }

  private suspend fun applyPublishDateToday(action: PublishDateToday) {
    return applyChange(
        SchedulePickerEvent.DateLimit.PublishDateLimit(
            LocalDate.now()
        )
    )
  }

  private suspend fun applyPublishTimeOfDay(action: ExpireNow) {
    // Worked cases. If publish and expiry fall on the same day with publish at 14:30, the earliest
    // expiry time is 14:31. If they fall on different days, the limit is 00:00. If only expiry is
    // set and it is today, the limit is the current time. If only publish is set and it is today,
    // the limit is its time plus one minute. Every other case gives LocalTime.MIN.
    val limitExpireTime =
      if (uiState.expireAt != null && uiState.publishAt != null) {
        if (uiState.expireAt!!.isSameDay(uiState.publishAt!!)) uiState.publishAt!!.toLocalTime()
            .plusMinutes(
                1
            )
        else LocalTime.MIN
      } else if (uiState.expireAt != null) {
        if (uiState.expireAt!!.isToday) LocalTime.now() else LocalTime.MIN
      } else if (uiState.publishAt != null) {
        if (uiState.publishAt!!.isToday) uiState.publishAt!!.toLocalTime()
            .plusMinutes(1) else LocalTime.MIN
      } else {
        LocalTime.MIN
      }
    return applyChange(
        SchedulePickerEvent.TimeLimit.ExpireTimeLimit(
            limitExpireTime
        )
    )
  }

  private suspend fun applyPublishTimeNow(action: Publish) {
    // A publish time limit applies only when the chosen publish day is today. Any other day, or no
    // publish value, allows midnight onward.
    val limitTime = if (uiState.publishAt != null && uiState.publishAt!!.isToday) {
      LocalTime.now()
    } else {
      LocalTime.MIN
    }
    return applyChange(
        SchedulePickerEvent.TimeLimit.PublishTimeLimit(
            limitTime
        )
    )
  }

  private suspend fun applyTogglePublish(action: ExpireAt) {
    // When enabled, expiry starts one minute after publish, so 10:00 gives 10:01. With no publish
    // value it starts tomorrow at noon. When disabled it is null, which clears expiry.
    val dateTime = if (action.enabled) {
      uiState.publishAt?.plusMinutes(1) ?: LocalDateTime.now().plusDays(1).withTime(
          LocalTime.NOON
      )
    } else {
      null
    }

    return applyChange(SchedulePickerEvent.ToggledExpireAt(dateTime))
  }

  private suspend fun applyToggleExpire(action: PublishAt) {
    val dateTime = if (action.enabled) {
      // When enabled, publish always defaults to tomorrow at noon, whatever the current state is.
      // The stored publishedAt value rides along unchanged in the event.
      LocalDateTime.now().plusDays(1).withTime(
          LocalTime.NOON
      )
    } else {
      null
    }
    return applyChange(
        SchedulePickerEvent.ToggledPublishAt(
            dateTime,
            uiState.publishedAt
        )
    )
  }

  private fun expireDateReducer(
    change: SchedulePickerEvent.ExpireDateSelected,
    state: SchedulePostUiState
  ): SchedulePostUiState = state.run {
    // An existing expiry keeps its time and takes the new date through withDate. With no expiry
    // yet, the value becomes the start of the picked day.
    copy(expireAt = expireAt?.withDate(change.expireAtAtDate) ?: change.expireAtAtDate.atStartOfDay())
  }

  private fun expireTimeReducer(
    change: SchedulePickerEvent.ExpireTimeSelected,
    state: SchedulePostUiState
  ): SchedulePostUiState = state.run {
    // An existing expiry keeps its date and takes the new time. With no expiry yet, the picked
    // time is placed on today's date.
    copy(
        expireAt = expireAt?.withTime(
            change.expireAtAtTime
        ) ?: change.expireAtAtTime.atDate(LocalDate.now())
    )
  }

  private fun publishDateReducer(
    change: SchedulePickerEvent.PublishDateSelected,
    state: SchedulePostUiState
  ): SchedulePostUiState =
    state.run { copy(publishAt = publishAt?.withDate(change.publishAtDate) ?: change.publishAtDate.atStartOfDay()) }

  private fun publishTimeReducer(
    change: SchedulePickerEvent.PublishTimeSelected,
    state: SchedulePostUiState
  ): SchedulePostUiState = state.run {
    // Same rule as the expiry time reducer, with today's date used when publishAt is null.
    copy(
        publishAt = publishAt?.withTime(
            change.publishAtTime
        ) ?: change.publishAtTime.atDate(LocalDate.now())
    )
  }

  private fun withExpireDateTime(
    change: SchedulePickerEvent.ToggledExpireAt,
    state: SchedulePostUiState
  ): SchedulePostUiState =
    state.run { copy(expireAt = change.dateTime) }

  private fun withPublishDateTime(
    change: SchedulePickerEvent.ToggledPublishAt,
    state: SchedulePostUiState
  ): SchedulePostUiState = state.run { copy(publishAt = change.dateTime) }

  // pushes the current ui state into the state flow
  override fun reset() {
    uiStateFlow.update { uiState }
  }

  override fun onFailure(failure: Failure) {
  }

  class Factory : ViewModelFactory {
    /**
     * Builds the view model from the handle it is given, which supplies the saved-state keys read
     * in uiState.
     */
    override fun create(handle: SavedStateHandle) = SchedulePostViewModel(
        handle
    )
  }
}
