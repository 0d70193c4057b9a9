/*
 * Wraps any ContentItem.ResourceItem that toVhuPost sends to the generic case and derives a
 * display icon and title from its concrete subtype once, at construction. Contract members
 * delegate to VhuPostMapper as in the other wrappers, so resolveTitle still returns post.name
 * rather than the title property.
 */
package app.vhu

import app.content.ContentItem
import app.content.PostInteractionData
import app.insights.StatEvent
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

data class VhuSmallResourcePostGeneric(
    override val cityId: String?,
    override val connectedPageIds: Set<String>,
    override val post: ContentItem.ResourceItem
) : SmallResourcePostContract {
    /**
     * File2 and City share R.drawable.ic_folder, and Event uses R.drawable.ic_events; other
     * subtypes map to raw integer ids, with Album, PostWithResource, Unpublished and
     * BaseResourceItem sharing one value.
     */
    val iconResId: Int
    /**
     * Both fields are set in init, not in the constructor, so data-class equals, hashCode,
     * toString and copy arguments ignore them; copy recomputes them from post.
     */
    val title: String

    // Label icon and title for the attached resource
    init {
        // There is no else, so every ResourceItem subtype needs a branch. That includes Article,
        // Event, PostWithResource and BaseResourceItem, even though toVhuPost routes them to their own classes.
        iconResId = when (post) {
            is ContentItem.ResourceItem.Page -> 2131231017
            is ContentItem.ResourceItem.Article -> 2131231099
            is ContentItem.ResourceItem.Contact -> 2131231031
            is ContentItem.ResourceItem.FileFolder -> 2131231004
            is ContentItem.ResourceItem.File2 -> R.drawable.ic_folder
            is ContentItem.ResourceItem.Album -> 2131231127
            is ContentItem.ResourceItem.Event -> R.drawable.ic_events
            is ContentItem.ResourceItem.ContactFolder -> 2131231019
            is ContentItem.ResourceItem.City -> R.drawable.ic_folder
            is ContentItem.ResourceItem.Deleted -> 2131231106
            is ContentItem.ResourceItem.PostWithResource -> 2131231127
            is ContentItem.ResourceItem.Unpublished -> 2131231127
            is ContentItem.ResourceItem.BaseResourceItem -> 2131231127
        }

        // Contact, ContactFolder and Deleted fall back to an empty string when page is null;
        // Album, PostWithResource, Unpublished and BaseResourceItem read one string resource
        // through CitiesApplication.getInstance(), so that instance must exist before
        // construction.
        title = when (post) {
            is ContentItem.ResourceItem.Page -> post.resource.data.name
            is ContentItem.ResourceItem.Article -> post.resource.data.title
            is ContentItem.ResourceItem.Contact -> post.resource.page?.name.orEmpty()
            is ContentItem.ResourceItem.FileFolder -> post.resource.data.name
            is ContentItem.ResourceItem.File2 -> post.resource.data.file.title
            is ContentItem.ResourceItem.Album -> CitiesApplication.getInstance().getString(2131886668)
            is ContentItem.ResourceItem.Event -> post.resource.data.name
            is ContentItem.ResourceItem.ContactFolder -> post.resource.page?.name.orEmpty()
            is ContentItem.ResourceItem.City -> post.resource.data.name
            is ContentItem.ResourceItem.Deleted -> post.resource.page?.name.orEmpty()
            is ContentItem.ResourceItem.PostWithResource -> CitiesApplication.getInstance().getString(2131886668)
            is ContentItem.ResourceItem.Unpublished -> CitiesApplication.getInstance().getString(2131886668)
            is ContentItem.ResourceItem.BaseResourceItem -> CitiesApplication.getInstance().getString(2131886668)
        }
    }

    override fun resolveTitle(): String {
        return VhuPostMapper.getPostId(this)
    }

    override fun resolveSubtitle(): String {
        return VhuPostMapper.getPostTitle(this)
    }

    /**
     * Matches pageId exactly against connectedPageIds; an empty set rejects every id.
     */
    override fun accepts(pageId: String): Boolean {
        return VhuPostMapper.containsPage(this, pageId)
    }

    override fun resolveLabel(): String {
        return VhuPostMapper.getSubtitle(this)
    }

    fun toSmallPost(): PostInteractionData {
        return VhuPostMapper.toSmallPost(this)
    }

    override fun loadPages(screen: StatEvent.Screen): List<StatEvent> {
        return VhuPostMapper.buildScreenItems(this, screen)
    }
}
