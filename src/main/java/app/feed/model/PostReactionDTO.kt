/*
 * Serializable record linking a post and a user to a reaction type, each held as a plain string.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.PostReactionDTO")
data class PostReactionDTO constructor(
    val postId: String,
    val userId: String,
    val reactionType: String
)
