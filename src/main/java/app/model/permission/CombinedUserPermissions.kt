package app.model.permission

import kotlin.collections.emptyList

data class CombinedUserPermissions(
    val userPermissions: UserPermissions?,
    val userPermissions51: UserPermissions2?
) {
    private val entityIds = userPermissions?.pagesPermissions?.map { it.id } ?: emptyList()

    /**
     * A null userPermissions or null pages list gives an empty list.
     */
    val permittedEntities: List<Entity.Page> = userPermissions?.pagesPermissions ?: emptyList()

    // Any permitted page grants permission; otherwise only the super admin flag does
    val hasAnyPermission: Boolean = if (permittedEntities.isEmpty())
        userPermissions51?.pagesSuperAdmin == true
    else true
    val hasPermission51: Boolean = userPermissions51?.pagesSuperAdmin == true

    /**
     * Null permissions count as no grant; super admin allows any id, even one outside pages.
     */
    fun hasPermissionFor(entityId: String) =
        userPermissions?.hasEntity(entityId) == true || userPermissions51?.pagesSuperAdmin == true

    /** The user's own permissions, and the pages they may act for, as the post lists read them. */
    val user: UserPermissions? get() = userPermissions

    val connectedPages: List<Entity.Page> get() = permittedEntities

    /** Permissions are loaded only for a signed-in user. */
    val isAuthenticated: Boolean get() = userPermissions != null || userPermissions51 != null

    /** The permissions of the user's scope (the pages they act for). */
    val scopePermissions: UserPermissions? get() = userPermissions

    /** The pages the user owns or manages. */
    val ownedPageIds: List<Entity.Page> get() = permittedEntities

    /** A super admin administers every page. */
    val isAdmin: Boolean get() = hasPermission51

    /** A user who may act for a page, or a super admin, may moderate posts. */
    val canModerate: Boolean get() = hasAnyPermission

    /** A user who may act for a page, or a super admin, may create posts. */
    val canCreatePosts: Boolean get() = hasAnyPermission

    /** Whether the user may publish posts on a page, as the share selection reads it. */
    val canPublish: Boolean get() = canCreatePosts
}
