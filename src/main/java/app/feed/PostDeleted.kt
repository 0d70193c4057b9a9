package app.feed

import posts.PostsEvent

/** A post of the feed was deleted, so its row goes. */
data class PostDeleted(val postId: String) : PostsEvent
