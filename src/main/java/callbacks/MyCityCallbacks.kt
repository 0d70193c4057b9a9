package callbacks

import app.feed.ItemListener
import app.insights.StatEvent.Impression.CityImpression
import app.media.Shareable
import app.model.permission.UserConnection

/**
 * The My City screen's own callbacks: sharing, the taps on a connection, and the impression it
 * reports for the city it shows. A tap on a connection goes to dispatchAction, a long tap to
 * postAction.
 */
interface MyCityCallbacks : ItemListener {

    /** The object the screen's impressions are counted for. */
    val identityKey: Any

    fun shareItem(shareable: Shareable, pageId: String)

    fun shareContent(shareable: Shareable)

    fun dispatchAction(connection: UserConnection?)

    fun postAction(connection: UserConnection?)

    /** The impression of the city shown now, or null while no city is selected. */
    fun buildShareParams(): CityImpression?

    override fun onItemClick(item: UserConnection) = dispatchAction(item)

    override fun onItemLongClick(item: UserConnection) = postAction(item)
}
