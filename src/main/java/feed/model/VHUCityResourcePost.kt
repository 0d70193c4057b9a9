/*
 * Wraps a city resource item as a feed post behind the PageResource and Identifiable views, with
 * no media fields. Constructor flags are exposed through renamed getters, identifiers and times
 * are copied from the item when the object is built, and builder-style methods forward their
 * arguments to differently named calls. Reactions change only through withReactions, which returns
 * a copy rather than changing this instance.
 */
package feed.model

import app.content.ContentItem
import app.content.PostInteractionData
import app.media.ReactionType
import java.time.ZonedDateTime
import reactions.Identifiable

/**
 * A [ContentItem.ResourceItem.City] that provides a [PageResource] status view.
 *
 * @property post The underlying city resource content.
 */
data class CityResourcePost(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val post: ContentItem.ResourceItem.City,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val screen: app.insights.StatEvent.Screen

) : PageResource, Identifiable {

  override val status: ContentItem.ResourceItem.City
    get() = post

  /**
   * The item's title feeds both postId and name; id comes from the item's name.
   */
  override val postId: String = status.title
  override val id: String = status.name
  override val name: String = status.title
  /**
   * createdAt takes the item's endedAt and may be null, while updatedAt below takes startedAt.
   */
  override val createdAt: ZonedDateTime? = status.endedAt
  /**
   * A null startedAt falls back to the current time at construction, so two copies of the same
   * post can differ here while still comparing equal.
   */
  override val updatedAt: ZonedDateTime = status.startedAt ?: ZonedDateTime.now()

  override val slug: String?
    get() = cityId

  override val isActive: Boolean
    get() = connectedWithPage

  override val isSelected: Boolean
    get() = extendable

  override val isFavorite: Boolean
    get() = isAdminOfPage

  override val isPinned: Boolean
    get() = isSuperAdmin

  override val isOpen: Boolean
    get() = recommended

  /**
   * Reads the var extended on every call, so changes after construction are visible.
   */
  override val isVerified: Boolean
    get() = extended

  override val sort: app.insights.StatEvent.Screen
    get() = screen

  /**
   * This title is not the item's title: it comes from getItemId, whereas postId and name hold the
   * item's title.
   */
  override val title: String
    get() = getItemId()

  override val payload: PostInteractionData?
    get() = toNotificationData()

  val layout: app.insights.StatEvent.PostContext
    get() = toScreenEvent()

  override fun withStartTime(reactionType: ReactionType): Builder {
    return setReaction(reactionType)
  }

  override fun withTags(tags: Set<String>): Builder {
    return withInterestedEvents(tags)
  }

  override fun getItems(screen: app.insights.StatEvent.Screen): List<app.insights.StatEvent>? {
    return buildEvents(screen)
  }

  override fun withTime(reactionType: ReactionType, isChecked: Boolean): Builder {
    return addReaction(reactionType, isChecked)
  }

  override fun withActive(active: Boolean): Builder {
    return withLoadingState(active)
  }

  override fun withStatus(content: ContentItem): Builder {
    return withContent(content)
  }

  override fun withEndTime(reactionType: ReactionType): Builder {
    return removeReaction(reactionType)
  }

  fun isVisibleTo(reactionType: ReactionType): Boolean {
    return isReactionSet(reactionType)
  }

  override fun withReactions(
      reactionApiCalls: Map<ReactionType, Boolean>,
      reactions: Set<ReactionType>
  ): CityResourcePost {
    // Returns a new instance with both reaction values replaced and every other constructor value
    // kept.
    return copy(reactionApiCalls = reactionApiCalls, reactions = reactions)
  }
}
