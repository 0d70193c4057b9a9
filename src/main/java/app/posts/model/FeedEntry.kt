package app.posts.model

/** An entry of a feed page as the feed request gives it: a post, a post group or news. */
typealias FeedEntry = app.content.ContentBase
