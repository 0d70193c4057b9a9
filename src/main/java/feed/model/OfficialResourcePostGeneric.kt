/*
 * Builds the display values for a feed row of an official resource: an icon id, a secondary text
 * chosen by the concrete ContentItem subtype, and the item's title. Both choices are made once, in
 * property initializers, when the object is created. Both are exhaustive when expressions with no
 * else branch, so any new ContentItem subtype must be added to both before this compiles. The
 * public getters only expose those stored values.
 */
package feed.model

import app.content.ContentItem
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import search.results.items.fileName

data class OfficialResourcePostGeneric(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val post: ContentItem,
    private var shouldExcerpt: Boolean,
    private val hasIcon: Boolean,

    ) : Item {

    // Drawable resource id for the kind of post
    val icon = when (post) {
        is ContentItem.Post -> 2131231127
        is ContentItem.ResourceItem.Album -> 2131231017
        is ContentItem.ResourceItem.Article -> 2131231099
        is ContentItem.ResourceItem.City -> 2131231031
        is ContentItem.ResourceItem.Contact -> 2131231004
        is ContentItem.ResourceItem.ContactFolder -> R.drawable.ic_folder
        is ContentItem.ResourceItem.Deleted -> 2131231127
        is ContentItem.ResourceItem.Event -> R.drawable.ic_events
        is ContentItem.ResourceItem.File2 -> 2131231019
        is ContentItem.ResourceItem.FileFolder -> R.drawable.ic_folder
        is ContentItem.ResourceItem.Page -> 2131231106
        is ContentItem.ResourceItem.PostWithResource -> 2131231127
        is ContentItem.ResourceItem.Unpublished -> 2131231127
        is ContentItem.ResourceItem.BaseResourceItem -> 2131231127
    }

    /**
     * Fixed at construction. The five unpublished-like kinds (Post, Deleted, PostWithResource,
     * Unpublished, BaseResourceItem) resolve the item_unpublished string through the application
     * instance, in the locale active at that moment. Album, City, Contact, ContactFolder and
     * FileFolder use the page slug. Event and Page use the page name, Article uses the localized
     * body, and File2 uses the file name. Safe calls give null when the page or body is missing.
     * Branches are tested top to bottom, so a subtype listed above BaseResourceItem is matched
     * first.
     */
    val desc: String? = when (post) {
        is ContentItem.Post -> CitiesApplication.getInstance().getString(R.string.item_unpublished)
        is ContentItem.ResourceItem.Album -> post.resource.page?.slug
        is ContentItem.ResourceItem.Article -> post.resource.page?.body?.localizedName()
        is ContentItem.ResourceItem.City -> post.resource.page?.slug
        is ContentItem.ResourceItem.Contact -> post.resource.page?.slug
        is ContentItem.ResourceItem.ContactFolder -> post.resource.page?.slug
        is ContentItem.ResourceItem.Deleted -> CitiesApplication.getInstance().getString(R.string.item_unpublished)
        is ContentItem.ResourceItem.Event -> post.resource.page?.name
        is ContentItem.ResourceItem.File2 -> post.resource.data.file.fileName
        is ContentItem.ResourceItem.FileFolder -> post.resource.page?.slug
        is ContentItem.ResourceItem.Page -> post.resource.page.name
        is ContentItem.ResourceItem.PostWithResource -> CitiesApplication.getInstance().getString(R.string.item_unpublished)
        is ContentItem.ResourceItem.Unpublished -> CitiesApplication.getInstance().getString(R.string.item_unpublished)
        is ContentItem.ResourceItem.BaseResourceItem -> CitiesApplication.getInstance().getString(R.string.item_unpublished)
    }


    /** The kind of resource, shown under the title. */
    val titleText: String? get() = desc

    /** The icon of the kind of resource. */
    val iconRes: Int get() = icon

    /** The post's title. */
    val text: String get() = post.title
}

