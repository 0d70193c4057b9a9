package adapters

import app.category.PageV2
import app.content.ContentBase
import app.content.UserPostReactions
import app.feed2.NodeBuilder
import app.insights.StatEvent
import app.model4.CityType
import feed.model.buildItems
import items.AdapterItem

/** A page's posts as rows of the page feed; those the user has reacted to show as liked. */
fun NodeBuilder.toAdapterItems(posts: List<ContentBase>, reactions: UserPostReactions? = null): List<AdapterItem> =
    wrapItems(posts.buildItems(userPostReactions = reactions, screen = StatEvent.Screen.PAGE_FEED))

/** The city that a city's page stands for; other pages have none. */
val PageV2.city: CityType?
    get() = body
