/*
 * Holds the request data for creating a feed post from uploadable content items; categories and
 * publishUntil are serialized under the keys categoryIds and unpublishAt.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name is what polymorphic serialization uses to identify the type; it does
 * not change the field keys.
 */
@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.CreatePostDTO")
data class CreatePostDTO(
    val content: List<UploadablePostContent>,
    val pageId: String,
    @SerialName("categoryIds")
    val categories: List<String> = emptyList(),
    val publishAt: String? = null,
    @SerialName("unpublishAt")
    val publishUntil: String? = null,
    val visibility: String? = null
)
