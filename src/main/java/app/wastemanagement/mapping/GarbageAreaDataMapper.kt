/*
 * Maps a garbage area DTO to the domain GarbageArea by dispatching on which of its two subtypes it
 * is. Areas with plans go through AreaPlanMapper, which copies the id, address number, plan ids
 * and street. Areas with subareas go through SubAreaContainerMapper, which keeps the id and street
 * and maps each subarea with SubAreaPlanMapper. Every nested mapper wraps its result in Right, so
 * mapItem here never returns a Left.
 */
package app.wastemanagement.mapping

import app.mapping3.mapList
import app.area.GarbageArea
import app.either.Either
import app.either.getListOrEmpty
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageAreaDTO as DataGarbageArea

class GarbageAreaDataMapper(
    private val withPlansMapper: AreaPlanMapper,
    private val withSubareasMapper: SubAreaContainerMapper,
) : Mapper2<DataGarbageArea, GarbageArea> {

    class AreaPlanMapper : Mapper2<DataGarbageArea.WithPlans, GarbageArea.WithPlans> {
        override fun mapItem(item: DataGarbageArea.WithPlans): Either<Failure, GarbageArea.WithPlans> {
            return GarbageArea.WithPlans(
                id = item.id,
                addressNumber = item.addressNumber,
                garbagePlanIds = item.garbagePlanIds,
                street = item.street
            ).right()
        }
    }

    class SubAreaPlanMapper : Mapper2<DataGarbageArea.WithSubareas.GarbageSubArea,
            GarbageArea.WithSubareas.GarbageSubArea> {
        override fun mapItem(item: DataGarbageArea.WithSubareas.GarbageSubArea):
                Either<Failure, GarbageArea.WithSubareas.GarbageSubArea> {
            // A subarea gets only its address number, plan ids and id; no street is copied for it.
            return GarbageArea.WithSubareas.GarbageSubArea(
                addressNumber = item.addressNumber,
                garbagePlanIds = item.garbagePlanIds,
                id = item.id
            ).right()
        }
    }

    class SubAreaContainerMapper(private val subAreaMapper: SubAreaPlanMapper) :
            Mapper2<DataGarbageArea.WithSubareas, GarbageArea.WithSubareas> {
        override fun mapItem(item: DataGarbageArea.WithSubareas): Either<Failure, GarbageArea.WithSubareas> {
            // The subarea list is taken with getListOrEmpty instead of being checked for a Left.
            // This container always returns Right, whatever the subarea mapping produced.
            val subAreas = subAreaMapper.mapList(item.subAreas).getListOrEmpty()
            return GarbageArea.WithSubareas(
                id = item.id,
                street = item.street,
                subAreas = subAreas
            ).right()
        }
    }

    override fun mapItem(item: DataGarbageArea): Either<Failure, GarbageArea> {
        // As an expression, this when compiles without an else only because these two subtypes
        // cover DataGarbageArea. Adding another subtype needs a branch here.
        return when (item) {
            is DataGarbageArea.WithPlans -> withPlansMapper.mapItem(item)
            is DataGarbageArea.WithSubareas -> withSubareasMapper.mapItem(item)
        }
    }
}
