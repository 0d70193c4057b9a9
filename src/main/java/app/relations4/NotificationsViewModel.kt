package app.relations4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.errorfilter.LoadType
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.messages.Notification
import app.messages.NotificationSelection
import app.network.error.PaginationInfo
import app.notification2.NotificationFlagsProvider
import app.imaging.ApiContract
import app.notification.usecase.ClearNotifications
import app.notification.usecase.DeleteNotification
import app.notification.usecase.SendNotification
import app.tracking.PageQuery
import app.tracking.TrackingEventD
import app.pagination.Pagination
import app.ui.list.CardLayout.CardPosition
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notifications.VHUNotification

/**
 * The notification center: loads the user's notifications page by page for the selected filter
 * (all or unread), marks a tapped one read, and marks all read. The screen shows what the events
 * tell; uiState holds the current list, filter and loading flags.
 */
class NotificationsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val fetchNotificationsPage: SendNotification,
    private val markNotificationRead: DeleteNotification,
    private val markAllNotificationsRead: ClearNotifications,
) : ActionViewModel() {

    private val mutableState = MutableStateFlow(
        NotificationCenterUiState(
            selection = savedStateHandle.get<NotificationSelection>(KEY_SELECTION) ?: NotificationSelection.ALL
        )
    )
    val uiState: StateFlow<NotificationCenterUiState> = mutableState.asStateFlow()

    private val eventChannel = Channel<NotificationListState>(Channel.BUFFERED)
    val events: Flow<NotificationListState> = eventChannel.receiveAsFlow()

    /** Where the next page starts; null once the last page has loaded. */
    private var nextPage: Pagination? = Pagination.Append()

    private var loadJob: Job? = null

    init {
        loadFirstPage(showLoading = true)
    }

    fun getCurrentState(): NotificationCenterUiState = mutableState.value

    fun onUserAction(event: NotificationCenterEvent) {
        when (event) {
            NotificationCenterEvent.Reload -> loadFirstPage(showLoading = false)
            NotificationCenterEvent.LoadMore -> loadNextPage()
            NotificationCenterEvent.AllRead -> markAllRead()
            is NotificationCenterEvent.SelectionChanged -> selectFilter(event.selection)
            is NotificationCenterEvent.NotificationClicked -> markRead(event.notification)
            is NotificationCenterEvent.PushNotificationReceived -> loadFirstPage(showLoading = false)
        }
    }

    private fun selectFilter(selection: NotificationSelection) {
        if (selection == mutableState.value.selection) return
        savedStateHandle[KEY_SELECTION] = selection
        mutableState.update { it.copy(selection = selection, notifications = emptyList()) }
        loadFirstPage(showLoading = true)
    }

    private fun loadFirstPage(showLoading: Boolean) {
        loadJob?.cancel()
        nextPage = Pagination.Append()
        mutableState.update { it.copy(loading = showLoading, refreshing = !showLoading) }
        loadJob = viewModelScope.launch(optionalScope) {
            if (showLoading) eventChannel.send(NotificationListState.Loading(true))
            val page = fetchPage() ?: return@launch finishLoading()
            showList(page, replace = true)
        }
    }

    private fun loadNextPage() {
        // A page that is still loading, or no further page, leaves the request unanswered.
        if (loadJob?.isActive == true || nextPage == null) return
        loadJob = viewModelScope.launch(optionalScope) {
            val page = fetchPage() ?: return@launch finishLoading()
            showList(page, replace = false)
        }
    }

    private suspend fun fetchPage(): List<Notification>? {
        val pagination = nextPage ?: return null
        val params = PageQuery.Params(
            paginationParameter = pagination,
            query = NotificationFlagsProvider(clearBadgeCount = true, markAsRead = false, status = mutableState.value.selection)
        )
        return when (val result = fetchNotificationsPage(params)) {
            is Either.Left -> null
            is Either.Right -> {
                nextPage = (result.value.paginationInfo as? PaginationInfo)?.forLoadType(LoadType.PageFlowOptionsDefault)
                result.value.items.filterIsInstance<Notification>()
            }
        }
    }

    private suspend fun showList(page: List<Notification>, replace: Boolean) {
        val notifications = (if (replace) emptyList() else mutableState.value.notifications.map { it.notification }) + page
        val vhus = toVhus(notifications)
        mutableState.update { it.copy(loading = false, refreshing = false, notifications = vhus) }
        eventChannel.send(
            when (mutableState.value.selection) {
                NotificationSelection.ALL -> NotificationListState.FilteredNotifications.All(vhus)
                NotificationSelection.UNREAD -> NotificationListState.FilteredNotifications.Unread(vhus)
            }
        )
    }

    private suspend fun finishLoading() {
        mutableState.update { it.copy(loading = false, refreshing = false) }
        eventChannel.send(NotificationListState.PagedDataLoaded(mutableState.value.notifications))
    }

    private fun markRead(notification: Notification) {
        val vhu = mutableState.value.notifications.firstOrNull { it.notification.id == notification.id }
            ?: toVhus(listOf(notification)).first()
        viewModelScope.launch(optionalScope) {
            markNotificationRead(TrackingEventD.Params(notification.id))
            eventChannel.send(NotificationListState.NotificationRead(vhu))
        }
    }

    private fun markAllRead() {
        viewModelScope.launch(optionalScope) {
            if (markAllNotificationsRead(ApiContract.UnitValue) is Either.Right) {
                loadFirstPage(showLoading = false)
            }
        }
    }

    private fun toVhus(notifications: List<Notification>): List<VHUNotification> =
        notifications.mapIndexed { index, notification ->
            VHUNotification(CardPosition.resolvePosition(notifications.size, index), notification)
        }

    class Factory(
        private val fetchNotificationsPage: SendNotification,
        private val markNotificationRead: DeleteNotification,
        private val markAllNotificationsRead: ClearNotifications,
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): NotificationsViewModel =
            NotificationsViewModel(handle, fetchNotificationsPage, markNotificationRead, markAllNotificationsRead)
    }

    private companion object {
        const val KEY_SELECTION = "selection"
    }
}
