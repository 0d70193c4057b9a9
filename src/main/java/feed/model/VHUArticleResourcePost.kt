/*
 * Wraps an article resource item as a feed post behind the PageResource and Identifiable views.
 * Constructor flags are exposed through renamed getters, identifiers and times are read from the
 * item once at construction, and builder-style methods forward their arguments to differently
 * named calls. Media fields come from the article's optional page, so both may be null. Reactions
 * change only through withReactions, which returns a copy.
 */
package feed.model

import app.content.ContentItem
import app.content.PostInteractionData
import app.image.ImageV2
import app.media.ReactionType
import java.time.ZonedDateTime
import reactions.Identifiable

/**
 * A [ContentItem.ResourceItem.Article] that provides a [PageResource] status view.
 *
 * @property post The underlying article resource content.
 * @property mediaUrl The media URL from the article's page resource name.
 * @property photo The first profile image from the article's page.
 */
data class ArticleResourcePost(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val post: ContentItem.ResourceItem.Article,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val screen: app.insights.StatEvent.Screen

) : PageResource, Identifiable {

  /**
   * post is set by the constructor before the body initializers below read it through this getter.
   */
  override val status: ContentItem.ResourceItem.Article
    get() = post

  override val postId: String = status.title
  override val id: String = status.name
  override val name: String = status.title
  override val createdAt: ZonedDateTime? = status.endedAt
  /**
   * Computed at construction, so when startedAt is null each new instance or copy takes the
   * current time; this value plays no part in equals or hashCode.
   */
  override val updatedAt: ZonedDateTime = status.startedAt ?: ZonedDateTime.now()

  /**
   * Null when the resource has no page; otherwise it is the page's name.
   */
  val mediaUrl: String? = status.resource.page?.name
  /**
   * Null when the page is missing, when it has no profile image list, or when that list is empty.
   */
  val photo: ImageV2? = status.resource.page?.profileImages?.firstOrNull()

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
   * A getter over the var extended, so it reflects assignments made after construction.
   */
  override val isVerified: Boolean
    get() = extended

  override val sort: app.insights.StatEvent.Screen
    get() = screen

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
  ): ArticleResourcePost {
    // Only the two reaction values change, and derived fields are recomputed from the same post.
    return copy(reactionApiCalls = reactionApiCalls, reactions = reactions)
  }
}
