package app.posts.model

/** A post as the posts requests give it. */
typealias Post = app.content.ContentItem
