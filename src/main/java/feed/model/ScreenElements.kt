/*
 * Derives impression statistics and shorthand accessors from a feed Item. buildElements emits one
 * impression for the item's own page. For an OfficialResourcePostPost it emits a second impression
 * for the linked resource's page, and each event is stamped with the current time.
 */
package feed.model

import app.content.PostInteractionData
import app.insights.StatEvent
import java.time.ZonedDateTime

fun Item.buildElements(screen: Screen): List<StatEvent> {
    val elements = mutableListOf<StatEvent>()
    val item = this

    // City
    elements.add(
        element = PostImpression(
            time = ZonedDateTime.now(),
            context = PostContext(
                isCityIntern = false,
                isConnectedToCity = item.connectedWithCity,
                screen = screen,
                postSlug = item.slug,
                label = null,
            ),
            pageId = item.status.pageId,
            provider = item.postId,
        ),
    )

    // Page
    if (item is OfficialResourcePostPost) {
        // This event takes connectedWithPage, the label, and the linked page's cityId and id
        // rather than the item's own values.
        elements.add(
            element = PostImpression(
                time = ZonedDateTime.now(),
                context = PostContext(
                    isCityIntern = false,
                    isConnectedToCity = item.connectedWithPage,
                    screen = screen,
                    postSlug = item.slug,
                    label = item.status.label,
                ),
                pageId = item.status.data.page.cityId,
                provider = item.status.data.page.id,
            ),
        )
    }

    return elements
}

/**
 * These accessors forward to status or type on every read and keep no cached copy.
 */
inline val Item.entries: List<String> get() = status.entries

inline val Item.links: List<String> get() = status.links

inline val Item.badge: PageV2 get() = status.page

inline val Item.title: String get() = type.description

inline val Item.label: String get() = status.label

inline fun Item.toItemState() = PostInteractionData(
    isCityIntern = false,
    isConnectedToCity = connectedWithCity,
    postSlug = slug,
    null,
)

inline val Item.summary: CharSequence get() = status.summary

inline val Item.id get() = postId
