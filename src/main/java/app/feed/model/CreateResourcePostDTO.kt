/*
 * Holds the request data for creating a post around a resource, with optional rich-text node
 * content and the same category, scheduling and visibility fields as a plain post.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

/**
 * Only pageId and postResource are required; every other field has a default, so callers may omit
 * it.
 */
@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.CreateResourcePostDTO")
data class CreateResourcePostDTO(
    val pageId: String,
    @SerialName("resource")
    val postResource: PostResourceTypeDTO,
    val content: NodeDTO? = null,
    @SerialName("categoryIds")
    val categories: List<String> = emptyList(),
    val publishAt: String? = null,
    @SerialName("unpublishAt")
    val publishUntil: String? = null,
    val visibility: String? = null
)
