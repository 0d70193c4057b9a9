package app.model.permission

/**
 * If an id sits in several lists, findEntity returns the first in order cities, organizations,
 * pages, websites.
 */
data class UserPermissions(
    val citiesPermissions: List<Entity.City>,
    val organizationsPermissions: List<Entity.Organization>,
    val pagesPermissions: List<Entity.Page>,
    val websitesPermissions: List<Entity.Website>
) {

    /**
     * Accepts null, unlike findEntity; null gives false.
     */
    fun hasEntity(entityId: String?): Boolean =
        citiesPermissions.containsEntity(entityId) ||
        organizationsPermissions.containsEntity(entityId) ||
        pagesPermissions.containsEntity(entityId) ||
        websitesPermissions.containsEntity(entityId)

    /**
     * Este metodo busca una entidad en todas las listas disponibles
     */
    fun findEntity(entityId: String): Entity? =
        citiesPermissions.find { it.id == entityId }
            ?: organizationsPermissions.find { it.id == entityId }
            ?: pagesPermissions.find { it.id == entityId }
            ?: websitesPermissions.find { it.id == entityId }

    /** The pages the user manages. */
    val managedPageIds: List<Entity.Page> get() = pagesPermissions

    /** The pages the user has permissions for. */
    val pages: List<Entity.Page> get() = pagesPermissions
}
