package app.feed2

import contracts.NavigationActions
import contracts.NavigationProvider
import contracts.ReportingView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import interest.ClickSource
import callbacks.EventAdapterRef
import interest.ItemClickListener
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import reactions.ReactionListener

/**
 * View holders copy clickListener and linkListener from this adapter through the ClickSource and
 * ItemWithLinkHost casts. Assign them before the holders set up their listeners.
 */
class EventSection(
    items: MutableList<Any?> = mutableListOf(),
    selection: Any? = null,
    flag: Boolean = false,
) : BaseFeedAdapter(items, selection, flag), NavigationProvider, EventAdapterRef, ClickSource,
    NodeBuilder, ItemWithLinkHost {
    override val sectionCallback: ReportingView? = null

    private var sectionState: NavigationActions? = null

    override var clickListener: ItemClickListener? = null

    override var linkListener: ItemCallbacks? = null
    override fun getItemCallbacks() = linkListener

    override var reactionListener: ReactionListener? = null

    /**
     * Points to this adapter itself.
     */
    override val adapter: FlexibleAdapter<IFlexible<*>>? = this

    override fun getNavigationActions(): NavigationActions? {
        return sectionState
    }

}
