/*
 * Reads both entities' ids and types from the SavedStateHandle at construction. init starts
 * loadRequest on requiredScope, while accept and decline each run on optionalScope. Results reach
 * the dialog in two ways: uiState holds the loaded previews, and actions carries one-off events.
 * Every outcome other than a loaded pending request is sent as RelationRequestExpired. A failed
 * accept or decline sends nothing.
 */
package app.relations4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.either.getOrNull
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.page.query.PagesWithIncludeRequest
import app.pages.EntityType
import app.pages.LocalEntity
import app.pages.request.CityQuery
import app.pagination.Pagination
import app.relations.GetRelationsQuery
import app.relations.GetRelationsQuery.RelationScope
import app.relations.GetRelationsQuery.RelationScope.RelationScopeType
import app.relations5.RelationDTO
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notifications.PreviewItem
import relation.ConnectionRequest
import relation.FavouriteEventHandler
import relation.GetRelationsPaginatedParams
import relation.RelationRequest

/**
 * A relation request between an initiator (a page or city asking to relate) and a receiver (the
 * user's page or city), named by the dialog's arguments. It looks the relation up: while it is
 * still pending both sides load and EntitiesLoaded is sent, otherwise RelationRequestExpired.
 * RelateTo relates the two, DeleteRelation removes the pending relation.
 */
class RelationsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getRelationUseCase: ConnectionRequest,
    private val relateUseCase: RelationRequest,
    private val deleteRelationUseCase: FavouriteEventHandler,
    private val getCityByIdUseCase: CityQuery,
    private val getPageByIdUseCase: PagesWithIncludeRequest,
) : ActionViewModel() {

    /**
     * Starts from the default RelationRequestUiState; initiator and receiver are filled only once
     * both previews load.
     */
    private val mutableState = MutableStateFlow(RelationRequestUiState())
    val uiState: StateFlow<RelationRequestUiState> = mutableState.asStateFlow()

    /** Rendezvous channel: each send waits until the dialog collects the event. */
    private val eventChannel = Channel<RelationEvent>()
    /**
     * receiveAsFlow hands each event to one collector only; events are not broadcast to every
     * collector.
     */
    val actions: Flow<RelationEvent> = eventChannel.receiveAsFlow()

    /**
     * A missing argument throws IllegalArgumentException, with the key as message, while the view
     * model is being built.
     */
    private val initiatorId: String = savedStateHandle.get<String>("initiator_id") ?: throw IllegalArgumentException("initiator_id")
    private val initiatorType: EntityType = savedStateHandle.get<EntityType>("initiator_type") ?: throw IllegalArgumentException("initiator_type")
    private val receiverId: String = savedStateHandle.get<String>("receiver_id") ?: throw IllegalArgumentException("receiver_id")
    private val receiverType: EntityType = savedStateHandle.get<EntityType>("receiver_type") ?: throw IllegalArgumentException("receiver_type")

    /**
     * Kotlin runs initializers top to bottom, so init must stay below the fields that loadRequest
     * reads.
     */
    init {
        viewModelScope.launch(requiredScope) { loadRequest() }
    }

    /**
     * Every call launches a new coroutine, so two taps send two requests.
     */
    fun onUserAction(action: Relation) {
        when (action) {
            is Relation.RelateTo -> viewModelScope.launch(optionalScope) { relate() }
            is Relation.DeleteRelation -> viewModelScope.launch(optionalScope) { deleteRelation() }
        }
    }

    private suspend fun loadRequest() {
        val relation = getRelationUseCase.execute(
            ConnectionRequest.Params(initiatorId, initiatorType, receiverId, receiverType)
        )
        // Only a request that is still pending can be answered; a relation that is gone, active or
        // inactive has expired.
        val status = ((relation as? Either.Right<*>)?.value as? RelationDTO)?.let {
            when (it) {
                is RelationDTO.City -> it.status
                is RelationDTO.Page -> it.status
            }
        }
        // A failed lookup or an unexpected value leaves status null, and null never equals the
        // pending string, so it also ends here.
        if (status != LocalEntity.Status2.PENDING.string) {
            eventChannel.send(RelationEvent.RelationRequestExpired)
            return
        }
        // The two previews load one after the other, not in parallel.
        val initiator = loadPreview(initiatorId, initiatorType)
        val receiver = loadPreview(receiverId, receiverType)
        // A failed or empty preview on either side is reported the same way as an expired request.
        if (initiator == null || receiver == null) {
            eventChannel.send(RelationEvent.RelationRequestExpired)
            return
        }
        // State is set before the event is sent, so a collector reacting to EntitiesLoaded already
        // finds uiState filled.
        mutableState.update { it.copy(initiator = initiator, receiver = receiver) }
        eventChannel.send(RelationEvent.EntitiesLoaded(initiator, receiver))
    }

    /**
     * The when has no else branch, so it must name every EntityType; adding a type means adding a
     * branch here.
     */
    private suspend fun loadPreview(id: String, type: EntityType): PreviewItem? = when (type) {
        // getOrNull turns a failed lookup into null, which loadRequest treats as expired.
        EntityType.CITY -> getCityByIdUseCase.execute(CityQuery.CityParams(id)).getOrNull()?.let {
            PreviewItem.City(it.profileImage, it.name)
        }
        EntityType.PAGE -> getPageByIdUseCase.execute(PagesWithIncludeRequest.PagesWithIncludeParams(id)).getOrNull()?.let {
            // The category text follows the device's default locale at the time of loading.
            PreviewItem.Page(it.photo, it.name, it.getCategoryString(Locale.getDefault()))
        }
    }

    private suspend fun relate() {
        val result = relateUseCase.execute(RelationRequest.Params(initiatorId, initiatorType, receiverId, receiverType))
        // On failure the method returns without an event, so the dialog gets no reply.
        if (result is Either.Left<*>) return
        eventChannel.send(RelationEvent.RelationRequestAccepted)
    }

    private suspend fun deleteRelation() {
        // The receiver's relations of the initiator's kind, in the receiver's scope.
        val scopeType = when (receiverType) {
            EntityType.CITY -> RelationScopeType.CITY
            EntityType.PAGE -> RelationScopeType.PAGE
        }
        // Pagination.Append() is built with its default arguments.
        val result = deleteRelationUseCase.execute(
            GetRelationsPaginatedParams(
                pagination = Pagination.Append(),
                query = GetRelationsQuery(responseType = initiatorType, scope = RelationScope(scopeType, receiverId))
            )
        )
        // As with relate, a Left sends no event.
        if (result is Either.Left) return
        eventChannel.send(RelationEvent.RelationRequestDeclined)
    }

    /**
     * Holds the use cases for every view model it makes; only the SavedStateHandle differs between
     * them.
     */
    class Factory(
        private val getRelationUseCase: ConnectionRequest,
        private val relateUseCase: RelationRequest,
        private val deleteRelationUseCase: FavouriteEventHandler,
        private val getCityByIdUseCase: CityQuery,
        private val getPageByIdUseCase: PagesWithIncludeRequest,
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): RelationsViewModel =
            RelationsViewModel(handle, getRelationUseCase, relateUseCase, deleteRelationUseCase, getCityByIdUseCase, getPageByIdUseCase)
    }
}
