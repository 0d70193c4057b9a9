/*
 * Maps one GarbageCalendarDTO to a GarbagePlanEntry. The date string is parsed through
 * DateTimeConverter and the garbage type settings go through GarbageTypeSettingMapper, while the
 * plan id and name are passed through as they are. The date is checked before the settings, and
 * the first one that fails ends the mapping with a PropertyMappingFailure naming that property.
 */
package app.wastemanagement.mapping

import app.area.GarbagePlanEntry
import app.converter2.DateTimeConverter
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageCalendarDTO

class GarbageCalendarEntryMapper(
    private val dateMapper: DateTimeConverter,
    private val garbageTypeSettingDataDomainMapper: GarbageTypeSettingMapper
) : Mapper2<GarbageCalendarDTO, GarbagePlanEntry> {
    override fun mapItem(item: GarbageCalendarDTO): Either<Failure, GarbagePlanEntry> {
        // A date that does not parse gives a Left naming GarbagePlanEntry::date, and the settings
        // are then not mapped at all.
        val date = dateMapper.parseDateTime(item.date).getOrNull()
            ?: return left(Failure.PropertyMappingFailure(GarbageCalendarEntryMapper::class, GarbagePlanEntry::date))
        // A settings failure is reported under garbageTypeSettings; the converter's own failure is
        // dropped by getOrNull.
        val garbageTypeSetting = garbageTypeSettingDataDomainMapper.mapItem(item.garbageTypeSettings).getOrNull()
            ?: return left(
                Failure.PropertyMappingFailure(GarbageCalendarEntryMapper::class, GarbagePlanEntry::garbageTypeSettings)
            )
        return right(
            GarbagePlanEntry(
                date = date,
                garbagePlanId = item.garbagePlanId,
                garbageTypeSettings = garbageTypeSetting,
                name = item.name
            )
        )
    }
}
