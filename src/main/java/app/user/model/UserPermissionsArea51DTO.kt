/*
 * Holds one Boolean flag for each administrative permission, with property names used as JSON
 * keys. Every flag is required, so input missing any key fails to decode.
 */
package app.user.model

import kotlinx.serialization.Serializable

@Serializable
data class UserPermissionsArea51DTO(
    val categoriesAdmin: Boolean,
    val channelsAdmin: Boolean,
    val citiesSuperAdmin: Boolean,
    val cityTypesAdmin: Boolean,
    val nonProfitAdmin: Boolean,
    val organizationsSuperAdmin: Boolean,
    val pagesSuperAdmin: Boolean,
    val relationsAdmin: Boolean,
    val rootAdmin: Boolean,
    val userInterestsAdmin: Boolean,
    val usersAdmin: Boolean,
    val usersEditor: Boolean,
    val websitesSuperAdmin: Boolean
)
