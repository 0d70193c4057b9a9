/*
 * Loads one notice for the detail screen and reports progress as actions. The init coroutine reads
 * the navigation arguments, may resolve a city slug to a city id, and then queries the notice.
 * Every outcome passes through dispatch, which updates the working state and sends the action on a
 * channel. Collectors of the state flow see the working state only after reset() copies it.
 */
package app.noticeboard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.onLeft
import app.either.onRight
import app.errors.defaults.DaErrorMapper
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.pages.request.CityQuery
import app.query.NoticeQuery
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfficialNoticeDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val cityUseCase: CityQuery,
    private val errorHelper: DaErrorMapper,
    private val noticeUseCase: NoticeQuery
) : ActionViewModel(), ViewStateController<OfficialNoticeDetailUiState> {
    /**
     * A missing city_id or id argument fails construction with IllegalArgumentException.
     */
    private var cityId = savedStateHandle.get<String>("city_id") ?: throw IllegalArgumentException()
    private val id = savedStateHandle.get<String>("id") ?: throw IllegalArgumentException()
    /**
     * An absent possible_slug argument counts as false.
     */
    private val possibleSlug = savedStateHandle.get<Boolean>("possible_slug") == true
    override var state = OfficialNoticeDetailUiState()
    /**
     * Collectors see changes to state only after reset() copies it here.
     */
    private val mutableState = MutableStateFlow(OfficialNoticeDetailUiState())
    private val uiState: StateFlow<OfficialNoticeDetailUiState> = mutableState
    private val actionChannel = Channel<OfficialNoticeDetailAction>()
    /**
     * receiveAsFlow delivers each action to only one collector, even when there are several.
     */
    val actionFlow = actionChannel.receiveAsFlow()

    fun getCityId() = cityId
    fun getId() = id

    init {
        viewModelScope.launch {
            dispatch(Loading(true))
            // The given city id may be a slug; replace it with the id of the loaded city.
            if (possibleSlug) {
                // If the city lookup fails, cityId keeps the value from the arguments.
                cityUseCase.execute(CityQuery.CityParams(cityId)).onRight { city ->
                    cityId = city.id
                }
            }
            // Uses the resolved city id when the slug lookup succeeded.
            noticeUseCase.execute(NoticeQuery.Params(cityId, id))
                .onRight {
                    dispatch(NoticeLoaded(it))
                }
                .onLeft {
                    dispatch(ErrorReceived(errorHelper.mapDaException(it)))
                }
        }
    }

    /**
     * Computes the next state from the action, then sends the action. Channel() with no capacity
     * is a rendezvous channel, so send suspends until actionFlow is collected, and the init
     * sequence waits with it.
     */
    suspend fun dispatch(action: OfficialNoticeDetailAction) {
        transition(state) {
            // Actions other than these three leave the state unchanged.
            when (action) {
                is NoticeLoaded -> it.withNotice(action.notice)
                is Loading -> it.withLoading(action.loading)
                is ErrorReceived -> it.withLoading(false)
                else -> it
            }
        }
        actionChannel.send(action)
    }

    override fun reset() {
        // Publishes the current working state to collectors.
        mutableState.update { state }
    }

    class Factory(
        private val cityUseCase: CityQuery,
        private val errorHelper: DaErrorMapper,
        private val noticeUseCase: NoticeQuery,
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): OfficialNoticeDetailViewModel {
            return OfficialNoticeDetailViewModel(
                handle,
                cityUseCase,
                errorHelper,
                noticeUseCase,
            )
        }
    }
}
