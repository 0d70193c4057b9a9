package feed

import adapters.ItemAdapter
import app.feed2.NodeBuilder
import app.shortcuts.ShortcutArgsProvider
import contracts.ReportingViewProvider
import posts.PostHost
import reactions.ReactionsHost

/**
 * A feed list that builds its rows from post models (NodeBuilder) and hands its rows the screen's
 * hosts: the reporting view, the shortcut arguments, the post host and the reactions host.
 */
interface FeedHost : NodeBuilder, ReportingViewProvider {

    fun getShortcutArgs(): ShortcutArgsProvider?

    fun getPostHost(): PostHost?

    fun getReactionsHost(): ReactionsHost?
}
