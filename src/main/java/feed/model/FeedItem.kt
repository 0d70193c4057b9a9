package feed.model

/**
 * An item of a post feed: the feed lists hold [Builder]s, whose setters give the changed copies.
 */
typealias FeedItem = Builder
