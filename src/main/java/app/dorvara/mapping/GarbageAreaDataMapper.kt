package app.dorvara.mapping

import app.area.GarbageArea
import app.either.Either
import app.either.getListOrEmpty
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageArea as DataGarbageArea

class GarbageAreaDataMapper(
    private val withPlansMapper: AreaPlanMapper,
    private val withSubareasMapper: SubAreaContainerMapper,
) : Mapper2<DataGarbageArea, GarbageArea> {

    /**
     * This always returns Right. Fields are copied unchanged.
     */
    class AreaPlanMapper : Mapper2<DataGarbageArea.GarbageAreaWithPlans, GarbageArea.WithPlans> {
        override fun mapItem(item: DataGarbageArea.GarbageAreaWithPlans): Either<Failure, GarbageArea.WithPlans> {
            return GarbageArea.WithPlans(
                id = item.id,
                addressNumber = item.addressNumber,
                garbagePlanIds = item.garbagePlanIds,
                street = item.street
            ).right()
        }
    }

    class SubAreaPlanMapper : Mapper2<DataGarbageArea.GarbageAreaWithSubareas.GarbageSubArea,
            GarbageArea.GarbageAreaWithSubareas.GarbageSubArea> {
        override fun mapItem(item: DataGarbageArea.GarbageAreaWithSubareas.GarbageSubArea):
                Either<Failure, GarbageArea.GarbageAreaWithSubareas.GarbageSubArea> {
            return GarbageArea.GarbageAreaWithSubareas.GarbageSubArea(
                addressNumber = item.addressNumber,
                garbagePlanIds = item.garbagePlanIds,
                id = item.id
            ).right()
        }
    }

    class SubAreaContainerMapper(private val subAreaMapper: SubAreaPlanMapper) :
            Mapper2<DataGarbageArea.GarbageAreaWithSubareas, GarbageArea.GarbageAreaWithSubareas> {
        override fun mapItem(item: DataGarbageArea.GarbageAreaWithSubareas): Either<Failure, GarbageArea.GarbageAreaWithSubareas> {
            // A failed sub-area list becomes an empty subAreas list, not a failure.
            val subAreas = subAreaMapper.mapList(item.subAreas).getListOrEmpty()
            return GarbageArea.GarbageAreaWithSubareas(
                id = item.id,
                street = item.street,
                subAreas = subAreas
            ).right()
        }
    }

    /**
     * Dispatch is by concrete type to the matching nested mapper.
     */
    override fun mapItem(item: DataGarbageArea): Either<Failure, GarbageArea> {
        // This when has no else branch, so a new DataGarbageArea subtype will not compile until a
        // branch is added here.
        return when (item) {
            is DataGarbageArea.GarbageAreaWithPlans -> withPlansMapper.mapItem(item)
            is DataGarbageArea.GarbageAreaWithSubareas -> withSubareasMapper.mapItem(item)
        }
    }
}
