/*
 * Builds GarbageTypeSettings by mapping each entry of the DTO's list with the injected
 * GarbageTypeSettingMapper.
 */
package app.wastemanagement.mapping

import app.mapping3.mapList
import app.area.GarbageTypeSettings
import app.either.Either
import app.either.getListOrEmpty
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageTypeSettingsDTO

class GarbageTypeSettingsMapper(
    private val garbageTypeSettingMapper: GarbageTypeSettingMapper
) : Mapper2<GarbageTypeSettingsDTO, GarbageTypeSettings> {
    override fun mapItem(item: GarbageTypeSettingsDTO): Either<Failure, GarbageTypeSettings> {
        // getListOrEmpty reduces whatever mapList returns to a plain list, and the method returns
        // Right in every case.
        val settings = garbageTypeSettingMapper.mapList(item.garbageTypeSettings).getListOrEmpty()
        return right(
            GarbageTypeSettings(
                garbageTypes = settings
            )
        )
    }
}
