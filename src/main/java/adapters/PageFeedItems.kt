package adapters

import app.category.PageV2
import app.content.ContentBase
import app.feed2.NodeBuilder
import app.insights.StatEvent
import app.model4.CityType
import feed.model.buildItems
import items.AdapterItem

/** A page's posts as rows of the page feed. */
fun NodeBuilder.toAdapterItems(posts: List<ContentBase>): List<AdapterItem> =
    wrapItems(posts.buildItems(screen = StatEvent.Screen.PAGE_FEED))

/** The city that a city's page stands for; other pages have none. */
val PageV2.city: CityType?
    get() = body
