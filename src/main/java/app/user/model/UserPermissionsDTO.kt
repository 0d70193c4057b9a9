/*
 * Holds permitted cities, organizations, pages and websites as lists. @SerialName sets short JSON
 * keys, so renaming these properties leaves the wire format unchanged.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPermissionsDTO(

    @SerialName("cities")
    val citiesPermissions : List<City>,

    @SerialName("organizations")
    val organizationsPermissions : List<Organization>,

    @SerialName("pages")
    val pagesPermissions : List<Page>,

    @SerialName("websites")
    val websitesPermissions : List<Website>
)
