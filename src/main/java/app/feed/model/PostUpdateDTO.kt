/*
 * Carries a partial post update in which every property is a nullable Optional wrapper.
 * PostUpdateDTOSerializer omits a field whose wrapper is null and writes the wrapped value, even
 * null, otherwise.
 */
package app.feed.model

import app.deeplink.Optional
import kotlinx.serialization.Serializable

@Serializable(with = PostUpdateDTOSerializer::class)
data class PostUpdateDTO constructor(
    val categories: Optional<List<String>?>?,
    val content: Optional<List<UploadablePostContent>?>?,
    val publishAt: Optional<String?>?,
    val publishUntil: Optional<String?>?,
    val publishedToCities: Optional<List<String>?>?
)
