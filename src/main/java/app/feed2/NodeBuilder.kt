package app.feed2

import adapters.ItemAdapter
import feed.model.Builder
import feed.model.CreateContentState
import items.AdapterItem

/**
 * A feed list that builds its rows from post models. What it does with them is written in
 * FeedItemUtils, which each member hands itself to.
 */
interface NodeBuilder {

    /** The adapter that holds the rows; an adapter that builds its own rows is that adapter. */
    fun adapter(): ItemAdapter = this as ItemAdapter

    fun wrapItems(items: List<Builder>): List<AdapterItem> = FeedItemUtils.wrapItems(this, items)

    fun setFeedItems(items: List<Builder>, header: CreateContentState? = null) =
        FeedItemUtils.setFeedItems(this, items, header)

    /** The rows for a list of post models; what is not a post model is left out. */
    fun toItems(list: List<Any>): List<Any> = wrapItems(list.filterIsInstance<Builder>())

    /** The row for one post model. */
    fun getItemForRow(builder: Builder): AdapterItem = FeedItemUtils.wrapItem(this, builder)

    /** Shows the post models under the optional header. */
    fun onBindItems(list: List<Any>, state: CreateContentState?) = setFeedItems(list.filterIsInstance<Builder>(), state)

    /** The row that offers to create content. */
    fun buildPageRequest(state: CreateContentState): PageItem = FeedItemUtils.wrapVhuItem(this, state)
}
