/*
 * Deserializes a response whose "events" array holds objects, keeping only each object's "_id"
 * string.
 */
package events.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InterestedEventsResponseDTO(
    @SerialName("events") val list: List<Id>
) {
    /**
     * Each "events" entry is an object, so "_id" needs this wrapper class.
     */
    @Serializable
    data class Id(
        @SerialName("_id") val id: String
    )
}
