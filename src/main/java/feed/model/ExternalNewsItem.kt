package feed.model

/** An external news article of a feed, with its city and locality (VHUExternalNews). */
typealias ExternalNewsItem = VHUExternalNews
