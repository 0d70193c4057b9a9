/*
 * Turns feed data into InterestEvent list items. toPageItems works on UserFeedItems, using each
 * item's post and its feed reason, while toPageListItems works on bare ContentItems. Both derive
 * per-item flags from the user's reactions, interested events, administrated pages and connected
 * ids, then hand them to createPageItem, which picks the InterestEvent subtype from the runtime
 * type of the ContentItem. No state is shared, and because both mappers use map, the output keeps
 * the input's order and size.
 */
package feed.model

import app.content.ContentItem
import app.content.UserFeedItem
import app.content.UserPostReactions
import app.extensions.anyMatch
import app.insights.StatEvent
import app.media.ReactionType
import app.model.permission.Entity

/**
 * Maps a list of [UserFeedItem]s to a list of [InterestEvent]s.
 *
 * @receiver the list of [UserFeedItem]s to map
 * @param administratedPageIds the list of administrated pages
 * @param isSuperAdmin whether the user is a super admin
 * @param connectedPageIds the set of connected page ids
 * @param interestedEventIds the set of event ids for which the user is interested
 * @param userPostReactions the post ids to which the user has reacted
 */
public fun List<UserFeedItem>.toPageItems(
    administratedPageIds: List<Entity.Page> = emptyList(),
    connectedPageIds: Set<String>,
    extendable: Boolean = true,
    interestedEventIds: Set<String> = emptySet(),
    isSuperAdmin: Boolean = false,
    userPostReactions: UserPostReactions? = null,
    screen: StatEvent.Screen
): List<InterestEvent> {
    // One InterestEvent is produced per feed item, built from the item's post. cityId and
    // isPageVisible are not passed here, so they take their defaults of null and false.
    return map {

        // The when on a nullable Boolean sends both false and null (no reactions object, or no
        // postIds) to the empty set, so only a known reaction yields a like.
        val reactedPostIds = when (userPostReactions?.postIds?.contains(it.post.id)) {
            // Any reaction on the post is shown as LIKE. For example, postIds {"p1"} gives {LIKE}
            // for post "p1" and an empty set for post "p2".
            true -> setOf(ReactionType.LIKE)
            else -> emptySet()
        }

        // eventId is null for every post that is not an Event resource.
        val eventId = (it.post as? ContentItem.ResourceItem.Event)?.resource?.id
        // A set of non-null ids holds no null, so non-event posts always get isInterested false.
        val isInterested = interestedEventIds.contains(eventId)
        // A super admin counts as administrating every post and skips the page search; otherwise
        // the predicate matches an administrated page whose id equals the post's pageId.
        val isAdministrated =
            isSuperAdmin || administratedPageIds.anyMatch { page -> it.post.pageId == page.id }
        // Connection is looked up by the post's pageId in the caller's set of connected ids.
        val isConnected = connectedPageIds.contains(it.post.pageId)

        // Only PostWithResource posts with a resource city can be true: the city id is looked up
        // in connectedPageIds, so cities are matched in the same id set as pages. Every other
        // case, including a missing city, falls back to false.
        val isConnectedWithPreferredCity =
            (it.post as? ContentItem.ResourceItem.PostWithResource)?.resource?.city?.id
                ?.let { cityId ->
                    connectedPageIds.contains(cityId)
                } ?: false

        // Unlike toPageListItems, this flag is decided per item from why the item is in the feed,
        // by either of the two connected-city reasons.
        val isRelatedToConnectedCity =
            it.reason is UserFeedItem.FeedItemReason.PageInCatchmentAreaOfConnectedCity ||
                    it.reason is UserFeedItem.FeedItemReason.PageRelatedWithConnectedCity

        // The city flag reaches only the PostWithResource branch of createPageItem and is ignored
        // for other content types.
        it.post.createPageItem(
            connectedWithPage = isConnected,
            connectedWithCity = isConnectedWithPreferredCity,
            reactions = reactedPostIds,
            extendable = extendable,
            isInterested = isInterested,
            isAdministrated = isAdministrated,
            isSuperAdmin = isSuperAdmin,
            isRelatedToConnectedCity = isRelatedToConnectedCity,
            screen = screen
        )
    }
}

/**
 * Maps a list of [ContentItem]s to a list of [InterestEvent]s.
 *
 * @receiver the list of [ContentItem]s to map
 * @param administratedPages the logged-in user's administrated pages
 * @param cityId the optional city id to which this list of posts is related
 * @param connectedPageIds ids of pages that have been connected by the user
 * @param interestedEventIds the set of event ids for which the user is interested
 * @param isSuperAdmin whether the user has superadmin permissions
 * @param isRelatedToConnectedCity whether the list of posts is connected with a city
 * @param userPostReactions the post ids to which the user has reacted
 */
public fun List<ContentItem>.toPageListItems(
    administratedPages: List<Entity.Page> = emptyList(),
    cityId: String? = null,
    connectedPageIds: Set<String>,
    isPageVisible: Boolean = false,
    extendable: Boolean = true,
    interestedEventIds: Set<String> = emptySet(),
    isSuperAdmin: Boolean = false,
    isRelatedToConnectedCity: Boolean = false,
    userPostReactions: UserPostReactions? = null,
    screen: StatEvent.Screen
): List<InterestEvent> {
    // Same derivation as toPageItems but on the ContentItems themselves, so there is no feed
    // reason, and cityId, isPageVisible and isRelatedToConnectedCity apply alike to every item.
    return map {

        // Null reactions or an unreacted post give an empty set; a post id in postIds gives
        // {LIKE}.
        val reactedPostIds = when (userPostReactions?.postIds?.contains(it.id)) {
            // A reaction is always mapped to LIKE, whatever the user's actual reaction was.
            true -> setOf(ReactionType.LIKE)
            else -> emptySet()
        }

        // eventId is non-null only for Event resources, so isInterested can be true only for them.
        val eventId = (it as? ContentItem.ResourceItem.Event)?.resource?.id
        // A null eventId never matches, so non-event items get false.
        val isInterested = interestedEventIds.contains(eventId)
        // isSuperAdmin short-circuits, so every item is administrated for a super admin.
        val isAdministrated =
            isSuperAdmin || administratedPages.anyMatch { page -> it.pageId == page.id }
        // The item's own pageId is the key in the connected id set.
        val isConnected = connectedPageIds.contains(it.pageId)

        // Inside this lambda, cityId is the resource's city id and hides the function's cityId
        // parameter. A connected city id gives true; no city, or a type other than
        // PostWithResource, gives false.
        val isConnectedWithCity =
            (it as? ContentItem.ResourceItem.PostWithResource)?.resource?.city?.id
                ?.let { cityId ->
                    connectedPageIds.contains(cityId)
                } ?: false

        // The cityId argument here is the function parameter, the same for all items, not the
        // resource city checked above.
        it.createPageItem(
            cityId = cityId,
            connectedWithPage = isConnected,
            connectedWithCity = isConnectedWithCity,
            reactions = reactedPostIds,
            isPageVisible = isPageVisible,
            extendable = extendable,
            isInterested = isInterested,
            isAdministrated = isAdministrated,
            isSuperAdmin = isSuperAdmin,
            isRelatedToConnectedCity = isRelatedToConnectedCity,
            screen = screen
        )
    }
}

/**
 * Dispatches on the runtime type of the ContentItem, so a new ContentItem subtype needs its own
 * branch here. Arguments go to the constructors by position, and the order differs between them:
 * FileResourcePost takes the item third, Event alone also gets isInterested and
 * isDoingInterestApiCall set to false, and PostWithResource alone gets an extra false and
 * connectedWithCity. Every branch passes an empty map, so reordering or adding parameters must be
 * checked branch by branch.
 */
public fun ContentItem.createPageItem(
    cityId: String? = null,
    connectedWithPage: Boolean = false,
    connectedWithCity: Boolean,
    extendable: Boolean = true,
    isPageVisible: Boolean = false,
    isInterested: Boolean = false,
    isAdministrated: Boolean = false,
    isSuperAdmin: Boolean,
    reactions : Set<ReactionType> = emptySet(),
    isRelatedToConnectedCity: Boolean = false,
    screen: StatEvent.Screen,
): InterestEvent = when (val contentItem = this) {
    is ContentItem.Post -> Post(
        cityId,
        connectedWithPage,
        extendable,
        isAdministrated,
        isSuperAdmin,
        emptyMap(),
        reactions,
        isRelatedToConnectedCity,
        isPageVisible,
        contentItem,
        screen
    )

    is ContentItem.ResourceItem.Album ->
        AlbumResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.Article ->
        ArticleResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.City ->
        CityResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.Contact ->
        ContactResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.ContactFolder ->
        ContactFolderResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.Deleted ->
        DeletedResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.Event ->
        EventResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isInterested,
            isAdministrated,
            isDoingInterestApiCall = false,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.File2 ->
        FileResourcePost(
            cityId,
            connectedWithPage,
            contentItem,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.FileFolder ->
        FileFolderResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.Page ->
        PageResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
    is ContentItem.ResourceItem.PostWithResource ->
        PostResourcePost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            false,
            connectedWithCity,
            screen
        )
    is ContentItem.ResourceItem.Unpublished ->
        UnpublishedPost(
            cityId,
            connectedWithPage,
            extendable,
            isAdministrated,
            isSuperAdmin,
            emptyMap(),
            contentItem,
            reactions,
            isRelatedToConnectedCity,
            isPageVisible,
            screen
        )
}
