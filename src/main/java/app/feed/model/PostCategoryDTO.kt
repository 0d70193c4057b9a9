/*
 * Serializable post category whose id is read from "_id", with translations and an optional icon
 * string.
 */
package app.feed.model

import translation.Translation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostCategoryDTO(
    @SerialName("_id")
    val id: String,
    val translations: List<Translation>,
    val icon: String? = null
)
