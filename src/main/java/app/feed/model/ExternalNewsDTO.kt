/*
 * Serializable external news item whose JSON key "_id" fills id; publishedAt is kept as an
 * unparsed string.
 */
package app.feed.model

import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only description, duplicates and image may be absent from input; any other missing key fails
 * decoding.
 */
@Serializable
data class ExternalNewsDTO(
    val description: String? = null,
    val duplicates: List<String>? = null,
    val hasPaywall: Boolean,
    @SerialName("_id")
    val id: String,
    val image: ImageV2DTO? = null,
    val locale: String,
    val publishedAt: String,
    val siteName: String,
    val title: String,
    val url: String
)
