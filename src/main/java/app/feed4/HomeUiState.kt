package app.feed4

import app.content.UserPostReactions
import app.imaging.InterestedEventsSource
import app.imaging.FeedProvider
import app.model.permission.Entity
import app.model.permission.UserPermissions2
import app.model.permission.containsEntity
import cityselection.CitySelection
import feed.model.FeedItem
import feed.model.markInterestedEvents

data class HomeUiState(
	override val interestedEvents: Set<String> = emptySet(),
	override val reactions: UserPostReactions? = null,
	override val feedItems: List<FeedItem> = emptyList(),
	val connectedPageIds: Set<String> = emptySet(),
	val currentAdministratedPage: Entity.Page? = null,
	val pagesPermissions: List<Entity> = emptyList(),
	val permissions51: UserPermissions2? = null,
	val refreshing: Boolean = false,
	val unreadNotifications: Boolean = false,
	val cities: List<CitySelection.Option> = emptyList(),
	val selectedCity: CitySelection.Option? = null
): InterestedEventsSource, FeedProvider {

	/** The feed's posts, as the feed screen reads them. */
	val items: List<FeedItem> get() = feedItems

	val isRefreshing: Boolean get() = refreshing

	/**
	 * Whether the post's menu offers the page admin's actions: true when the user administrates
	 * the page the post was published on, or is the pages super admin.
	 */
	fun menuState(pageId: String): Boolean = hasPermission(pageId)

	/**
	 * Updates the id set and the items' marks in one copy so they stay in step.
	 */
	override fun withInterestedEvents(interestedEventIds: Set<String>): HomeUiState =
		copy(
			interestedEvents = interestedEventIds,
			feedItems = feedItems.markInterestedEvents(interestedEventIds)
		)

	/**
	 * Leaves interestedEvents untouched and does not reapply it to the new items.
	 */
	override fun withFeedItems(
		feedItems: List<FeedItem>,
		reactions: UserPostReactions?
	): HomeUiState = copy(
		feedItems = feedItems,
		reactions = reactions
	)

	/**
	 * True if pagesPermissions holds the page or the user is pages super admin; null permissions51
	 * counts as not.
	 */
	fun hasPermission(entityId: String) =
		pagesPermissions.containsEntity(entityId) || permissions51?.pagesSuperAdmin == true

}
