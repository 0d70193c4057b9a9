package feedlist

import app.feed2.FeedItemUtils
import app.feed2.NodeBuilder
import feed.model.CreateContentState

/** The list shows these posts in place of its rows, after the header when one is given. */
fun setFeedItemsWithHeader(builder: NodeBuilder, items: List<Any>, header: CreateContentState? = null) =
    FeedItemUtils.setFeedItemsWithHeader(builder, items, header)
