package postfilter

/** A post of the home feed, as the feed list shows it. */
typealias PostItem = feed.model.FeedItem
