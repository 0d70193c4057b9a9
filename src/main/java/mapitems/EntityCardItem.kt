package mapitems

import mapmodel.MapEntity

/** A page card in the map's horizontal sheet. */
data class EntityCardItem(val entity: MapEntity)
