package app.feed2

import app.content.ContentItem
import app.insights.StatEvent
import feed.model.ItemData
import feed.model.toNotificationData

// The feed cards' names for values of the post models they show, read from the models' own
// members.

/** The tracking context of the post on its screen. */
val ItemData.layout: StatEvent.PostContext get() = screenInfo()

val ItemData.screenInfo: StatEvent.PostContext get() = screenInfo()

val ItemData.screenState: StatEvent.PostContext get() = screenInfo()

val ItemData.categoryInfo: StatEvent.PostContext get() = screenInfo()

val ItemData.screenKind: StatEvent.PostContext get() = screenInfo()

fun ItemData.toScreenModel(): StatEvent.PostContext = screenInfo()

/** Whether the post's text may be expanded. */
val ItemData.isPromoted: Boolean get() = isSelected

/** Whether the post's category row shows. */
val ItemData.isSubheaderVisible: Boolean get() = isOpen

val ItemData.isExpanded: Boolean get() = isOpen

/** Whether the post's text shows expanded. */
val ItemData.isListView: Boolean get() = isVerified

/** Whether the reference of a shared post shows expanded. */
val feed.model.PostResourcePost.isReferenceExtended: Boolean get() = referenceExtended

val feed.model.PostResourcePost.tags get() = post.tags

/** The page that the post was shared in. */
val feed.model.PostResourcePost.sharedIn: String? get() = toNotificationData().sharedIn

/** The shared post itself. */
val app.content.PostResourcePost.title: ContentItem.Post get() = data

/** The page post that the card shows. */
val feed.model.PageResourcePost.reactable: ContentItem.ResourceItem.Page get() = post

/** The values the cards compare to tell a changed post: its page connection and pending reactions. */
val ItemData.commentCount: Boolean get() = connectedWithPage

val ItemData.comments get() = reactionApiCalls

val ItemData.description: CharSequence get() = post.description

/** The article of an article post. */
val app.content.PostResourceArticle.post get() = data

/** The article's title, the card's caption (the card names the article's page beside its picture). */
val article.Article.createdAt: String get() = title

/** The article's banner. */
val article.Article.price get() = bannerImage

/** The article's reading time, in seconds. */
val article.Article.tags get() = readingTimeEstimateInSeconds

/** The city of a city post, its profile image and its name. */
val app.content.PostResourceCity.name get() = data

val app.content.PostResourceCity.Data.title get() = profileImage

val app.content.PostResourceCity.Data.label get() = name

/** Whether the post shows with the divider under its content. */
val feed.model.Post.hasNoBlockingItems: Boolean get() = hasNoBlockingItems()

/** The posts of a post group. */
val app.content.PostGroup.feeds get() = posts

fun app.vhu.VhuPostMappers.toVhuPosts(posts: List<ContentItem>, cityId: String?, connectedPageIds: Set<String>) =
    with(app.vhu.VhuPostMappers) { posts.toVhuPosts(cityId, connectedPageIds) }

/** The news story's source and the address of its content. */
val app.content.ExternalNews.source: String get() = siteName

val app.content.ExternalNews.content: String get() = url

/** The group that a post-group row shows, and its posts. */
val CityFeedAdapterDelegate.updateObject: feed.model.PostGroup get() = itemState

val feed.model.PostGroup.contents get() = postGroup

val app.content.PostGroup.items get() = posts

/** What a deleted or unpublished post stood for: the original post, by its id. */
val ContentItem.ResourceItem.Deleted.data get() = resource.data

val app.content.PostResourceDeleted.Data.status get() = this

val app.content.PostResourceDeleted.Data.id get() = originalId

val ContentItem.ResourceItem.Unpublished.data get() = resource.data

val app.content.PostResourceUnpublished.Data.status get() = this

val app.content.PostResourceUnpublished.Data.id get() = originalId

/** The people a post names (the contact posts' contacts). */
val ItemData.speakers get() = post.speakers

/** The resource that a resource post carries. */
val ContentItem.resource: app.content.StatusHolder get() = (this as ContentItem.ResourceItem).resource

/** A resource's name and the line under it, as the contact cards label it. */
class ResourceLabel(val name: String, val description: String?)

val app.content.StatusHolder.title: ResourceLabel
    get() = when (this) {
        is app.content.PostResourceContact -> ResourceLabel(data.displayName, data.position)
        is app.content.PostResourceContactFolder -> ResourceLabel(data.name, null)
        is app.content.PostResourceCity -> ResourceLabel(data.name, null)
        else -> ResourceLabel(status?.name.orEmpty(), null)
    }

/** The contact folder post that the card shows. */
val feed.model.ContactFolderResourcePost.resource get() = post

/** The event of an event post's resource. */
val app.content.PostResourceEvent.content get() = data

/** The event's state, which its header shows. */
val feed.model.EventResourcePost.priceDetails get() = eventStatus

/** The page post's resource id and the images and texts its card shows. */
val ContentItem.ResourceItem.Page.resourceId get() = resource.id

val feed.model.PageResourcePost.state get() = extended

val feed.model.PageResourcePost.avatar get() = logo

val feed.model.PageResourcePost.coverImage get() = cover

val feed.model.PageResourcePost.captionText get() = categories

val feed.model.PageResourcePost.caption get() = pageName

/** The tracking data that the page card hands on a tap. */
val feed.model.PageResourcePost.target get() = payload

val reactions.ContextItem.reactionApiCallback get() = reactionListener

/** Whether the event shows on dark content: the app shows in its night theme. */
val event.EventV2.isDark: Boolean
    get() = (com.evtevan.cities.CitiesApplication.instance.resources.configuration.uiMode and
        android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES

/** The file of a file post and the folder of a folder post. */
val app.content.PostResourceFile.content get() = data

val app.content.PostResourceFileFolder.content get() = data

val app.files.File2.name: String get() = title

// The file and folder cards' names for the post's flags, which bind and compare them.
val ItemData.ordered: Boolean get() = isSelected

val ItemData.groupedData: Boolean get() = isVerified

val ItemData.currentGroupPremiumSubscription: Boolean get() = isOpen

val ItemData.shownReactions get() = reactions

val ItemData.reactionCount get() = reactionApiCalls

val ItemData.shownComments: Boolean get() = connectedWithPage

/** The tracking data that the file and folder cards hand on a tap. */
val ItemData.parent get() = payload

/** What a file or folder resource holds, as its card shows it: its name and, for a file, the file. */
class ResourceContent(val name: String, private val fileOrNull: app.files.File2?) {
    val file: app.files.File2 get() = fileOrNull ?: throw IllegalStateException("The resource holds no file")
}

val app.content.StatusHolder.content: ResourceContent
    get() = when (this) {
        is app.content.PostResourceFile -> ResourceContent(data.file.title, data.file)
        is app.content.PostResourceFileFolder -> ResourceContent(data.name, null)
        else -> ResourceContent(status?.name.orEmpty(), null)
    }
