/*
 * Implements GarbageRepository by calling WasteManagementService and turning its data results into
 * domain models through the injected mappers. Each call returns an Either. A service failure
 * passes through as Left, while a success goes to a mapper whose own Either, either a mapping
 * failure or the model, becomes the result. The calls that send a request first map the domain
 * request into its data form, and a failure there ends the call before the service is reached.
 * deleteAreaConnection and fetchSystemData return the service result without mapping it.
 */
package app.wastemanagement

import app.mapping3.mapList
import app.either.Either
import app.either.flatMap
import app.either.fold
import app.area.CalendarsResult as GarbageAreaList
import app.area.GarbageArea
import app.area.GarbageAreaIdNotificationSettings as GarbageSubArea
import app.area.GarbageCalendars as GarbageCalendarData
import app.area.GarbageTypeSettings
import app.area.WasteSystem as WasteManagementNode
import app.failure.Failure as BackendError
import garbage.DeleteAreaConnectionRequest
import garbage.model.WasteManagementSystemDTO as GarbageSystemData
import app.network.error.ItemsPage
import app.network.error.toPaginationInfo
import app.wastemanagement.mapping.GarbageAreaDataMapper
import app.wastemanagement.mapping.GarbageAreaListMapper
import app.wastemanagement.mapping.GarbageAreaWithPlansMapper
import app.wastemanagement.mapping.GarbageCalendarDataMapper
import app.wastemanagement.mapping.GarbageNotificationSettingsMapper
import app.wastemanagement.mapping.GarbageSubAreaMapper
import app.wastemanagement.mapping.GarbageTypeSettingsMapper
import app.wastemanagement.mapping.NotificationSettingsMapper2
import app.wastemanagement.mapping.WasteManagementNodeMapper
import garbage.ConnectWithArea
import garbage.GarbageRepository
import garbage.GetGarbageAreasForCity
import garbage.SearchGarbageAreasForCity
import garbage.SystemDataQuery
import garbage.UpdateAreaConnection
import garbage.WasteManagementSystemQuery

class WasteManagementRepository constructor(
    private val connectionWithAreaMapper: GarbageNotificationSettingsMapper,
    private val garbageAreaConnectionWithAreaMapper: GarbageAreaWithPlansMapper,
    private val garbageAreaConnectionWithAreaIdMapper: GarbageSubAreaMapper,
    private val garbageAreaConnectionsMapper: GarbageAreaListMapper,
    private val garbageAreaMapper: GarbageAreaDataMapper,
    private val garbageCalendarMapper: GarbageCalendarDataMapper,
    private val garbageTypeSettingsMapper: GarbageTypeSettingsMapper,
    private val updateAreaConnectionMapper: NotificationSettingsMapper2,
    private val wasteManagementService: WasteManagementService,
    private val wasteManagementSystemDataDomainMapper: WasteManagementNodeMapper
): GarbageRepository {
    /**
     * fold keeps the service's Left as it is and replaces a Right with the mapper's result, so a
     * mapping failure also reaches the caller as Left.
     */
    override suspend fun fetchConnectionWithArea(cityId: String): Either<BackendError, GarbageAreaList> = wasteManagementService.fetchConnectionWithArea(cityId).fold(
        { Either.Left(it) },
        { garbageAreaConnectionsMapper.mapItem(it) }
    )

    override suspend fun fetchGarbageCalendars(cityId: String): Either<BackendError, GarbageCalendarData> = wasteManagementService.fetchGarbageCalendars(cityId).fold(
        { Either.Left(it) },
        { garbageCalendarMapper.mapItem(it) }
    )

    override suspend fun fetchGarbageTypeSettings(cityId: String): Either<BackendError, GarbageTypeSettings> = wasteManagementService.fetchGarbageTypeSettings(cityId).fold(
        { Either.Left(it) },
        { garbageTypeSettingsMapper.mapItem(it) }
    )

    /**
     * flatMap makes the service call only when the update maps to data; a Left from
     * updateAreaConnectionMapper is returned at once and nothing is sent.
     */
    override suspend fun updateAreaConnection(request: UpdateAreaConnection): Either<BackendError, GarbageSubArea> = updateAreaConnectionMapper.toData(request.updateAreaConnection).flatMap {
        wasteManagementService.updateAreaConnection(request.connectionId, it).fold(
            { a -> Either.Left(a) },
            { b -> garbageAreaConnectionWithAreaIdMapper.mapItem(b) }
        )
    }

    /**
     * The service's result is returned as it is, with Unit on success.
     */
    override suspend fun deleteAreaConnection(request: DeleteAreaConnectionRequest): Either<BackendError, Unit> =
        wasteManagementService.deleteAreaConnection(request.connectionId)

    /**
     * Only the garbageAreas list of the response is mapped, and mapList yields one Either for the
     * whole list.
     */
    override suspend fun fetchGarbageAreas(request: SearchGarbageAreasForCity): Either<BackendError, List<GarbageArea>> = wasteManagementService.fetchGarbageAreas(request.cityId, request.toQueryParams()).fold(
        { Either.Left(it) },
        { galleryResponse -> garbageAreaMapper.mapList(galleryResponse.garbageAreas) }
    )

    override suspend fun fetchGarbageAreaConnections(request: ConnectWithArea): Either<BackendError, GarbageSubArea> =
        connectionWithAreaMapper.toData(request.connection).flatMap {
            wasteManagementService.fetchGarbageAreaConnections(it).fold(
                { a -> Either.Left(a) },
                { b -> garbageAreaConnectionWithAreaIdMapper.mapItem(b) }
            )
        }

    /**
     * The page's data list is mapped first, then wrapped into an ItemsPage together with the
     * pagination info from the same response; a mapping failure skips the wrapping.
     */
    override suspend fun fetchGarbageAreaDetails(request: GetGarbageAreasForCity): Either<BackendError, ItemsPage> = wasteManagementService.fetchGarbageAreaDetails(request.cityId, request.toQueryParams()).fold(
        { Either.Left(it) },
        { response -> garbageAreaMapper.mapList(response.data).flatMap {
            Either.Right(ItemsPage(it, response.toPaginationInfo()))
        }}
    )

    /**
     * The DTO is returned without mapping, so callers get the data model itself.
     */
    override suspend fun fetchSystemData(request: SystemDataQuery): Either<BackendError, GarbageSystemData> =
        wasteManagementService.fetchSystemData(request.cityId)

    override suspend fun fetchWasteManagementSystemData(request: WasteManagementSystemQuery): Either<BackendError, WasteManagementNode> = wasteManagementService.fetchWasteManagementSystemData(request.cityId).fold(
        { Either.Left(it) },
        { wasteManagementSystemDataDomainMapper.mapItem(it) }
    )
}
