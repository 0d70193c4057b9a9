package postlist

/** A post of a page's post list, as the list shows it. */
typealias PostItem = feed.model.FeedItem
