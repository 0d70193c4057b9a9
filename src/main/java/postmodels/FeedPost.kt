package postmodels

/** The post that the post detail screen shows. */
typealias FeedPost = feed.model.FeedItem
