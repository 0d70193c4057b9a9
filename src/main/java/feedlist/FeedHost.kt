package feedlist

import app.feed2.NodeBuilder
import app.listing.Listing
import app.listing.UpdateType
import callbacks.EventAdapterRef
import callbacks.ItemCallbacks
import contracts.ReportingView
import contracts.ReportingViewProvider
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import links.PageListener
import listeners.MenuListener
import reactions.BadgeListener
import reactions.ReactionListHost

/**
 * A page's feed list, built from post models (NodeBuilder), that holds the listeners its rows
 * report to: the reporting view, the item callbacks, the section chips' badge listener, the post
 * menu and the page listener.
 */
interface FeedHost : NodeBuilder, ReportingViewProvider, EventAdapterRef, ReactionListHost {

    val viewListener: ReportingView?

    var dragListener: ItemCallbacks?

    var badgeListener: BadgeListener?

    var menuListener: MenuListener?

    var pageListener: PageListener?

    val adapter: FlexibleAdapter<IFlexible<*>>

    override fun getReportingView(): ReportingView? = viewListener

    /** A stable key for the row at [position], or null when the row has none. */
    fun getItemKey(position: Int): String? = null

    /** The feed's rows, as the reaction updates read and change them. */
    override fun getListing(): Listing = object : Listing {
        override val currentItems: List<Any>
            get() = adapter.currentItems

        override fun updateItem(item: Any, updateType: UpdateType) {
            (item as? IFlexible<*>)?.let { adapter.updateItem(it, updateType) }
        }
    }
}
