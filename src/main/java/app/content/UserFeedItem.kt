/*
 * Pairs a feed post with the reason it appears; two of the three reasons carry a City.
 */
package app.content

data class UserFeedItem(
	val post: ContentItem,
	val reason: FeedItemReason,
) : ContentBase {
	/** The post of this entry. */
	val data: ContentItem get() = post

	sealed interface FeedItemReason {
		/**
		 * City is a plain holder and is not itself a reason.
		 */
		data class City(val id: String, val name: String)

		data class PageRelatedWithConnectedCity(val city: City) : FeedItemReason
		data class PageInCatchmentAreaOfConnectedCity(val city: City) : FeedItemReason
		data object PageFollowed : FeedItemReason
	}
}
