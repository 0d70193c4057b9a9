/*
 * Checks whether a list holds an entity with a given id.
 */
package app.model.permission

fun List<Entity>.containsEntity(entityId: String?): Boolean {
    // A null id never matches, because every entity id is non-null.
    return count { entity ->
        when (entity) {
            is Entity.City -> entity.id == entityId
            is Entity.Organization -> entity.id == entityId
            is Entity.Page -> entity.id == entityId
            is Entity.Website -> entity.id == entityId
        }
    } > 0
}
