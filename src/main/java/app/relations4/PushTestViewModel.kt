/*
 * Drives a push test screen where user actions either send a test notification or update the FCM
 * token. onUserAction hands each action to its own coroutine in viewModelScope. The token update
 * runs as one tracked job. A Right result becomes an FCMTokenValid with no failure, and a Left
 * result becomes one that carries the Left value. That state goes through a channel, which uiState
 * exposes as a flow.
 */
package app.relations4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.marker.HeaderMarker
import app.marker.invoke
import app.tracking.TrackingEventF
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PushTestViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val sendTestPushNotificationUseCase: TrackingEventF<ApiContract.UnitValue, *>,
    private val updateFcmUseCase: HeaderMarker,
) : ActionViewModel() {

    sealed interface UserAction {
        data object SendTestPushNotification : UserAction
        data class UpdateFCMToken(val refresh: Boolean = false) : UserAction
    }

    private var refreshJob: Job? = null

    /**
     * A default channel has no buffer: send suspends until a collector of uiState takes the state,
     * and each state reaches only one collector.
     */
    private val userActionFlow = Channel<FcmTokenState>()
    val uiState = userActionFlow.receiveAsFlow()

    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.SendTestPushNotification -> sendTestPushNotification(userAction)
            is UserAction.UpdateFCMToken -> updateFcmToken(userAction)
        }
    }

    private fun sendTestPushNotification(action: UserAction.SendTestPushNotification) {
        viewModelScope.launch(optionalScope) {
            sendTestPushNotificationUseCase(ApiContract.UnitValue)
        }
    }

    private fun updateFcmToken(action: UserAction.UpdateFCMToken) {
        // Ignores the request while an earlier update still runs, so repeated taps do not start
        // parallel updates; a refresh request made then is dropped too.
        if (refreshJob?.isActive == true) {
            return
        }
        refreshJob = viewModelScope.launch(optionalScope) {
            // A non-refresh request waits one second before updating; refresh = true starts at
            // once.
            if (!action.refresh) {
                delay(1000)
            }
            val result = updateFcmUseCase(ApiContract.UnitValue)
            if (result is Either.Right) {
                emitFcmTokenState(FcmTokenState.FCMTokenValid(null))
            }
            if (result is Either.Left) {
                emitFcmTokenState(FcmTokenState.FCMTokenValid(result.value))
            }
        }
    }

    suspend fun emitFcmTokenState(state: FcmTokenState) {
        when (state) {
            is FcmTokenState.FCMTokenValid -> userActionFlow.send(state)
        }
    }

    override fun onFailure(failure: Failure) {
        // Failures are not handled here.
    }

    class Factory(
        private val sendTestPushNotificationUseCase: TrackingEventF<ApiContract.UnitValue, *>,
        private val updateFcmUseCase: HeaderMarker,
    ) : ViewModelFactory {
        /**
         * Each creation gets its own SavedStateHandle, while the two use cases are shared from the
         * factory.
         */
        override fun create(handle: SavedStateHandle): PushTestViewModel {
            return PushTestViewModel(handle, sendTestPushNotificationUseCase, updateFcmUseCase)
        }
    }
}
