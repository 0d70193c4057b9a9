package interest

import callbacks.ItemCallbacks
import contracts.ReportingView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import reactions.ContextItem
import reactions.ReactionListener

/**
 * An adapter whose event rows take their listeners from it: interest taps, card and link clicks,
 * reactions, and the report callbacks of its sections.
 */
interface ClickSource : ContextItem {
    val sectionCallback: ReportingView?
    var clickListener: ItemClickListener?
    var linkListener: ItemCallbacks?
    override var reactionListener: ReactionListener?
    val adapter: FlexibleAdapter<IFlexible<*>>?
}
