/*
 * Holds the optional city and page ids of a disconnect response.
 */
package app.profile.model

data class DisconnectResponse (
    val cityId: String? = null,
    val pageId: String? = null
)
