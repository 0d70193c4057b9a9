/*
 * Builds a CalendarsResult by running each garbage-area connection through
 * GarbageAreaWithPlansMapper. The list is read with getListOrEmpty rather than checked for a Left,
 * so mapItem always returns Right.
 */
package app.wastemanagement.mapping

import app.mapping3.mapList
import app.area.CalendarsResult
import app.either.Either
import app.either.getListOrEmpty
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageAreaConnectionsDTO

class GarbageAreaListMapper(
    private val garbageAreaConnectionMapper: GarbageAreaWithPlansMapper
) : Mapper2<GarbageAreaConnectionsDTO, CalendarsResult> {

    override fun mapItem(item: GarbageAreaConnectionsDTO): Either<Failure, CalendarsResult> {
        val results = garbageAreaConnectionMapper.mapList(item.garbageAreaConnections)
        val garbageAreaConnections = results.getListOrEmpty()

        return CalendarsResult(garbageAreaConnections).right()
    }
}
