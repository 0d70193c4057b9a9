/*
 * Serializable feed channel record: the JSON "_id" key fills id, alongside a city id and a list of
 * translations.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import translation.Translation

@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.PostChannelDTO")
data class PostChannelDTO(
    @SerialName("_id")
    val id: String,
    val cityId: String,
    val translations: List<Translation>
)
