/*
 * Serves as the base for search-result rows whose identity, hashing and change detection all come
 * from their SearchResult content. Binding passes that content and the payloads straight to the
 * holder's bindItem. Subclasses supply the content, the holder and the layout.
 */
package search.results.items

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import search2.SearchResult

sealed class ResultItem : AbstractFlexibleItem<ThemedItemViewHolder<*>>() {

    abstract val content: SearchResult

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResultItem

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ThemedItemViewHolder<*>,
        i: Int,
        payloads: MutableList<Any>
    ) {
        // The cast is unchecked. The holder's bindItem receives the content even when its T is
        // wider, as with ListingViewHolder's Any.
        @Suppress("UNCHECKED_CAST")
        (holder as ThemedItemViewHolder<SearchResult>).bindItem(content, payloads)
    }

    /**
     * The adapter is told to rebind whenever the new item differs from this one by equals, that
     * is, by class or content.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        return this != newItem
    }
}
