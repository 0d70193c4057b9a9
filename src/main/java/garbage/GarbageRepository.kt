/*
 * Declares the suspending operations behind the waste management screens, keyed by a city id or a
 * request object; each returns Either<Failure, T>, so a caller handles the Failure side as well as
 * the value.
 */
package garbage

import app.area.CalendarsResult
import app.area.GarbageArea
import app.area.GarbageAreaIdNotificationSettings
import app.area.GarbageCalendars
import app.area.GarbageTypeSettings
import app.area.WasteSystem
import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import garbage.model.WasteManagementSystemDTO

/** Waste management (v2) data: areas, calendars, garbage types, the user's area connections and the city's system. */
interface GarbageRepository {

    /** The garbage areas that the user is connected to, with their notification settings. */
    suspend fun fetchConnectionWithArea(cityId: String): Either<Failure, CalendarsResult>

    suspend fun fetchGarbageCalendars(cityId: String): Either<Failure, GarbageCalendars>

    suspend fun fetchGarbageTypeSettings(cityId: String): Either<Failure, GarbageTypeSettings>

    suspend fun updateAreaConnection(request: UpdateAreaConnection): Either<Failure, GarbageAreaIdNotificationSettings>

    /**
     * Success carries only Unit, so whether the Either holds a Failure is the whole outcome of the
     * removal.
     */
    suspend fun deleteAreaConnection(request: DeleteAreaConnectionRequest): Either<Failure, Unit>

    suspend fun fetchGarbageAreas(request: SearchGarbageAreasForCity): Either<Failure, List<GarbageArea>>

    /**
     * Takes a ConnectWithArea that holds the starting notification settings, and yields the area
     * id with its notification settings.
     */
    suspend fun fetchGarbageAreaConnections(request: ConnectWithArea): Either<Failure, GarbageAreaIdNotificationSettings>

    suspend fun fetchGarbageAreaDetails(request: GetGarbageAreasForCity): Either<Failure, ItemsPage>

    /**
     * Yields the WasteManagementSystemDTO as the server sends it, whereas
     * fetchWasteManagementSystemData yields the WasteSystem model for a query of the same city.
     */
    suspend fun fetchSystemData(request: SystemDataQuery): Either<Failure, WasteManagementSystemDTO>

    suspend fun fetchWasteManagementSystemData(request: WasteManagementSystemQuery): Either<Failure, WasteSystem>
}
