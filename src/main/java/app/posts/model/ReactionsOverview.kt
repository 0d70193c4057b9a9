package app.posts.model

/** The posts that the signed-in user reacted to. */
typealias ReactionsOverview = app.content.UserPostReactions
