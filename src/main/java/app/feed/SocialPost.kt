package app.feed

/** A post of a feed list as the feed events carry it: the feed item, whose setters give changed copies. */
typealias SocialPost = feed.model.Builder
