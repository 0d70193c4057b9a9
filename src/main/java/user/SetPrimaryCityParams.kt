/*
 * Pairs a user id with a serializable body holding the id of the city to set as primary.
 */
package user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

data class SetPrimaryCityParams(
        val userId: String,
        val primaryCity: Body
) {
    @Serializable
    @SerialName("com.evtevan.v2.features.user.data.model.calls.SetPrimaryCityParams.Body")
    data class Body(
        val cityId: String
    )
}
