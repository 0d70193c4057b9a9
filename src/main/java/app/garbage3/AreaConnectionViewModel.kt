/*
 * The view model drives a sheet for notification settings on one garbage area. It reads the area
 * id, area name, city id and an optional connection id from the SavedStateHandle, loads the area's
 * garbage types and the user's existing connection, and lets the user edit per-type and global
 * notification times. It then connects, updates or disconnects. Every change goes through
 * sendAction, which folds a NotificationEvent into state with reduce and then sends the same event
 * on actionFlow. reset publishes state to stateFlow and saves it under "item", where
 * loadConfiguration looks first to skip reloading.
 */
package app.garbage3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.area.NotificationDateTime
import app.either.Either
import app.errors2.FailureResultMapper
import app.extensions.awaitRequired
import app.extensions.simpleNameOf
import app.extensions.singletonOf
import app.failure.Failure
import app.garbage.model.UiDataGarbageAreaNotificationSettings as GarbageTypeSettingsItem
import garbage.usecase.AreaScheduleUseCase as ConnectWithGarbageAreaUseCase
import garbage.usecase.ConnectedGarbageAreasUseCase
import garbage.usecase.DeleteAreaConnectionUseCase as DisconnectUseCase
import garbage.usecase.GarbageAreaCountUseCase as GarbageTypesForAreaUseCase
import garbage.usecase.ConnectionSettingsUseCase as UpdateAreaConnectionUseCase
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.notifications.areNotificationsEnabled
import com.evtevan.cities.CitiesApplication
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import app.garbage3.NotificationEvent.InitialDataLoaded
import app.garbage3.NotificationEvent.GarbageTypeToggled
import app.garbage3.NotificationEvent.GlobalNotificationsForAdvancedToggled
import app.garbage3.NotificationEvent.GlobalNotificationsToggled
import app.garbage3.NotificationEvent.NoteChangedEvent
import app.garbage3.NotificationEvent.ResetAdvanced

class AreaConnectionViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val connectWithGarbageAreaUseCase: ConnectWithGarbageAreaUseCase,
    private val disconnectUseCase: DisconnectUseCase,
    private val errorHelper: FailureResultMapper,
    private val garbageTypesForAreaUseCase: GarbageTypesForAreaUseCase,
    private val updateAreaConnectionUseCase: UpdateAreaConnectionUseCase,
    private val userConnectionsUseCase: ConnectedGarbageAreasUseCase,
) : ActionViewModel(), ViewStateController<WasteManagementConfigurationUiState> {

    /**
     * The three required arguments are read once during construction. If any is missing,
     * construction throws IllegalArgumentException instead of building a model with no area to
     * configure.
     */
    private val areaId: String = savedStateHandle["id"]
        ?: throw IllegalArgumentException("AreaId is required")
    private val areaName: String = savedStateHandle["name"]
        ?: throw IllegalArgumentException("AreaName is required")
    val cityId: String = savedStateHandle["entity_id"]
        ?: throw IllegalArgumentException("CityId is required")

    /**
     * A null connectionId means the user has no connection for this area yet. In that case Connect
     * always creates a new connection, Disconnect stops after its first event, and showUnsubscribe
     * is false.
     */
    val connectionId: String? = savedStateHandle["connection_id"]

    /**
     * This is the working state that reduce replaces step by step. _state is seeded from it but
     * changes only in reset, so stateFlow shows edits only after reset runs.
     */
    override var state: WasteManagementConfigurationUiState =
        WasteManagementConfigurationUiState(areaId = areaId)

    private val _state = MutableStateFlow(state)

    val stateFlow: StateFlow<WasteManagementConfigurationUiState> = _state.asStateFlow()

    /**
     * A Channel built with no capacity argument is rendezvous: each event is handed directly to a
     * collector, with no buffer in between.
     */
    private val _action: Channel<NotificationEvent> = Channel()

    val actionFlow: Flow<NotificationEvent> = _action.receiveAsFlow()

    /** Loads the area's types and the user's settings for it; the sheet calls this each time its dialog is made. */
    fun loadConfiguration() {
        viewModelScope.launch(requiredScope) {
            // a state restored after process death is shown again without reloading
            val savedState = savedStateHandle.get<WasteManagementConfigurationUiState>("item")
            // A saved state is reused only once its initialDataLoaded flag is set. A state saved
            // before loading finished goes through the network path again.
            if (savedState != null && savedState.initialDataLoaded) {
                sendAction(
                    event = InitialDataLoaded(
                        areaName = this@AreaConnectionViewModel.areaName,
                        garbageTypeNotificationSettings = savedState.garbageTypeSettings,
                        globalNotificationTime = savedState.globalNotificationTime,
                        notificationsEnabled = savedState.notificationsEnabled,
                        pushNotificationsEnabled = areNotificationsEnabled(CitiesApplication.instance()),
                        showUnsubscribe = connectionId != null,
                    ),
                )
                return@launch
            }

            // Both requests run concurrently. A failure from either one lands in the catch below
            // and ends in NotificationEvent.Error.
            val garbageTypesDeferred = async {
                garbageTypesForAreaUseCase.invoke(GarbageTypesForAreaUseCase.Params(areaId))
            }
            val areaSettingsDeferred = async {
                userConnectionsUseCase.invoke(ConnectedGarbageAreasUseCase.Params.Default)
            }

            try {
                // Anything thrown while awaiting either deferred result is caught below, so a
                // failed type request also discards the connection result.
                val garbageTypes = garbageTypesDeferred.awaitRequired()
                // Of the user's connections, only the one whose garbage area id equals this areaId
                // is kept. When the user has none for this area, areaSettings is null and every
                // default below applies.
                val areaSettings = areaSettingsDeferred
                    .awaitRequired()
                    .garbageAreaConnections
                    .find { it.garbageArea.id == this@AreaConnectionViewModel.areaId }
                val connectionGarbageTypes = areaSettings?.notificationSettingsPerGarbageType ?: emptyList()
                // Each type offered by the area yields exactly one settings item, matched to saved
                // settings by type id. For example, if the area offers types A and B and the
                // connection stores A as disabled, A stays disabled with its saved times. B gets
                // notifications enabled, the global time and no extra times.
                val garbageTypeDateTimes = garbageTypes.garbageTypes.map { garbageType ->
                    val connectionType = connectionGarbageTypes.find { it.garbageType == garbageType.id }

                    GarbageTypeSettingsItem(
                        additionalNotificationTimes = connectionType?.additionalNotificationTimes ?: emptySet(),
                        garbageTypeSetting = garbageType,
                        notificationsEnabled = connectionType?.notificationsEnabled ?: true,
                        useGlobalNotificationTime = connectionType?.useGlobalNotificationTime ?: true,
                    )
                }
                sendAction(
                    event = InitialDataLoaded(
                        areaName = this@AreaConnectionViewModel.areaName,
                        garbageTypeNotificationSettings = garbageTypeDateTimes,
                        globalNotificationTime = areaSettings?.globalNotificationTime
                            ?: NotificationDateTime.defaultFirst,
                        notificationsEnabled = areaSettings?.notificationsEnabled ?: true,
                        pushNotificationsEnabled = areNotificationsEnabled(CitiesApplication.instance()),
                        showUnsubscribe = connectionId != null,
                    ),
                )
            } catch (ex: Exception) {
                // The Error event carries no details, so the stack trace printed here is the only
                // record of the cause.
                ex.printStackTrace()
                sendAction(
                    event = NotificationEvent.Error,
                )
            }
        }
    }

    fun onUserAction(userAction: WasteManagementEvent2) {
        // Each action's class name is logged before dispatch, which gives a trail of user input in
        // the logs.
        Timber.i(
            """
        ----------------------------------------
        USERACTION
        ${userAction::class.simpleNameOf}
        """.trimIndent(),
        )
        // Each action runs in its own coroutine, and its handler reads state at the moment it
        // runs, not when the action was received.
        viewModelScope.launch(optionalScope) {
            handleUserAction(userAction)
        }
    }

    private suspend fun handleUserAction(userAction: WasteManagementEvent2) {
        // Each action type maps to one handler. Most handlers only wrap the action's data in a
        // NotificationEvent for reduce.
        when (userAction) {
            is WasteManagementEvent2.Connect -> handleConnectAction(userAction)
            is WasteManagementEvent2.Disconnect -> handleDisconnectAction(userAction)
            is AddAdvanced -> updateGarbageTypes(userAction)
            is ChangeAdvanced -> handleGarbageTypeSelection(userAction)
            is GlobalNotificationTimeChanged -> handleActionOne(userAction)
            is DeleteAdvancedEvent -> handleActionTwo(userAction)
            is WasteManagementEvent2.ResetAdvanced -> handleActionThree(userAction)
            is WasteManagementEvent2.ToggleGlobalNotifications -> handleActionFive(userAction)
            is WasteManagementEvent2.ToggleGarbageType -> handleActionFour(userAction)
            is WasteManagementEvent2.ToggleGlobalNotificationsForAdvanced -> handleActionSix(
                userAction
            )
        }
    }

    private suspend fun handleConnectAction(action: WasteManagementEvent2.Connect) {
        // Save buttons are disabled before any request starts, so the UI can block repeated
        // submissions while the network call runs.
        sendAction(
            event = DisableSaveButtonsEvent,
        )
        // A missing connectionId means create. Otherwise the stored connection is updated. For
        // example, an update that fails with 404 and "garbage_area_connection_not_found" is
        // retried as a create built from the same state. Any other failure is passed on unchanged.
        val result = if (connectionId == null) {
            connectWithGarbageAreaUseCase.invoke(
                params = state.configuration,
            )
        } else {
            val updateResult = updateAreaConnectionUseCase.invoke(
                params = state.toConnectionSettings(connectionId),
            )
            // Only a Left carries a failure. A successful update gives null here, so the create
            // fallback never runs after success.
            val failure = if (updateResult is Either.Left) updateResult.value else null
            // the stored connection no longer exists on the server, so a new one is created
            if (failure is Failure.ServerError && failure.statusCode == 404 &&
                failure.errorBody?.errorCode == "garbage_area_connection_not_found"
            ) {
                connectWithGarbageAreaUseCase.invoke(
                    params = state.configuration,
                )
            } else {
                updateResult
            }
        }
        if (result is Either.Right) {
            // This local shadows the property and holds the id returned by the create or update
            // call, which is passed back to the caller through the dismiss event.
            val connectionId = result.value
            sendAction(
                event = SubmitAndDismissEvent(
                    value = connectionId,
                ),
            )
        } else if (result is Either.Left) {
            sendAction(
                event = ShowMessageEvent(
                    errorData = errorHelper.toMessage(result.value),
                ),
            )
        }
    }

    private suspend fun handleDisconnectAction(action: WasteManagementEvent2.Disconnect) {
        // Editing is disabled first so the user cannot change settings while the connection is
        // being removed.
        sendAction(
            event = DisableEditingEvent,
        )
        val connectionId = connectionId ?: return
        // The delete request needs the stored connection id. On success, that same id is sent back
        // in SubmitOtherAndDismissEvent.
        val result = disconnectUseCase.invoke(
            params = DisconnectUseCase.Params(
                connectionId = connectionId,
            )
        )

        if (result is Either.Right) {
            sendAction(
                event = SubmitOtherAndDismissEvent(
                    value = connectionId,
                ),
            )
        } else if (result is Either.Left) {
            sendAction(
                event = NotificationErrorEvent(
                    errorData = errorHelper.toDialogMessage(result.value),
                ),
            )
        }
    }

    private suspend fun updateGarbageTypes(action: AddAdvanced) {
        // nothing is added when the time is the global one or every type already has it
        val alreadySet = state.globalNotificationTime == action.dateTime ||
            action.garbageTypes.all { state.hasNotificationAt(action.dateTime, it) }
        if (alreadySet) {
            sendAction(
                event = AdvancedAlreadyAdded(
                    garbageTypes = action.garbageTypes,
                    dateTime = action.dateTime,
                ),
            )
        } else {
            sendAction(
                event = AdvancedAdded(
                    currentState = state,
                    dateTime = action.dateTime,
                    garbageTypeSettings = state.garbageTypeSettings.filter { it.garbageTypeName in action.garbageTypes },
                ),
            )
        }
    }

    private suspend fun handleGarbageTypeSelection(action: ChangeAdvanced) {
        // The check matches updateGarbageTypes but for one type. A new time equal to the global
        // time, or one already present for that type, is rejected before any state changes.
        if (state.globalNotificationTime == action.dateTime ||
            state.hasNotificationAt(action.dateTime, action.garbageType)
        ) {
            sendAction(
                event = AdvancedAlreadyAdded(
                    garbageTypes = singletonOf(action.garbageType),
                    dateTime = action.dateTime,
                ),
            )
        } else {
            // originalDateTime travels with the event so the reducer can replace the old entry
            // rather than add a second one.
            sendAction(
                event = AdvancedChanged(
                    garbageType = action.garbageType,
                    dateTime = action.dateTime,
                    originalDateTime = action.originalDateTime,
                )
            )
        }
    }

    private suspend fun handleActionOne(action: GlobalNotificationTimeChanged) {
        // Changing the global time only records the new value. Per-type times are left as they
        // were.
        sendAction(
            event = NoteChangedEvent(
                dateTime = action.dateTime,
            ),
        )
    }

    private suspend fun handleActionTwo(action: DeleteAdvancedEvent) {
        // All the listed types are passed on. Null entries are filtered out only in reduce.
        sendAction(
            event = DeletedEvent(
                dateTime = action.dateTime,
                garbageTypes = action.garbageTypes,
            ),
        )
    }

    private suspend fun handleActionThree(action: WasteManagementEvent2.ResetAdvanced) {
        sendAction(
            event = ResetAdvanced(
                garbageType = action.garbageType,
            )
        )
    }

    /**
     * The checked flag is copied as given. The reducer sets the enabled flag of this one type to
     * that value.
     */
    private suspend fun handleActionFour(action: WasteManagementEvent2.ToggleGarbageType) {
        sendAction(
            event = GarbageTypeToggled(
                garbageType = action.garbageType,
                checked = action.checked,
            ),
        )
    }

    private suspend fun handleActionFive(action: WasteManagementEvent2.ToggleGlobalNotifications) {
        // The type settings are read from state when this coroutine runs, and those are the
        // settings the event carries.
        val normalState = state

        sendAction(
            event = GlobalNotificationsToggled(
                checked = action.checked,
                garbageTypeNotificationSettings = normalState.garbageTypeSettings,
            )
        )
    }

    private suspend fun handleActionSix(action: WasteManagementEvent2.ToggleGlobalNotificationsForAdvanced) {
        sendAction(
            event = GlobalNotificationsForAdvancedToggled(
                garbageType = action.garbageType,
                useGlobalNotificationTime = action.useGlobalNotificationTime,
            ),
        )
    }

    private suspend fun sendAction(
        event: NotificationEvent,
    ) {
        // Because reduce returns before send, a state change is in place even if the event is
        // never collected.
        reduce(event = event)
        // The state is reduced before the event is sent, so a collector reacting to the event
        // already sees the updated state. Because the channel is rendezvous, this send
        // suspends until the event is received.
        _action.send(element = event)
    }

    private suspend fun reduce(
        event: NotificationEvent,
    ) {
        // Every NotificationEvent type is listed here. Events that change settings go through
        // transition with a copy of the current state. The rest fall through as Unit.
        when (event) {
            is InitialDataLoaded -> transition(state) {
                // Setting initialDataLoaded to true is what later lets loadConfiguration reuse a
                // state saved by reset.
                it.copy(
                    garbageTypeSettings = event.garbageTypeNotificationSettings,
                    globalNotificationTime = event.globalNotificationTime,
                    initialDataLoaded = true,
                    notificationsEnabled = event.notificationsEnabled,
                    pushNotificationsEnabled = event.pushNotificationsEnabled,
                )
            }

            is GarbageTypeToggled -> transition(state) {
                // Only the named type's enabled flag changes. The other types and the global
                // settings keep their values.
                it.setTypeNotificationsEnabled(
                    garbageType = event.garbageType,
                    enabled = event.checked,
                )
            }

            is ResetAdvanced -> transition(state) {
                it.clearDateTimesFor(
                    garbageType = event.garbageType,
                )
            }

            is GlobalNotificationsForAdvancedToggled -> transition(state) {
                // The event's useGlobalNotificationTime value is passed as the
                // pushNotificationsEnabled argument for the named type.
                it.setTypePushNotifications(
                    garbageType = event.garbageType,
                    pushNotificationsEnabled = event.useGlobalNotificationTime,
                )
            }

            // These events carry only information for the UI and leave state untouched.
            NotificationEvent.Error -> Unit
            is SubmitAndDismissEvent -> Unit
            is SubmitOtherAndDismissEvent -> Unit
            is DeletedEvent -> transition(state) {
                // Null entries in the deleted types list are dropped before the time is removed
                // from the remaining types.
                it.removeDateTimeFromTypes(event.garbageTypes.filterNotNull(), event.dateTime)
            }
            is AdvancedChanged -> transition(state) {
                // The arguments go in this order: type, new time, then the time being replaced.
                it.rescheduleDateTime(event.garbageType, event.dateTime, event.originalDateTime)
            }
            is AdvancedAdded -> transition(state) {
                // The time is added to each type named in the event's settings list, which
                // updateGarbageTypes has already filtered to the requested names.
                it.addDateTimeToTypes(event.garbageTypeSettings.map { settings -> settings.garbageTypeName }, event.dateTime)
            }
            is GlobalNotificationsToggled -> transition(state) {
                // Only the area-wide switch changes. The type settings sent with the event are not
                // used by this reducer.
                it.withNotificationsEnabled(
                    notificationsEnabled = event.checked,
                )
            }
            is NoteChangedEvent -> transition(state) {
                // The new global time is stored as is. Earlier checks compare added times against
                // it.
                it.withGlobalNotificationTime(event.dateTime)
            }
            // These events serve only the UI: to lock buttons, lock editing or show messages. The
            // state stays as it was.
            DisableSaveButtonsEvent -> Unit
            is ShowMessageEvent -> Unit
            DisableEditingEvent -> Unit
            is NotificationErrorEvent -> Unit
            is AdvancedAlreadyAdded -> Unit
        }
    }

    /**
     * reset is the only place that writes to _state or to the saved "item".
     */
    override fun reset() {
        // The current state replaces the published value outright, whatever the previous value
        // was.
        _state.update { state }
        // Saving under "item" is what lets loadConfiguration rebuild the sheet after the process
        // is recreated, without repeating the network calls.
        savedStateHandle["item"] = state
    }

    /**
     * The factory holds the use cases and builds one view model for each SavedStateHandle it
     * receives. The handle supplies the area and connection arguments.
     */
    class Factory(
        private val connectWithGarbageAreaUseCase: ConnectWithGarbageAreaUseCase,
        private val disconnectUseCase: DisconnectUseCase,
        private val errorHelper: FailureResultMapper,
        private val garbageTypesForAreaUseCase: GarbageTypesForAreaUseCase,
        private val updateAreaConnectionUseCase: UpdateAreaConnectionUseCase,
        private val userConnectionsUseCase: ConnectedGarbageAreasUseCase,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): AreaConnectionViewModel =
            AreaConnectionViewModel(
                savedStateHandle = handle,
                connectWithGarbageAreaUseCase = connectWithGarbageAreaUseCase,
                disconnectUseCase = disconnectUseCase,
                errorHelper = errorHelper,
                garbageTypesForAreaUseCase = garbageTypesForAreaUseCase,
                updateAreaConnectionUseCase = updateAreaConnectionUseCase,
                userConnectionsUseCase = userConnectionsUseCase,
            )
    }
}
