package feed.model

// The kinds of feed items under the names the feed's item mapping (FeedItemUtils) gives them.

/** A post of the feed. */
typealias RegularFeedItem = Post

/** Several posts shown as one group. */
typealias GroupedFeedItem = PostGroup

/** A local news article. */
typealias DetailedContent = LocalNews

/** The latest local news, under their label. */
typealias FeedLabelItem = LocalNewsGroup

/** The regional news. */
typealias OffersFeedItem = RegionalNews

/** A post that refers to another resource (an album, article, event, file...). */
typealias ResourcePost = ItemRecord

/** A resource post of a kind the app does not show in detail. */
typealias UnsupportedResourcePost = AbstractState

/** A post item of the feed, whatever it refers to. */
typealias AbstractPostVHU<T> = ItemData

/** A plain post of the feed, under the name the like updates give it. */
typealias FeedPost = Post

/** A resource post of a kind the app does not show in full, under the name the like updates give it. */
typealias ImageUploadSucceeded = AbstractState
