/*
 * Maps one garbage type setting DTO to its domain form, passing both colour strings through
 * parseColorOrDefault and copying every other field as it is. No step can fail, so the result is
 * always Right.
 */
package app.wastemanagement.mapping

import app.area.GarbageTypeSetting
import app.either.Either
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageTypeSettingDTO
import graphics.utils.parseColorOrDefault

class GarbageTypeSettingMapper : Mapper2<GarbageTypeSettingDTO, GarbageTypeSetting> {

    override fun mapItem(item: GarbageTypeSettingDTO): Either<Failure, GarbageTypeSetting> {
        return right(
            GarbageTypeSetting(
                abbreviation = item.abbreviation,
                backgroundColor = parseColorOrDefault(item.backgroundColor),
                color = parseColorOrDefault(item.color),
                displayName = item.displayName,
                garbageType = item.garbageType,
                icon = item.icon
            )
        )
    }
}
